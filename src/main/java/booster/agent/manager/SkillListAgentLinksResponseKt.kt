/*
 * Provides a Kotlin builder DSL over the Java-style
 * BoosterAgentManager.SkillListAgentLinksResponse.Builder. The Dsl class holds one builder and
 * forwards every property read, write and list operation to it straight away. A Dsl can only be
 * made through _create, and it is turned into a message through _build; the inline top-level
 * functions call both. The refs list is exposed as a DslList tagged with RefsProxy. Its add,
 * addAll, set, clear and += operations are extensions declared inside Dsl, so they resolve only
 * within a DSL block.
 */
package booster.agent.manager

object SkillListAgentLinksResponseKt {
    @kotlin.OptIn(kotlin.ExperimentalStdlibApi::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentManager.SkillListAgentLinksResponse.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.agent.manager.BoosterAgentManager.SkillListAgentLinksResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentManager.SkillListAgentLinksResponse = _builder.build()

        /**
         * Reads and writes go straight to the builder, and the Dsl keeps no copy of the value.
         */
        var skillId: kotlin.String
            @JvmName("getSkillId")
            get() = _builder.getSkillId()
            @JvmName("setSkillId")
            set(value) {
                _builder.setSkillId(value)
            }

        fun clearSkillId() {
            _builder.clearSkillId()
        }

        /**
         * Each read wraps the builder's current refs list in a new DslList; changes go through the
         * extension functions below, which call the builder.
         */
        val refs: com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary, RefsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getRefsList()
            )
        /**
         * @param value The refs to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addRefs")
        fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.add(value: booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary) {
            _builder.addRefs(value)
        }
        /**
         * @param value The refs to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignRefs")
        inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.plusAssign(value: booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary) {
            // Same as add; lets callers write refs += value.
            add(value)
        }
        /**
         * @param values The refs to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllRefs")
        fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.addAll(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary>) {
            _builder.addAllRefs(values)
        }
        /**
         * @param values The refs to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllRefs")
        inline operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.plusAssign(values: kotlin.collections.Iterable<booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary>) {
            // Appends every element of values through one addAll call on the builder.
            addAll(values)
        }
        /**
         * @param index the index to set.
         * @param value The refs to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setRefs")
        operator fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.set(index: kotlin.Int, value: booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary) {
            // Replaces the existing entry at index rather than inserting a new one.
            _builder.setRefs(index, value)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearRefs")
        fun com.google.protobuf.kotlin.DslList<booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.clear() {
            _builder.clearRefs()
        }

        @com.google.protobuf.kotlin.ProtoDslMarker
        class RefsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    }
}

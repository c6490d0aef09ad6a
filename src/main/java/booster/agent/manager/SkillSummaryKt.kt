/*
 * Offers a Kotlin builder DSL over the protobuf BoosterAgentManager.SkillSummary.Builder. Dsl
 * holds one builder: _create wraps it, the caller's block reads and assigns properties that
 * forward straight to that builder, and _build turns the builder's current state into a message,
 * so Dsl itself stores no field values. Single-valued fields get a property and a clear function,
 * and message fields also get a has check. Each repeated field appears as a DslList and is changed
 * only through extension functions bound to that list's proxy type.
 */
package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

object SkillSummaryKt {
    /**
     * Wraps one private builder, and every read and write below goes to it. ProtoDslMarker keeps
     * the implicit receiver of an outer DSL block out of reach inside a nested one.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: BoosterAgentManager.SkillSummary.Builder
    ) {
        companion object {
            /**
             * The constructor is private, so this is the only way to get a Dsl; the caller chooses
             * whether the builder starts fresh or from an existing message. JvmSynthetic hides
             * this from Java callers.
             */
            @kotlin.jvm.JvmSynthetic
            fun _create(builder: BoosterAgentManager.SkillSummary.Builder): Dsl = Dsl(builder)
        }

        /**
         * Builds from the builder's state at the moment of the call; the returned message is
         * immutable, so later assignments through this Dsl do not change it.
         */
        @kotlin.jvm.JvmSynthetic
        fun _build(): BoosterAgentManager.SkillSummary = _builder.build()

        /**
         * Each single-valued property reads and writes the builder's field directly; the JvmName
         * annotations keep the getId and setId names on the JVM.
         */
        var id: String
            @JvmName("getId")
            get() = _builder.id
            @JvmName("setId")
            set(value) {
                _builder.setId(value)
            }
        /**
         * Resets the builder's field to its protobuf default, so a message built afterwards no
         * longer carries the earlier value.
         */
        @JvmName("clearId")
        fun clearId() {
            _builder.clearId()
        }

        var type: String
            @JvmName("getType")
            get() = _builder.type
            @JvmName("setType")
            set(value) {
                _builder.setType(value)
            }
        @JvmName("clearType")
        fun clearType() {
            _builder.clearType()
        }

        /**
         * The Long is passed through unchanged; nothing here checks its unit or compares it with
         * updatedAt.
         */
        var createdAt: Long
            @JvmName("getCreatedAt")
            get() = _builder.createdAt
            @JvmName("setCreatedAt")
            set(value) {
                _builder.setCreatedAt(value)
            }
        @JvmName("clearCreatedAt")
        fun clearCreatedAt() {
            _builder.clearCreatedAt()
        }

        var updatedAt: Long
            @JvmName("getUpdatedAt")
            get() = _builder.updatedAt
            @JvmName("setUpdatedAt")
            set(value) {
                _builder.setUpdatedAt(value)
            }
        @JvmName("clearUpdatedAt")
        fun clearUpdatedAt() {
            _builder.clearUpdatedAt()
        }

        /**
         * Stored as an opaque string; nothing here parses or validates it.
         */
        var meta: String
            @JvmName("getMeta")
            get() = _builder.meta
            @JvmName("setMeta")
            set(value) {
                _builder.setMeta(value)
            }
        @JvmName("clearMeta")
        fun clearMeta() {
            _builder.clearMeta()
        }

        /**
         * Message-typed field: when unset, the getter returns the default LocaleString instance
         * rather than null, so use hasLocaleName or localeNameOrNull to tell an unset field from
         * one set to default values.
         */
        var localeName: BoosterAgentCommon.LocaleString
            @JvmName("getLocaleName")
            get() = _builder.localeName
            @JvmName("setLocaleName")
            set(value) {
                _builder.setLocaleName(value)
            }
        /**
         * After this call, hasLocaleName returns false again.
         */
        @JvmName("clearLocaleName")
        fun clearLocaleName() {
            _builder.clearLocaleName()
        }
         /**
          * True once localeName has been assigned, even to a default instance, and not cleared
          * since.
          */
         fun hasLocaleName(): kotlin.Boolean {
            return _builder.hasLocaleName()
         }

        /**
         * Same presence rules as localeName: check hasDescription whenever unset and default must
         * be told apart.
         */
        var description: BoosterAgentCommon.LocaleString
            @JvmName("getDescription")
            get() = _builder.description
            @JvmName("setDescription")
            set(value) {
                _builder.setDescription(value)
            }
        @JvmName("clearDescription")
        fun clearDescription() {
            _builder.clearDescription()
        }
         /**
          * Presence check for description; descriptionOrNull builds on it.
          */
         fun hasDescription(): kotlin.Boolean {
            return _builder.hasDescription()
         }


        /**
         * Each access builds a new DslList wrapper around the builder's current tags list.
         * TagsProxy is only a type tag, so the extension functions below apply to tags and not to
         * the other String lists.
         */
        val tags: com.google.protobuf.kotlin.DslList<kotlin.String, TagsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.tagsList
            )
        /**
         * @param value The tags to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addTags")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, TagsProxy>.add(value: kotlin.String) {
            // Appends to the end, and duplicates are kept because nothing here checks for them.
            // JvmName gives this overload its own JVM name: the proxy type argument is erased, so
            // the add functions of all four String lists would otherwise share one signature.
            _builder.addTags(value)
        }/**
         * @param value The tags to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignTags")
        @Suppress("NOTHING_TO_INLINE")
        inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, TagsProxy>.plusAssign(value: kotlin.String) {
            // Makes tags += "x" work. The body is just add, and NOTHING_TO_INLINE is suppressed
            // because inlining here saves only the call.
            add(value)
        }/**
         * @param values The tags to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllTags")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, TagsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
            // Appends each element of values in iteration order; an empty iterable leaves the list
            // unchanged.
            _builder.addAllTags(values)
        }/**
         * @param values The tags to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllTags")
        @Suppress("NOTHING_TO_INLINE")
        inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, TagsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
            // Iterable overload of +=, so tags += listOf("a", "b") appends two entries after any
            // existing ones.
            addAll(values)
        }/**
         * @param index The index to set the value at.
         * @param value The tags to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setTags")
        operator fun com.google.protobuf.kotlin.DslList<kotlin.String, TagsProxy>.set(index: kotlin.Int, value: kotlin.String) {
            // Replaces the entry at an existing position and cannot grow the list. With two tags,
            // index 1 is the last valid position and index 2 fails inside the builder.
            _builder.setTags(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearTags")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, TagsProxy>.clear() {
            // Empties the repeated field on the builder, so a message built afterwards has no
            // tags.
            _builder.clearTags()
        }

        var iconName: String
            @JvmName("getIconName")
            get() = _builder.iconName
            @JvmName("setIconName")
            set(value) {
                _builder.setIconName(value)
            }
        @JvmName("clearIconName")
        fun clearIconName() {
            _builder.clearIconName()
        }


        /**
         * Follows the same pattern as tags, but with message elements. RefsProxy keeps these
         * extensions in line with the String lists even though the element type already differs.
         */
        val refs: com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillAgentRefSummary, RefsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.refsList
            )
        /**
         * @param value The refs to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addRefs")
        fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.add(value: BoosterAgentManager.SkillAgentRefSummary) {
            // Appends one reference summary after the existing ones; the order of adds becomes the
            // order in the built message.
            _builder.addRefs(value)
        }/**
         * @param value The refs to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignRefs")
        @Suppress("NOTHING_TO_INLINE")
        inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.plusAssign(value: BoosterAgentManager.SkillAgentRefSummary) {
            add(value)
        }/**
         * @param values The refs to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllRefs")
        fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.addAll(values: kotlin.collections.Iterable<BoosterAgentManager.SkillAgentRefSummary>) {
            // Appends all given references in iteration order after the existing ones.
            _builder.addAllRefs(values)
        }/**
         * @param values The refs to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllRefs")
        @Suppress("NOTHING_TO_INLINE")
        inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.plusAssign(values: kotlin.collections.Iterable<BoosterAgentManager.SkillAgentRefSummary>) {
            addAll(values)
        }/**
         * @param index The index to set the value at.
         * @param value The refs to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setRefs")
        operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.set(index: kotlin.Int, value: BoosterAgentManager.SkillAgentRefSummary) {
            // Overwrites the reference already at index; use add to append a new one.
            _builder.setRefs(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearRefs")
        fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.SkillAgentRefSummary, RefsProxy>.clear() {
            // Clears only refs; every other field keeps its value.
            _builder.clearRefs()
        }

        /**
         * Exposed as Int here, although the SkillSummary interface declares UInt. A UInt above
         * Int.MAX_VALUE round-trips through toInt, so 4294967295u becomes -1 and converts back to
         * 4294967295u with toUInt.
         */
        var revision: Int
            @JvmName("getRevision")
            get() = _builder.revision
            @JvmName("setRevision")
            set(value) {
                _builder.setRevision(value)
            }
        @JvmName("clearRevision")
        fun clearRevision() {
            _builder.clearRevision()
        }

        var origin: String
            @JvmName("getOrigin")
            get() = _builder.origin
            @JvmName("setOrigin")
            set(value) {
                _builder.setOrigin(value)
            }
        @JvmName("clearOrigin")
        fun clearOrigin() {
            _builder.clearOrigin()
        }

        /**
         * Message field with presence, like localeName; policy returns a default SkillPolicy when
         * unset.
         */
        var policy: BoosterAgentManager.SkillPolicy
            @JvmName("getPolicy")
            get() = _builder.policy
            @JvmName("setPolicy")
            set(value) {
                _builder.setPolicy(value)
            }
        /**
         * Afterwards hasPolicy is false, and policy reads as the default instance.
         */
        @JvmName("clearPolicy")
        fun clearPolicy() {
            _builder.clearPolicy()
        }
         /**
          * Tells an unset policy apart from one set to default values; policyOrNull wraps this
          * check.
          */
         fun hasPolicy(): kotlin.Boolean {
            return _builder.hasPolicy()
         }


        /**
         * bodyScope, requireModes and supportedModels follow the tags pattern. Each has its own
         * proxy type, so their String extensions with identical signatures resolve to the right
         * builder field.
         */
        val bodyScope: com.google.protobuf.kotlin.DslList<kotlin.String, BodyScopeProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.bodyScopeList
            )
        /**
         * @param value The bodyScope to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addBodyScope")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, BodyScopeProxy>.add(value: kotlin.String) {
            _builder.addBodyScope(value)
        }/**
         * @param value The bodyScope to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignBodyScope")
        @Suppress("NOTHING_TO_INLINE")
        inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, BodyScopeProxy>.plusAssign(value: kotlin.String) {
            add(value)
        }/**
         * @param values The bodyScope to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllBodyScope")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, BodyScopeProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
            _builder.addAllBodyScope(values)
        }/**
         * @param values The bodyScope to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllBodyScope")
        @Suppress("NOTHING_TO_INLINE")
        inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, BodyScopeProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
            addAll(values)
        }/**
         * @param index The index to set the value at.
         * @param value The bodyScope to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setBodyScope")
        operator fun com.google.protobuf.kotlin.DslList<kotlin.String, BodyScopeProxy>.set(index: kotlin.Int, value: kotlin.String) {
            _builder.setBodyScope(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearBodyScope")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, BodyScopeProxy>.clear() {
            // Clears only bodyScope; the other String lists are separate builder fields.
            _builder.clearBodyScope()
        }


        /**
         * Its proxy is separate from bodyScope's, so requireModes.add("x") reaches addRequireModes
         * and no other list.
         */
        val requireModes: com.google.protobuf.kotlin.DslList<kotlin.String, RequireModesProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.requireModesList
            )
        /**
         * @param value The requireModes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addRequireModes")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, RequireModesProxy>.add(value: kotlin.String) {
            _builder.addRequireModes(value)
        }/**
         * @param value The requireModes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignRequireModes")
        @Suppress("NOTHING_TO_INLINE")
        inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, RequireModesProxy>.plusAssign(value: kotlin.String) {
            add(value)
        }/**
         * @param values The requireModes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllRequireModes")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, RequireModesProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
            _builder.addAllRequireModes(values)
        }/**
         * @param values The requireModes to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllRequireModes")
        @Suppress("NOTHING_TO_INLINE")
        inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, RequireModesProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
            addAll(values)
        }/**
         * @param index The index to set the value at.
         * @param value The requireModes to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setRequireModes")
        operator fun com.google.protobuf.kotlin.DslList<kotlin.String, RequireModesProxy>.set(index: kotlin.Int, `value`: kotlin.String) {
            // The backticks around value change nothing; it is the same parameter name used by the
            // other set functions.
            _builder.setRequireModes(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearRequireModes")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, RequireModesProxy>.clear() {
            _builder.clearRequireModes()
        }


        val supportedModels: com.google.protobuf.kotlin.DslList<kotlin.String, SupportedModelsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.supportedModelsList
            )
        /**
         * @param value The supportedModels to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addSupportedModels")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, SupportedModelsProxy>.add(value: kotlin.String) {
            _builder.addSupportedModels(value)
        }/**
         * @param value The supportedModels to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignSupportedModels")
        @Suppress("NOTHING_TO_INLINE")
        inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, SupportedModelsProxy>.plusAssign(value: kotlin.String) {
            add(value)
        }/**
         * @param values The supportedModels to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllSupportedModels")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, SupportedModelsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
            // Appends each model name in order; duplicates are not filtered.
            _builder.addAllSupportedModels(values)
        }/**
         * @param values The supportedModels to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllSupportedModels")
        @Suppress("NOTHING_TO_INLINE")
        inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, SupportedModelsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
            addAll(values)
        }/**
         * @param index The index to set the value at.
         * @param value The supportedModels to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setSupportedModels")
        operator fun com.google.protobuf.kotlin.DslList<kotlin.String, SupportedModelsProxy>.set(index: kotlin.Int, `value`: kotlin.String) {
            _builder.setSupportedModels(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearSupportedModels")
        fun com.google.protobuf.kotlin.DslList<kotlin.String, SupportedModelsProxy>.clear() {
            _builder.clearSupportedModels()
        }

        /**
         * An Int view of a value the interface declares UInt, so the same conversion rule as
         * revision applies.
         */
        var minManagerApiLevel: Int
            @JvmName("getMinManagerApiLevel")
            get() = _builder.minManagerApiLevel
            @JvmName("setMinManagerApiLevel")
            set(value) {
                _builder.setMinManagerApiLevel(value)
            }
        /**
         * Resets to the protobuf default, which reads back as 0.
         */
        @JvmName("clearMinManagerApiLevel")
        fun clearMinManagerApiLevel() {
            _builder.clearMinManagerApiLevel()
        }

        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        class TagsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        class RefsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        class BodyScopeProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        class RequireModesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        class SupportedModelsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    }
}

/*
 * Provides a Kotlin DSL over the protobuf-java builder for
 * BoosterAgentManager.UploadCloudSkillRequest. Each property, getter, setter and clear call
 * forwards to the wrapped builder, so the DSL keeps no state of its own and the builder holds the
 * result. The targets list is exposed as a DslList tagged with TargetsProxy, and its add,
 * plusAssign, set and clear extensions write through to the builder. Callers get a Dsl only from
 * _create and end with _build. Here cloudSkillId and targetCloudVersion are typed as Long.
 */
package booster.agent.manager

public object UploadCloudSkillRequestKt {
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.UploadCloudSkillRequest.Builder,
    ) {
        public companion object {
            @PublishedApi
            internal fun _create(builder: BoosterAgentManager.UploadCloudSkillRequest.Builder): Dsl = Dsl(builder)
        }

        @PublishedApi
        internal fun _build(): BoosterAgentManager.UploadCloudSkillRequest = _builder.build()

        public var preparationId: kotlin.String
            @JvmName("getPreparationId")
            get() = _builder.getPreparationId()
            @JvmName("setPreparationId")
            set(value) {
                _builder.setPreparationId(value)
            }

        public fun clearPreparationId() {
            _builder.clearPreparationId()
        }

        /**
         * Marker type that ties the targets list to this DSL.
         */
        public class TargetsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

        /**
         * Each read wraps the builder's current targets list in a new DslList; changes go through
         * the extension functions below, not through the list.
         */
        public val targets: com.google.protobuf.kotlin.DslList<BoosterAgentManager.CloudSkillUploadTarget, TargetsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getTargetsList()
            )

        /**
         * The JvmName gives this extension a JVM name of its own, apart from same-named extensions
         * on DslList types for other lists.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addTargets")
        public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.CloudSkillUploadTarget, TargetsProxy>.add(value: BoosterAgentManager.CloudSkillUploadTarget) {
            _builder.addTargets(value)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignTargets")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.CloudSkillUploadTarget, TargetsProxy>.plusAssign(value: BoosterAgentManager.CloudSkillUploadTarget) {
            // += of a single element is the same as add.
            add(value)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllTargets")
        public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.CloudSkillUploadTarget, TargetsProxy>.addAll(values: Iterable<BoosterAgentManager.CloudSkillUploadTarget>) {
            _builder.addAllTargets(values)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllTargets")
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.CloudSkillUploadTarget, TargetsProxy>.plusAssign(values: Iterable<BoosterAgentManager.CloudSkillUploadTarget>) {
            // += of an Iterable is the same as addAll and appends every element in order.
            addAll(values)
        }

        @kotlin.jvm.JvmName("setTargets")
        public operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.CloudSkillUploadTarget, TargetsProxy>.set(index: kotlin.Int, value: BoosterAgentManager.CloudSkillUploadTarget) {
            // Replaces the element at index in the builder's list; it does not append.
            _builder.setTargets(index, value)
        }

        @kotlin.jvm.JvmName("clearTargets")
        public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.CloudSkillUploadTarget, TargetsProxy>.clear() {
            _builder.clearTargets()
        }

        public var cloudSkillId: kotlin.Long
            @JvmName("getCloudSkillId")
            get() = _builder.getCloudSkillId()
            @JvmName("setCloudSkillId")
            set(value) {
                _builder.setCloudSkillId(value)
            }

        public fun clearCloudSkillId() {
            _builder.clearCloudSkillId()
        }

        /**
         * As a protobuf getter, it returns 0 when the field is unset, so use hasTargetCloudVersion
         * to tell an unset field from an explicit 0.
         */
        public var targetCloudVersion: kotlin.Long
            @JvmName("getTargetCloudVersion")
            get() = _builder.getTargetCloudVersion()
            @JvmName("setTargetCloudVersion")
            set(value) {
                _builder.setTargetCloudVersion(value)
            }

        public fun clearTargetCloudVersion() {
            // Clears the value and its set flag, so hasTargetCloudVersion returns false
            // afterwards.
            _builder.clearTargetCloudVersion()
        }

        /**
         * @return Whether the targetCloudVersion field is set.
         */
        public fun hasTargetCloudVersion(): kotlin.Boolean {
            return _builder.hasTargetCloudVersion()
        }
    }
}

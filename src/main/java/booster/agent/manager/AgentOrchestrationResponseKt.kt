/*
 * Wraps a protobuf AgentOrchestrationResponse builder in a Kotlin DSL receiver so a response can
 * be assembled with property syntax. Dsl holds one builder, and every property, clear and has call
 * forwards straight to it. _build turns the accumulated state into an immutable message. Instances
 * are made only through _create, which the top-level agentOrchestrationResponse and copy functions
 * call before running the caller's block and then _build, so the order is always create, mutate,
 * build. All response fields report through a single operationCase, so they are alternatives
 * within one protobuf oneof rather than independent fields.
 */
package booster.agent.manager

/**
 * Holds no state of its own; it only namespaces Dsl so the top-level builder functions can name
 * it.
 */
public object AgentOrchestrationResponseKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponse.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponse.Builder): Dsl = Dsl(builder)
        }

        /**
         * Returns an immutable message built from the current builder state; changes made through
         * this Dsl afterwards reach the builder but not the message already returned.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponse = _builder.build()

        /**
         * Reading this while the field is unset gives the protobuf default instance rather than
         * null, so check hasOrchGetTrackData first when absent and empty must be told apart.
         * Assigning it makes it the active operationCase and drops any other response already set.
         */
        public var orchGetTrackData: booster.agent.manager.BoosterAgentApi.OrchGetTrackDataResponse
            /**
             * The JvmName annotations keep the Java-visible accessor names matching the builder's
             * getX and setX, as on each property below.
             */
            @JvmName("getOrchGetTrackData")
            get() = _builder.getOrchGetTrackData()
            @JvmName("setOrchGetTrackData")
            set(value) {
                _builder.setOrchGetTrackData(value)
            }
        /**
         * Has an effect only if this field is the active case, and it then leaves operationCase in
         * its not-set state; clearing an inactive field leaves the current one alone.
         */
        public fun clearOrchGetTrackData() {
            _builder.clearOrchGetTrackData()
        }
        /**
         * @return Whether the orchGetTrackData field is set.
         */
        public fun hasOrchGetTrackData(): Boolean {
            // True only while this field is the active case, so at most one of the has methods in
            // this class is true at a time.
            return _builder.hasOrchGetTrackData()
        }

        public var orchSetTrackData: booster.agent.manager.BoosterAgentApi.OrchSetTrackDataResponse
            @JvmName("getOrchSetTrackData")
            get() = _builder.getOrchSetTrackData()
            @JvmName("setOrchSetTrackData")
            set(value) {
                _builder.setOrchSetTrackData(value)
            }
        public fun clearOrchSetTrackData() {
            _builder.clearOrchSetTrackData()
        }
        /**
         * @return Whether the orchSetTrackData field is set.
         */
        public fun hasOrchSetTrackData(): Boolean {
            return _builder.hasOrchSetTrackData()
        }

        public var orchGetAll: booster.agent.manager.BoosterAgentApi.OrchGetAllResponse
            @JvmName("getOrchGetAll")
            get() = _builder.getOrchGetAll()
            @JvmName("setOrchGetAll")
            set(value) {
                _builder.setOrchGetAll(value)
            }
        public fun clearOrchGetAll() {
            _builder.clearOrchGetAll()
        }
        /**
         * @return Whether the orchGetAll field is set.
         */
        public fun hasOrchGetAll(): Boolean {
            return _builder.hasOrchGetAll()
        }

        /**
         * Follows the same pattern as above: get returns a default instance when the field is
         * unset, and set replaces whatever alternative was active.
         */
        public var orchGet: booster.agent.manager.BoosterAgentApi.OrchGetResponse
            @JvmName("getOrchGet")
            get() = _builder.getOrchGet()
            @JvmName("setOrchGet")
            set(value) {
                _builder.setOrchGet(value)
            }
        public fun clearOrchGet() {
            _builder.clearOrchGet()
        }
        /**
         * @return Whether the orchGet field is set.
         */
        public fun hasOrchGet(): Boolean {
            return _builder.hasOrchGet()
        }

        /**
         * Example: setting orchGet and then orchCreate leaves hasOrchGet false, hasOrchCreate true
         * and operationCase on the orchCreate case; the earlier orchGet value is discarded, not
         * kept alongside.
         */
        public var orchCreate: booster.agent.manager.BoosterAgentApi.OrchCreateResponse
            @JvmName("getOrchCreate")
            get() = _builder.getOrchCreate()
            @JvmName("setOrchCreate")
            set(value) {
                _builder.setOrchCreate(value)
            }
        public fun clearOrchCreate() {
            _builder.clearOrchCreate()
        }
        /**
         * @return Whether the orchCreate field is set.
         */
        public fun hasOrchCreate(): Boolean {
            return _builder.hasOrchCreate()
        }

        public var orchDuplicate: booster.agent.manager.BoosterAgentApi.OrchDuplicateResponse
            @JvmName("getOrchDuplicate")
            get() = _builder.getOrchDuplicate()
            @JvmName("setOrchDuplicate")
            set(value) {
                _builder.setOrchDuplicate(value)
            }
        public fun clearOrchDuplicate() {
            _builder.clearOrchDuplicate()
        }
        /**
         * @return Whether the orchDuplicate field is set.
         */
        public fun hasOrchDuplicate(): Boolean {
            return _builder.hasOrchDuplicate()
        }

        public var orchSetName: booster.agent.manager.BoosterAgentApi.OrchSetNameResponse
            @JvmName("getOrchSetName")
            get() = _builder.getOrchSetName()
            @JvmName("setOrchSetName")
            set(value) {
                _builder.setOrchSetName(value)
            }
        public fun clearOrchSetName() {
            _builder.clearOrchSetName()
        }
        /**
         * @return Whether the orchSetName field is set.
         */
        public fun hasOrchSetName(): Boolean {
            return _builder.hasOrchSetName()
        }

        public var orchSetActivated: booster.agent.manager.BoosterAgentApi.OrchSetActivatedResponse
            @JvmName("getOrchSetActivated")
            get() = _builder.getOrchSetActivated()
            @JvmName("setOrchSetActivated")
            set(value) {
                _builder.setOrchSetActivated(value)
            }
        public fun clearOrchSetActivated() {
            _builder.clearOrchSetActivated()
        }
        /**
         * @return Whether the orchSetActivated field is set.
         */
        public fun hasOrchSetActivated(): Boolean {
            return _builder.hasOrchSetActivated()
        }

        public var orchDelete: booster.agent.manager.BoosterAgentApi.OrchDeleteResponse
            @JvmName("getOrchDelete")
            get() = _builder.getOrchDelete()
            @JvmName("setOrchDelete")
            set(value) {
                _builder.setOrchDelete(value)
            }
        /**
         * Clearing orchDelete after orchCreate was set does nothing, because only the active case
         * is cleared.
         */
        public fun clearOrchDelete() {
            _builder.clearOrchDelete()
        }
        /**
         * @return Whether the orchDelete field is set.
         */
        public fun hasOrchDelete(): Boolean {
            return _builder.hasOrchDelete()
        }

        public var orchGetIcon: booster.agent.manager.BoosterAgentApi.OrchGetIconResponse
            @JvmName("getOrchGetIcon")
            get() = _builder.getOrchGetIcon()
            @JvmName("setOrchGetIcon")
            set(value) {
                _builder.setOrchGetIcon(value)
            }
        public fun clearOrchGetIcon() {
            _builder.clearOrchGetIcon()
        }
        /**
         * @return Whether the orchGetIcon field is set.
         */
        public fun hasOrchGetIcon(): Boolean {
            return _builder.hasOrchGetIcon()
        }

        public var orchSetIcon: booster.agent.manager.BoosterAgentApi.OrchSetIconResponse
            @JvmName("getOrchSetIcon")
            get() = _builder.getOrchSetIcon()
            @JvmName("setOrchSetIcon")
            set(value) {
                _builder.setOrchSetIcon(value)
            }
        public fun clearOrchSetIcon() {
            _builder.clearOrchSetIcon()
        }
        /**
         * @return Whether the orchSetIcon field is set.
         */
        public fun hasOrchSetIcon(): Boolean {
            return _builder.hasOrchSetIcon()
        }

        public var orchSetShortcut: booster.agent.manager.BoosterAgentApi.OrchSetShortcutResponse
            @JvmName("getOrchSetShortcut")
            get() = _builder.getOrchSetShortcut()
            @JvmName("setOrchSetShortcut")
            set(value) {
                _builder.setOrchSetShortcut(value)
            }
        public fun clearOrchSetShortcut() {
            _builder.clearOrchSetShortcut()
        }
        /**
         * @return Whether the orchSetShortcut field is set.
         */
        public fun hasOrchSetShortcut(): Boolean {
            return _builder.hasOrchSetShortcut()
        }

        /**
         * The teaching and shadow execute responses share the same operation case as the
         * orchestration responses, so a response carries either one of them or one orchestration
         * result, never both.
         */
        public var teachingStart: booster.agent.manager.BoosterAgentApi.TeachingStartResponse
            @JvmName("getTeachingStart")
            get() = _builder.getTeachingStart()
            @JvmName("setTeachingStart")
            set(value) {
                _builder.setTeachingStart(value)
            }
        public fun clearTeachingStart() {
            _builder.clearTeachingStart()
        }
        /**
         * @return Whether the teachingStart field is set.
         */
        public fun hasTeachingStart(): Boolean {
            return _builder.hasTeachingStart()
        }

        public var teachingStop: booster.agent.manager.BoosterAgentApi.TeachingStopResponse
            @JvmName("getTeachingStop")
            get() = _builder.getTeachingStop()
            @JvmName("setTeachingStop")
            set(value) {
                _builder.setTeachingStop(value)
            }
        public fun clearTeachingStop() {
            _builder.clearTeachingStop()
        }
        /**
         * @return Whether the teachingStop field is set.
         */
        public fun hasTeachingStop(): Boolean {
            return _builder.hasTeachingStop()
        }

        public var shadowOrchExecute: booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteResponse
            @JvmName("getShadowOrchExecute")
            get() = _builder.getShadowOrchExecute()
            @JvmName("setShadowOrchExecute")
            set(value) {
                _builder.setShadowOrchExecute(value)
            }
        public fun clearShadowOrchExecute() {
            _builder.clearShadowOrchExecute()
        }
        /**
         * @return Whether the shadowOrchExecute field is set.
         */
        public fun hasShadowOrchExecute(): Boolean {
            return _builder.hasShadowOrchExecute()
        }
        /**
         * Read live from the builder, so it tracks each set and clear above; a when over it
         * dispatches on the single active operation without probing every has method.
         */
        public val operationCase: booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponse.OperationCase
            @JvmName("getOperationCase")
            get() = _builder.getOperationCase()
    }
}

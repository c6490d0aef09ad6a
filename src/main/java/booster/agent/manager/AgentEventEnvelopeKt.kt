/*
 * Gives Kotlin code a property-style builder over the protobuf-java AgentEventEnvelope builder.
 * Dsl wraps one builder received through _create, forwards every read, write, clear and has call
 * to it, and _build returns the finished message. The agent id and API level are plain fields,
 * while six payload properties share one event oneof whose current case eventCase reports.
 */
package booster.agent.manager

public object AgentEventEnvelopeKt {
    /**
     * The constructor is private, so instances come only from _create and always wrap a
     * caller-supplied builder.
     */
    public class Dsl private constructor(
  private val _builder: booster.agent.manager.BoosterAgentEvent.AgentEventEnvelope.Builder
) {
        @Suppress("SyntheticAccessor")
  public companion object {
            @Suppress("NAME_SHADOWING")
            public fun _create(builder: booster.agent.manager.BoosterAgentEvent.AgentEventEnvelope.Builder): Dsl =        Dsl(builder)
        }

        @Suppress("NAME_SHADOWING")
        public fun _build(): booster.agent.manager.BoosterAgentEvent.AgentEventEnvelope =
            _builder.build()

        public var agentId: String
            /**
             * JvmName fixes the Java-visible accessor names as getAgentId and setAgentId.
             */
            @JvmName("getAgentId")
            get() = _builder.getAgentId()

            @JvmName("setAgentId")
            set(`value`) {
                _builder.setAgentId(value)
    }

        public fun clearAgentId() {
            _builder.clearAgentId()
        }

        /**
         * Typed as Int to match the protobuf-java builder's accessor, unlike the UInt used by
         * AgentEventEnvelopeInternal.
         */
        public var agentApiLevel: kotlin.Int
            @JvmName("getAgentApiLevel")
            get() = _builder.getAgentApiLevel()

            @JvmName("setAgentApiLevel")
            set(`value`) {
                _builder.setAgentApiLevel(value)
    }

        public fun clearAgentApiLevel() {
            _builder.clearAgentApiLevel()
        }

        /**
         * Reports which of the six payloads is set; setting any payload property replaces the
         * previous case, as with any protobuf oneof.
         */
        public val eventCase: booster.agent.manager.BoosterAgentEvent.AgentEventEnvelope.EventCase
            @JvmName("getEventCase")
            get() = _builder.getEventCase()

        public var stateTransition: booster.agent.manager.BoosterAgentEvent.AgentStateTransitionEvent
            /**
             * When another case or no case is set, protobuf-java returns the payload's default
             * instance instead of null, so hasStateTransition is what tells set from unset.
             */
            @JvmName("getStateTransition")
            get() = _builder.getStateTransition()

            @JvmName("setStateTransition")
            set(`value`) {
                _builder.setStateTransition(value)
    }

        /**
         * Only has an effect while stateTransition is the current case; a different payload that
         * is set stays in place.
         */
        public fun clearStateTransition() {
            _builder.clearStateTransition()
        }

        public fun hasStateTransition(): Boolean =
            _builder.hasStateTransition()
        public var uiComponentsChanged: booster.agent.manager.BoosterAgentEvent.AgentUiComponentsChangedEvent
            @JvmName("getUiComponentsChanged")
            get() = _builder.getUiComponentsChanged()

            @JvmName("setUiComponentsChanged")
            set(`value`) {
                _builder.setUiComponentsChanged(value)
    }

        public fun clearUiComponentsChanged() {
            _builder.clearUiComponentsChanged()
        }

        public fun hasUiComponentsChanged(): Boolean =
            _builder.hasUiComponentsChanged()
        public var componentPushMessage: booster.agent.manager.BoosterAgentEvent.AgentComponentPushMessageEvent
            @JvmName("getComponentPushMessage")
            get() = _builder.getComponentPushMessage()

            @JvmName("setComponentPushMessage")
            set(`value`) {
                _builder.setComponentPushMessage(value)
    }

        public fun clearComponentPushMessage() {
            _builder.clearComponentPushMessage()
        }

        /**
         * True only while componentPushMessage is the current oneof case.
         */
        public fun hasComponentPushMessage(): Boolean =
            _builder.hasComponentPushMessage()
        public var orchUpdated: booster.agent.manager.BoosterAgentEvent.AgentOrchestrationUpdatedEvent
            @JvmName("getOrchUpdated")
            get() = _builder.getOrchUpdated()

            @JvmName("setOrchUpdated")
            set(`value`) {
                _builder.setOrchUpdated(value)
    }

        public fun clearOrchUpdated() {
            _builder.clearOrchUpdated()
        }

        public fun hasOrchUpdated(): Boolean =
            _builder.hasOrchUpdated()
        public var orchDeleted: booster.agent.manager.BoosterAgentEvent.AgentOrchestrationDeletedEvent
            @JvmName("getOrchDeleted")
            get() = _builder.getOrchDeleted()

            @JvmName("setOrchDeleted")
            set(`value`) {
                _builder.setOrchDeleted(value)
    }

        public fun clearOrchDeleted() {
            _builder.clearOrchDeleted()
        }

        public fun hasOrchDeleted(): Boolean =
            _builder.hasOrchDeleted()
        /**
         * Assigning this replaces whichever of the other five payloads was set.
         */
        public var orchTeachingPublish: booster.agent.manager.BoosterAgentEvent.AgentOrchestrationTeachingEvent
            @JvmName("getOrchTeachingPublish")
            get() = _builder.getOrchTeachingPublish()

            @JvmName("setOrchTeachingPublish")
            set(`value`) {
                _builder.setOrchTeachingPublish(value)
    }

        public fun clearOrchTeachingPublish() {
            _builder.clearOrchTeachingPublish()
        }

        public fun hasOrchTeachingPublish(): Boolean =
            _builder.hasOrchTeachingPublish()

        /**
         * Clears whichever payload is set, which leaves eventCase at its not-set value and does
         * not touch agentId or agentApiLevel.
         */
        public fun clearEvent() {
            _builder.clearEvent()
        }

        }

}

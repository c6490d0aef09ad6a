/*
 * Describes an agent event message: an API level, an agent id and at most one event payload of six
 * kinds, with Builder exposing the same properties as writable vars.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public interface AgentEventEnvelope {
    public val agentApiLevel: UInt

    public val agentId: String

    // Null when no payload is set; otherwise holds exactly one Event variant, like a protobuf
    // oneof.
    public val event: booster.agent.manager.AgentEventEnvelope.Event?

    public companion object {}

    // Each variant is a JvmInline value class around one event object, so a when over this sealed
    // interface covers every case.
    public sealed interface Event {
        @JvmInline
        public value class StateTransition(
            public val value: AgentStateTransitionEvent,
        ) : Event

        @JvmInline
        public value class ComponentPushMessage(
            public val value: AgentComponentPushMessageEvent,
        ) : Event

        @JvmInline
        public value class UiComponentsChanged(
            public val value: AgentUiComponentsChangedEvent,
        ) : Event

        @JvmInline
        public value class OrchUpdated(
            public val value: AgentOrchestrationUpdatedEvent,
        ) : Event

        @JvmInline
        public value class OrchDeleted(
            public val value: AgentOrchestrationDeletedEvent,
        ) : Event

        @JvmInline
        public value class OrchTeachingPublish(
            public val value: AgentOrchestrationTeachingEvent,
        ) : Event
    }

    public interface Builder : AgentEventEnvelope {
        override var agentApiLevel: UInt

        override var agentId: String

        /**
         * Setting a variant replaces any earlier one, since the property holds a single Event.
         */
        override var event: booster.agent.manager.AgentEventEnvelope.Event?
    }
}

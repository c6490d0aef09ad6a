/*
 * Models an event envelope that pairs an agent manager API level with an optional one-of event.
 * The event can be one of four wrapped event kinds. Builder keeps the same shape but makes both
 * properties writable.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

sealed interface AppEventEnvelope {
    val agentManagerApiLevel: UInt
    val event: Event?

    sealed interface Event {
        @JvmInline
        value class AgentEvent(val value: AgentEventEnvelope) : Event

        @JvmInline
        value class CurrentAgentChanged(val value: CurrentAgentChangedEvent) : Event

        @JvmInline
        value class CurrentAgentNotification(val value: CurrentAgentNotificationEvent) : Event

        @JvmInline
        value class AgentInstallFromStoreProgress(val value: AgentInstallFromStoreProgressEvent) : Event
    }

    interface Builder : AppEventEnvelope {
        override var agentManagerApiLevel: UInt
        override var event: Event?
    }

    companion object
}

/*
 * Read-only view of an event with an orch field, plus a Builder subtype that makes orch writable.
 */
package booster.agent.manager

public sealed interface AgentOrchestrationUpdatedEvent {
    public val orch: OrchestrationInfo

    public sealed interface Builder : AgentOrchestrationUpdatedEvent {
        override var orch: OrchestrationInfo
    }

    public companion object
}

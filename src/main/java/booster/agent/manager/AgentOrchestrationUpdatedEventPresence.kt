/*
 * Reports whether orch was set; the implementation reads presence bit 0.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.AgentOrchestrationUpdatedEvent`
 */
public interface AgentOrchestrationUpdatedEventPresence {
  public val hasOrch: Boolean
}

/*
 * Exposes a read-only orchId; the Builder subinterface redeclares it as writable.
 */
package booster.agent.manager

public interface AgentOrchestrationDeletedEvent {
  public val orchId: kotlin.String

  public interface Builder : AgentOrchestrationDeletedEvent {
    override var orchId: kotlin.String
  }

  public companion object
}

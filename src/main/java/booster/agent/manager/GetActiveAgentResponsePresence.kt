/*
 * Read-only view of which fields of GetActiveAgentResponse are set.
 */
package booster.agent.manager

public interface GetActiveAgentResponsePresence {
  public val hasAgent: Boolean
}

/*
 * A read-only view of which optional UninstallAgentResponse fields are set.
 */
package booster.agent.manager

public interface UninstallAgentResponsePresence {
  public val hasAgent: Boolean
}

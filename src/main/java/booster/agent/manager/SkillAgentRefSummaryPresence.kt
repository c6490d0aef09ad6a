/*
 * Declares one read-only flag that reports whether agentLocaleName is set.
 */
package booster.agent.manager

public interface SkillAgentRefSummaryPresence {
  public val hasAgentLocaleName: Boolean
}

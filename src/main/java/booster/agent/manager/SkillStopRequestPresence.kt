/*
 * Tells whether each SkillStopRequest field was set, apart from its value.
 */
package booster.agent.manager

public interface SkillStopRequestPresence {
  public val hasSkillId: kotlin.Boolean

  public val hasSessionId: kotlin.Boolean
}

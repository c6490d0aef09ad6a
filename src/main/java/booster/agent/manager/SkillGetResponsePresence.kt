/*
 * Presence view, implemented by SkillGetResponseInternal._presence.
 */
package booster.agent.manager

public interface SkillGetResponsePresence {
  public val hasSkill: kotlin.Boolean
}

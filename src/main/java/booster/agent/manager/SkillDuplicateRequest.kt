/*
 * Declares the read-only view of a skill-duplicate request and a Builder subtype that makes both
 * fields writable.
 */
package booster.agent.manager

public sealed interface SkillDuplicateRequest {
  public val localeName: booster.agent.common.LocaleString
  public val skillId: kotlin.String
  public sealed interface Builder : booster.agent.manager.SkillDuplicateRequest {
    override var localeName: booster.agent.common.LocaleString
    override var skillId: kotlin.String
  }

  public companion object
}

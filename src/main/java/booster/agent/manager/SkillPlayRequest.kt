/*
 * Read-only skill play request; Builder makes skillId writable.
 */
package booster.agent.manager

public interface SkillPlayRequest {
  public val skillId: String

  public interface Builder : SkillPlayRequest {
    public override var skillId: String
  }

  public companion object
}

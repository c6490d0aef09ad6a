/*
 * Read-only view of a stop request's nullable skill and session ids, plus a mutable Builder.
 */
package booster.agent.manager

public sealed interface SkillStopRequest {
  public val skillId: String?

  public val sessionId: String?

  public interface Builder : SkillStopRequest {
    public override var skillId: String?

    public override var sessionId: String?
  }

  public companion object
}

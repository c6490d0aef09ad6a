/*
 * Declares the request's three read-only fields; Builder makes the same fields mutable, so one
 * object can serve as both.
 */
package booster.agent.manager

public interface PrepareCloudSkillUploadRequest {
  public val agentId: kotlin.String

  public val mode: CloudSkillUploadMode

  public val skillId: kotlin.String

  public interface Builder :
      PrepareCloudSkillUploadRequest {
    public override var agentId: kotlin.String
    public override var mode: CloudSkillUploadMode
    public override var skillId: kotlin.String
  }
  public companion object
}

/*
 * Declares the read-only view of the prepare-upload response: paths to delete, prepared files,
 * mode, options and preparation id. Builder redeclares each one as var, so the same type can be
 * filled in.
 */
package booster.agent.manager

public interface PrepareCloudSkillUploadResponse {
  public val deletePaths: List<kotlin.String>

  public val files: List<PreparedCloudSkillFile>

  public val mode: CloudSkillUploadMode

  public val options: kotlin.String

  public val preparationId: kotlin.String

  public interface Builder :
      PrepareCloudSkillUploadResponse {
    override var deletePaths: List<kotlin.String>

    override var files: List<PreparedCloudSkillFile>

    override var mode: CloudSkillUploadMode

    override var options: kotlin.String

    override var preparationId: kotlin.String
  }
  public companion object
}

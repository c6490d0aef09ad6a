package booster.agent.manager

/**
 * One file entry in a prepared cloud skill package.
 */
public sealed interface PreparedCloudSkillFile {
  public val itemId: String

  public val archivePath: String

  public val contentType: String

  /**
   * File size in bytes.
   */
  public val sizeBytes: ULong

  /**
   * MD5 of the file content.
   */
  public val contentMd5: String

  /**
   * Redeclares every property as var, so a Builder can be read wherever the message is expected.
   */
  public interface Builder : PreparedCloudSkillFile {
    public override var itemId: String

    public override var archivePath: String

    public override var contentType: String

    /**
     * Unsigned, so no negative size can be stored.
     */
    public override var sizeBytes: ULong

    public override var contentMd5: String
  }

  public companion object
}

/*
 * Closed set of download modes pairing each object with an Int number; UNRECOGNIZED carries any
 * other number.
 */
package booster.agent.manager

public sealed class CloudSkillDownloadMode(
  public open val number: Int,
) {
  public data object UNKNOWN : CloudSkillDownloadMode(0)

  public data object INSTALL : CloudSkillDownloadMode(1)

  public data object PLAY : CloudSkillDownloadMode(2)

  public data object EDIT : CloudSkillDownloadMode(3)

  public data class UNRECOGNIZED(
    public override val number: Int,
  ) : CloudSkillDownloadMode(number)

  public companion object {
    /**
     * Built on first access, this lists the four named modes in number order and never includes
     * UNRECOGNIZED.
     */
    public val entries: List<CloudSkillDownloadMode> by lazy { listOf(UNKNOWN, INSTALL, PLAY, EDIT) }
  }
}

/*
 * Closed set of transfer stages numbered 0 to 7, in the order PREPARING through COMPLETED with
 * FAILED last; UNRECOGNIZED wraps any other number.
 */
package booster.agent.manager

public sealed class CloudSkillTransferStage(
  public open val number: Int,
) {
  public data object UNKNOWN : CloudSkillTransferStage(0)

  public data object PREPARING : CloudSkillTransferStage(1)

  public data object TRANSFERRING : CloudSkillTransferStage(2)

  public data object VERIFYING : CloudSkillTransferStage(3)

  public data object INSTALLING : CloudSkillTransferStage(4)

  public data object STARTING_PLAYBACK : CloudSkillTransferStage(5)

  public data object COMPLETED : CloudSkillTransferStage(6)

  public data object FAILED : CloudSkillTransferStage(7)

  /**
   * As a data class it compares by number, yet UNRECOGNIZED(6) is still not equal to COMPLETED.
   */
  public data class UNRECOGNIZED(
    public override val number: Int,
  ) : CloudSkillTransferStage(number)

  public companion object {
    /**
     * Built on first access, this lists the eight named stages only.
     */
    public val entries: List<CloudSkillTransferStage> by lazy { listOf(UNKNOWN, PREPARING, TRANSFERRING, VERIFYING, INSTALLING, STARTING_PLAYBACK, COMPLETED, FAILED) }
  }
}

/*
 * Gives file download kinds numbers, with fixed cases 0 and 1.
 */
package booster.agent.manager

public sealed class FileDownloadType(
  public open val number: kotlin.Int,
) {
  public data object UNKNOWN : FileDownloadType(0)

  public data object ORCHESTRATION_DATA : FileDownloadType(1)

  /**
   * Wraps any other number, keeping its value.
   */
  public data class UNRECOGNIZED(
    public override val number: kotlin.Int,
  ) : FileDownloadType(number)

  public companion object {
    /**
     * Built lazily once; excludes UNRECOGNIZED.
     */
    public val entries: kotlin.collections.List<booster.agent.manager.FileDownloadType> by
  lazy { kotlin.collections.listOf(UNKNOWN, ORCHESTRATION_DATA) }
  }
}

/*
 * Closed set of scheduled-action kinds keyed by wire number; UNRECOGNIZED keeps any number outside
 * the known ones.
 */
package booster.agent.manager

public sealed class ScheduledActionType(public open val number: kotlin.Int) {
  public data object SERVER_CALL : ScheduledActionType(1)

  public data object UNKNOWN : ScheduledActionType(0)

  public data class UNRECOGNIZED(
    public override val number: kotlin.Int,
  ) : ScheduledActionType(number)

  public companion object {
    /**
     * Lists only the known cases, ordered by number.
     */
    public val entries: List<ScheduledActionType> by lazy {
      listOf(
        UNKNOWN,
        SERVER_CALL,
      )
    }
  }
}

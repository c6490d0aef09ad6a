/*
 * Models the schedule-action reject reasons as a sealed class, with each known reason a singleton
 * carrying its wire number from 0 through 6. UNRECOGNIZED holds any other number, so values
 * outside that range keep their exact number.
 */
package booster.agent.manager

public sealed class ScheduleActionRejectReason(
  public open val number: kotlin.Int
) {
  /**
   * Wire number 0 is what an unset enum field holds, so an absent reason matches NONE.
   */
  public data object NONE : booster.agent.manager.ScheduleActionRejectReason(0)
  public data object INVALID_EPOCH : booster.agent.manager.ScheduleActionRejectReason(1)
  public data object TOO_LATE : booster.agent.manager.ScheduleActionRejectReason(2)
  public data object INVALID_DEADLINE : booster.agent.manager.ScheduleActionRejectReason(3)
  public data object DUPLICATE_CONFLICT : booster.agent.manager.ScheduleActionRejectReason(4)
  public data object QUEUE_FULL : booster.agent.manager.ScheduleActionRejectReason(5)
  public data object INTERNAL_ERROR : booster.agent.manager.ScheduleActionRejectReason(6)
  /**
   * An un-recognized value.
   *
   * @property number wire value of this enum.
   */
  public data class UNRECOGNIZED(
    override val number: kotlin.Int
  ) : booster.agent.manager.ScheduleActionRejectReason(number)

  public companion object {
    /**
     * Built on first access and listed in wire-number order, so entries[i].number equals i for i
     * from 0 to 6; it never includes UNRECOGNIZED.
     */
    public val entries: kotlin.collections.List<booster.agent.manager.ScheduleActionRejectReason> by lazy {
      listOf(NONE, INVALID_EPOCH, TOO_LATE, INVALID_DEADLINE, DUPLICATE_CONFLICT, QUEUE_FULL, INTERNAL_ERROR)
    }
  }
}

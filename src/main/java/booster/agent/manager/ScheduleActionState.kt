/*
 * Represents a schedule action's state as fixed singletons numbered 0 to 7, with UNRECOGNIZED
 * carrying any other number.
 */
package booster.agent.manager

sealed class ScheduleActionState(open val number: Int) {
  data object UNKNOWN : ScheduleActionState(0)

  data object ACCEPTED : ScheduleActionState(1)

  data object REJECTED : ScheduleActionState(2)

  data object TRIGGERED : ScheduleActionState(3)

  data object SUCCEEDED : ScheduleActionState(4)

  data object FAILED : ScheduleActionState(5)

  data object CANCELED : ScheduleActionState(6)

  data object EXPIRED : ScheduleActionState(7)

  data class UNRECOGNIZED(
    override val number: Int,
  ) : ScheduleActionState(number)

  companion object {
    /**
     * Holds only the eight known states, built on first access; UNRECOGNIZED instances are never
     * listed.
     */
    val entries by lazy {
      listOf(
        UNKNOWN,
        ACCEPTED,
        REJECTED,
        TRIGGERED,
        SUCCEEDED,
        FAILED,
        CANCELED,
        EXPIRED,
      )
    }
  }
}

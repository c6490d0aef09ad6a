/*
 * Declares a read-only request carrying a schedule id, plus a mutable builder view.
 */
package booster.agent.manager

interface ScheduleActionStatusRequest {
  @Suppress("KDocMissingDocumentation")
  val scheduleId: String

  companion object {}
  interface Builder : ScheduleActionStatusRequest {
    override var scheduleId: String
  }
}

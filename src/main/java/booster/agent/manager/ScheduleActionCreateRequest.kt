/*
 * Declares the read-only view of a request to create a scheduled action, with a Builder
 * subinterface that makes each of its four fields writable.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public sealed interface ScheduleActionCreateRequest {
  public val scheduleId: String

  public val clockEpochId: String

  public val targetRobotMonoNs: ULong

  public val action: ScheduledActionPayload

  public interface Builder : ScheduleActionCreateRequest {
    public override var scheduleId: String

    public override var clockEpochId: String

    public override var targetRobotMonoNs: ULong

    public override var action: ScheduledActionPayload
  }

  public companion object
}

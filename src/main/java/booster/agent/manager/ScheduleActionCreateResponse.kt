/*
 * Declares the read-only view of a schedule response: whether the action was accepted, its state,
 * reject reason and message, two nanosecond times, and the clock epoch. Builder redeclares every
 * property as var. That lets one class serve as both the message and its mutable builder, as
 * ScheduleActionCreateRequestInternal does for the request.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.ScheduleActionCreateResponse`
 */
public sealed interface ScheduleActionCreateResponse {
    public val accepted: kotlin.Boolean

    public val scheduleId: kotlin.String

    public val state: booster.agent.manager.ScheduleActionState

    public val targetRobotMonoNs: kotlin.ULong

    public val serverRecvMonoNs: kotlin.ULong

    public val rejectReason: booster.agent.manager.ScheduleActionRejectReason

    public val rejectMessage: kotlin.String

    public val clockEpochId: kotlin.String

    /**
     * Because both interfaces are sealed, they can be implemented only within this module and
     * package.
     */
    public sealed interface Builder : booster.agent.manager.ScheduleActionCreateResponse {
        override var accepted: kotlin.Boolean
        override var scheduleId: kotlin.String
        override var state: booster.agent.manager.ScheduleActionState
        override var targetRobotMonoNs: kotlin.ULong
        override var serverRecvMonoNs: kotlin.ULong
        override var rejectReason: booster.agent.manager.ScheduleActionRejectReason
        override var rejectMessage: kotlin.String
        override var clockEpochId: kotlin.String
    }

    /**
     * An empty companion, present so that extension members can be declared on
     * ScheduleActionCreateResponse.Companion.
     */
    public companion object
}

/*
 * Offers two entry points that run a caller's block against the request Dsl and return the built
 * message. One starts from an empty builder, the other from a copy of an existing message.
 */
@file:JvmName("ScheduleActionStatusRequestKtKt")

package booster.agent.manager

/**
 * Construct a [BoosterAgentManager.ScheduleActionStatusRequest].
 */
@JvmName("-initializescheduleActionStatusRequest")
public inline fun scheduleActionStatusRequest(block: ScheduleActionStatusRequestKt.Dsl.() -> Unit): BoosterAgentManager.ScheduleActionStatusRequest {
    val builder = BoosterAgentManager.ScheduleActionStatusRequest.newBuilder()
    return ScheduleActionStatusRequestKt.Dsl._create(builder).apply { block() }._build()
}

/**
 * Construct a [BoosterAgentManager.ScheduleActionStatusRequest] using this message as a base.
 */
public inline fun BoosterAgentManager.ScheduleActionStatusRequest.copy(block: ScheduleActionStatusRequestKt.Dsl.() -> Unit): BoosterAgentManager.ScheduleActionStatusRequest {
    // toBuilder seeds the builder with this message's fields, so untouched fields keep their
    // values and the receiver itself stays unchanged.
    val builder = this.toBuilder()
    return ScheduleActionStatusRequestKt.Dsl._create(builder).apply { block() }._build()
}

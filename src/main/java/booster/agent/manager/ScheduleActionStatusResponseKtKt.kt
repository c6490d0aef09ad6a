/*
 * Builds schedule-status response messages by running a caller's block on the response Dsl, either
 * from a fresh builder or from a copy of an existing message.
 */
@file:JvmName("ScheduleActionStatusResponseKtKt")

package booster.agent.manager

/**
 * Construct a [BoosterAgentManager.ScheduleActionStatusResponse].
 */
@JvmName("-initializescheduleActionStatusResponse")
public inline fun scheduleActionStatusResponse(block: ScheduleActionStatusResponseKt.Dsl.() -> Unit): BoosterAgentManager.ScheduleActionStatusResponse {
    val builder = BoosterAgentManager.ScheduleActionStatusResponse.newBuilder()
    // apply returns the Dsl itself, so _build runs only after every assignment in the block has
    // been made.
    return ScheduleActionStatusResponseKt.Dsl._create(builder).apply { block() }._build()
}

/**
 * Construct a [BoosterAgentManager.ScheduleActionStatusResponse] using this message as a base.
 */
public inline fun BoosterAgentManager.ScheduleActionStatusResponse.copy(block: ScheduleActionStatusResponseKt.Dsl.() -> Unit): BoosterAgentManager.ScheduleActionStatusResponse {
    val builder = this.toBuilder()
    return ScheduleActionStatusResponseKt.Dsl._create(builder).apply { block() }._build()
}

/*
 * Provides the DSL entry points. scheduleActionCreateRequest starts from a new builder, copy
 * starts from toBuilder of an existing message, and both run the block on a Dsl and then build.
 */
package booster.agent.manager

@JvmName("_initializescheduleActionCreateRequest")
public inline fun scheduleActionCreateRequest(block: ScheduleActionCreateRequestKt.Dsl.() -> kotlin.Unit):
        booster.agent.manager.BoosterAgentManager.ScheduleActionCreateRequest {
    val builder = booster.agent.manager.BoosterAgentManager.ScheduleActionCreateRequest.newBuilder()
    return ScheduleActionCreateRequestKt.Dsl._create(builder).apply {
        block()
    }._build()
}

/**
 * The receiver is left unchanged, because block edits only the builder from toBuilder.
 */
public inline fun booster.agent.manager.BoosterAgentManager.ScheduleActionCreateRequest.copy(block: ScheduleActionCreateRequestKt.Dsl.() -> kotlin.Unit):
        booster.agent.manager.BoosterAgentManager.ScheduleActionCreateRequest =
    ScheduleActionCreateRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null instead of the getter's value when action has not been set.
 */
public inline val booster.agent.manager.BoosterAgentManager.ScheduleActionCreateRequestOrBuilder.actionOrNull: booster.agent.manager.BoosterAgentManager.ScheduledActionPayload?
  get() = if (hasAction()) action else null

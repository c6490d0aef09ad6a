/*
 * Offers two entry points to the response DSL. scheduleActionCreateResponse starts from an empty
 * builder, while copy starts from the message's own toBuilder(). Both run the block on a Dsl and
 * then build a new message.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("-initializescheduleActionCreateResponse")
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public inline fun scheduleActionCreateResponse(block: booster.agent.manager.ScheduleActionCreateResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.ScheduleActionCreateResponse =
  booster.agent.manager.ScheduleActionCreateResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.ScheduleActionCreateResponse.newBuilder()).apply { block() }._build()
/**
 * The receiver message is left unchanged, and only fields set in the block differ; for example,
 * copy { accepted = false } keeps the original scheduleId.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public inline fun booster.agent.manager.BoosterAgentManager.ScheduleActionCreateResponse.copy(block: booster.agent.manager.ScheduleActionCreateResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.ScheduleActionCreateResponse =
  booster.agent.manager.ScheduleActionCreateResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

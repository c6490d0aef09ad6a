/*
 * Kotlin entry points that run a Dsl block on a new builder or on a copy of an existing message,
 * then build it.
 */
@file:JvmName("ShadowOrchExecuteRequestKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("-initializeshadowOrchExecuteRequest")
public inline fun shadowOrchExecuteRequest(block: ShadowOrchExecuteRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.ShadowOrchExecuteRequest =
    ShadowOrchExecuteRequestKt.Dsl._create(BoosterAgentApi.ShadowOrchExecuteRequest.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder, so existing fields are kept unless the block changes them.
 */
@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentApi.ShadowOrchExecuteRequest.copy(block: ShadowOrchExecuteRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.ShadowOrchExecuteRequest =
    ShadowOrchExecuteRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Builds ShadowOrchExecuteResponse values by running a block on a Dsl. shadowOrchExecuteResponse
 * starts from newBuilder(), while copy starts from the receiver's toBuilder(), so the result keeps
 * the receiver's contents until the block changes them. Both functions are inline, so the block is
 * inlined at each call site.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeshadowOrchExecuteResponse")
public inline fun shadowOrchExecuteResponse(block: booster.agent.manager.ShadowOrchExecuteResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteResponse =
  booster.agent.manager.ShadowOrchExecuteResponseKt.Dsl._create(booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteResponse.newBuilder()).apply { block() }._build()

public inline fun booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteResponse.copy(block: booster.agent.manager.ShadowOrchExecuteResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteResponse =
  booster.agent.manager.ShadowOrchExecuteResponseKt.Dsl._create(toBuilder()).apply { block() }._build()

/*
 * Builds SkillStopRequest messages through the Dsl: skillStopRequest starts from a new builder,
 * copy starts from the receiver's toBuilder(), and both apply the block before calling _build().
 */
@file:kotlin.jvm.JvmName("SkillStopRequestKtKt")

package booster.agent.manager

@OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
@kotlin.jvm.JvmName("-initializeskillStopRequest")
public inline fun skillStopRequest(block: booster.agent.manager.SkillStopRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillStopRequest =
  booster.agent.manager.SkillStopRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillStopRequest.newBuilder()).apply { block() }._build()
/**
 * Ids the block neither sets nor clears keep the receiver's values.
 */
@OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
public inline fun booster.agent.manager.BoosterAgentManager.SkillStopRequest.copy(block: booster.agent.manager.SkillStopRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillStopRequest =
  booster.agent.manager.SkillStopRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

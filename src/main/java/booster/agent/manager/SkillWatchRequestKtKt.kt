package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.SkillWatchRequest`
 */
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
@kotlin.jvm.JvmName("_initializeskillWatchRequest")
public inline fun skillWatchRequest(
    block: booster.agent.manager.SkillWatchRequestKt.Dsl.() -> kotlin.Unit
): booster.agent.manager.BoosterAgentManager.SkillWatchRequest =
  booster.agent.manager.SkillWatchRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillWatchRequest.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `booster.agent.manager.SkillWatchRequest`
 */
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.SkillWatchRequest.copy(block: booster.agent.manager.SkillWatchRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillWatchRequest =
  booster.agent.manager.SkillWatchRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

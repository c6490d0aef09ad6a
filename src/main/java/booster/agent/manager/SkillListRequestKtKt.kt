/*
 * Builds a new SkillListRequest by starting from an empty newBuilder, running the block through
 * the Dsl and returning the built message.
 */
@file:JvmMultifileClass
@file:JvmName("SkillListRequestKtKt")

package booster.agent.manager

@kotlinx.rpc.internal.utils.ExperimentalRpcApi
@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializeskillListRequest")
public inline fun skillListRequest(block: booster.agent.manager.SkillListRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillListRequest =
  booster.agent.manager.SkillListRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillListRequest.newBuilder()).apply { block() }._build()

/*
 * Entry points for building SkillPolicy messages with the Dsl: skillPolicy fills a new builder and
 * copy fills one taken from an existing policy, each applying the block before building.
 */
@file:kotlin.jvm.JvmName("SkillPolicyKtKt")

package booster.agent.manager

@OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
@kotlin.jvm.JvmName("-initializeskillPolicy")
public inline fun skillPolicy(block: booster.agent.manager.SkillPolicyKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillPolicy =
  booster.agent.manager.SkillPolicyKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillPolicy.newBuilder()).apply { block() }._build()
/**
 * Flags the block does not touch keep the receiver's values.
 */
@OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
public inline fun booster.agent.manager.BoosterAgentManager.SkillPolicy.copy(block: booster.agent.manager.SkillPolicyKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillPolicy =
  booster.agent.manager.SkillPolicyKt.Dsl._create(this.toBuilder()).apply { block() }._build()

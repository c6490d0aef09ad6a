/*
 * Shares the JvmName and JvmMultifileClass of SkillLinkAgentRequestKt.kt, so both files compile
 * into one facade class.
 */
@file:JvmName("SkillLinkAgentRequestKtKt")
@file:JvmMultifileClass

package booster.agent.manager

/**
 * Starts from newBuilder(), so any field the block does not set keeps its default value in the
 * result.
 */
@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializeskillLinkAgentRequest")
public inline fun skillLinkAgentRequest(block: booster.agent.manager.SkillLinkAgentRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillLinkAgentRequest =
  booster.agent.manager.SkillLinkAgentRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillLinkAgentRequest.newBuilder()).apply { block() }._build()

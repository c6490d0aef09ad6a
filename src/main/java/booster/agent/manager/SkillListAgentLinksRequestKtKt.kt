/*
 * Builds a new SkillListAgentLinksRequest from scratch. Any field the block leaves unset keeps the
 * value newBuilder() gave it.
 */
@file:JvmName("SkillListAgentLinksRequestKtKt")
@file:JvmMultifileClass

package booster.agent.manager

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializeskillListAgentLinksRequest")
public inline fun skillListAgentLinksRequest(block: booster.agent.manager.SkillListAgentLinksRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillListAgentLinksRequest =
  booster.agent.manager.SkillListAgentLinksRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillListAgentLinksRequest.newBuilder()).apply { block() }._build()

/*
 * Builds SkillListAgentLinksResponse messages by running a DSL block on a Dsl wrapped around a
 * builder and then building the result.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeskillListAgentLinksResponse")
inline fun skillListAgentLinksResponse(block: booster.agent.manager.SkillListAgentLinksResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillListAgentLinksResponse =
  booster.agent.manager.SkillListAgentLinksResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SkillListAgentLinksResponse.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder() of the receiver, so fields the block leaves alone keep their values in
 * the new message.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.agent.manager.BoosterAgentManager.SkillListAgentLinksResponse.copy(block: booster.agent.manager.SkillListAgentLinksResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillListAgentLinksResponse =
  booster.agent.manager.SkillListAgentLinksResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

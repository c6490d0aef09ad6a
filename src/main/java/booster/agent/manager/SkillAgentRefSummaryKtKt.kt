/*
 * The copy extension builds a changed copy from toBuilder, so the original message stays as it
 * was; agentLocaleNameOrNull reads that field as null when it is unset.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary.copy(block: `booster`.agent.manager.SkillAgentRefSummaryKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillAgentRefSummary =
  `booster`.agent.manager.SkillAgentRefSummaryKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null instead of the default value when the field is unset.
 */
public val booster.agent.manager.BoosterAgentManager.SkillAgentRefSummaryOrBuilder.agentLocaleNameOrNull: booster.agent.common.BoosterAgentCommon.LocaleString?
  get() = if (hasAgentLocaleName()) getAgentLocaleName() else null

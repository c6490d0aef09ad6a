/*
 * Adds a DSL-based copy that edits a builder made by toBuilder, leaving the receiver unchanged,
 * and a localeNameOrNull accessor that yields null instead of a default when localeName is unset.
 */
package booster.agent.manager

@kotlin.jvm.JvmSynthetic inline fun booster.agent.manager.BoosterAgentManager.SkillDuplicateRequest.copy(block: booster.agent.manager.SkillDuplicateRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.SkillDuplicateRequest =
  booster.agent.manager.SkillDuplicateRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
@get:kotlin.jvm.JvmSynthetic
val booster.agent.manager.BoosterAgentManager.SkillDuplicateRequestOrBuilder.localeNameOrNull: booster.agent.common.BoosterAgentCommon.LocaleString?
  get() = if (hasLocaleName()) getLocaleName() else null

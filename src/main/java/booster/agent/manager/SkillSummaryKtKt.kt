/*
 * Entry points for the SkillSummary DSL. skillSummary starts from a fresh builder and copy starts
 * from this message's toBuilder; both run the block on a Dsl and build a new message, leaving any
 * source message unchanged. The OrNull properties turn unset message fields into null instead of
 * default instances.
 */
@file:kotlin.jvm.JvmName("SkillSummaryKtKt")

package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

/**
 * Builds a [BoosterAgentManager.SkillSummary] by applying [block] to a fresh [SkillSummaryKt.Dsl].
 */
@Suppress("UNUSED_PARAMETER")
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
@kotlin.jvm.JvmName("-initializeskillSummary")
public inline fun skillSummary(block: SkillSummaryKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SkillSummary =
  SkillSummaryKt.Dsl._create(BoosterAgentManager.SkillSummary.newBuilder()).apply { block() }._build()

/**
 * Fields the block does not touch keep this message's values; for example, copy { revision = 3 }
 * changes only revision.
 */
@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
inline fun BoosterAgentManager.SkillSummary.copy(block: SkillSummaryKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SkillSummary =
    SkillSummaryKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@get:kotlin.jvm.JvmSynthetic
public val BoosterAgentManager.SkillSummaryOrBuilder.localeNameOrNull: BoosterAgentCommon.LocaleString?
  get() = if (hasLocaleName()) getLocaleName() else null
@get:kotlin.jvm.JvmSynthetic
public val BoosterAgentManager.SkillSummaryOrBuilder.descriptionOrNull: BoosterAgentCommon.LocaleString?
  get() = if (hasDescription()) getDescription() else null
@get:kotlin.jvm.JvmSynthetic
public val BoosterAgentManager.SkillSummaryOrBuilder.policyOrNull: BoosterAgentManager.SkillPolicy?
  get() = if (hasPolicy()) getPolicy() else null

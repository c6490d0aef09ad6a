/*
 * Provides the two entry points into the DSL. One starts from a fresh builder, the other from an
 * existing message's builder, and both run the block and then build. It also adds a nullable
 * accessor for localeName.
 */
package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

/**
 * Kotlin DSL builders for [BoosterAgentManager.DownloadCloudSkillRequest].
 * Use for creating or copying instances with concise syntax.
 */
@kotlin.jvm.JvmSynthetic
fun _initializedownloadCloudSkillRequest(block: DownloadCloudSkillRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.DownloadCloudSkillRequest {
    // A fresh builder starts with every field at its default, so only the fields the block assigns
    // differ from the default message.
    val builder: BoosterAgentManager.DownloadCloudSkillRequest.Builder = BoosterAgentManager.DownloadCloudSkillRequest.newBuilder()
    val dsl: DownloadCloudSkillRequestKt.Dsl = DownloadCloudSkillRequestKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}

/**
 * Copies this message, then applies [block] via the DSL.
 */
@kotlin.jvm.JvmSynthetic
fun BoosterAgentManager.DownloadCloudSkillRequest.copy(block: DownloadCloudSkillRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.DownloadCloudSkillRequest {
    // Because toBuilder starts from this message's values, the block changes only what it touches,
    // and the receiver itself stays unchanged.
    val builder: BoosterAgentManager.DownloadCloudSkillRequest.Builder = this.toBuilder()
    val dsl = DownloadCloudSkillRequestKt.Dsl._create(builder)
    block(dsl)
    return dsl._build()
}

/**
 * This returns null when localeName is unset, instead of a default LocaleString, so callers can
 * test the result directly.
 */
public val BoosterAgentManager.DownloadCloudSkillRequestOrBuilder.localeNameOrNull: BoosterAgentCommon.LocaleString?
    get() = if (hasLocaleName()) this.localeName else null

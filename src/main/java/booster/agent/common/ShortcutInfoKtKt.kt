/*
 * Top-level entry points for the DSL: shortcutInfo builds a message from a fresh builder, copy
 * starts from a builder of an existing message, and localeNameOrNull maps an unset localeName to
 * null.
 */
@file:JvmName("ShortcutInfoKtKt")

package booster.agent.common

@Suppress("NAME_SHADOWING")
@kotlin.jvm.JvmName("-initializeshortcutInfo")
inline fun shortcutInfo(block: ShortcutInfoKt.Dsl.() -> Unit): BoosterAgentCommon.ShortcutInfo =
    ShortcutInfoKt.Dsl._create(BoosterAgentCommon.ShortcutInfo.newBuilder()).apply { block() }._build()

/**
 * toBuilder leaves the receiver unchanged, so block edits only the returned message.
 */
@kotlin.jvm.JvmSynthetic
inline fun BoosterAgentCommon.ShortcutInfo.copy(block: ShortcutInfoKt.Dsl.() -> Unit): BoosterAgentCommon.ShortcutInfo =
    ShortcutInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()

val BoosterAgentCommon.ShortcutInfoOrBuilder.localeNameOrNull: BoosterAgentCommon.LocaleString?
    get() = if (hasLocaleName()) localeName else null

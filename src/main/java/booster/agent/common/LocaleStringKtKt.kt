/*
 * Copies a LocaleString by wrapping toBuilder() in the DSL, applying block, and then building a
 * new message.
 */
package booster.agent.common

inline fun booster.agent.common.BoosterAgentCommon.LocaleString.copy(block: booster.agent.common.LocaleStringKt.Dsl.() -> kotlin.Unit): booster.agent.common.BoosterAgentCommon.LocaleString =
  booster.agent.common.LocaleStringKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@file:JvmName("AgentInfoKtKt")

package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

/**
 * Builds a new AgentInfo using the DSL.
 */
@JvmName("_initializeagentInfo")
inline fun agentInfo(block: AgentInfoKt.Dsl.() -> Unit): BoosterAgentManager.AgentInfo {
    // The builder starts from newBuilder, so every field the block leaves unset builds with its
    // default.
    val dsl = AgentInfoKt.Dsl._create(BoosterAgentManager.AgentInfo.newBuilder())
    return dsl.apply { block() }._build()
}
/**
 * Returns a copy of this AgentInfo with the changes made in [block].
 */
inline fun BoosterAgentManager.AgentInfo.copy(block: AgentInfoKt.Dsl.() -> Unit): BoosterAgentManager.AgentInfo =
    AgentInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * This gives null instead of a default instance when localeName is unset.
 */
val BoosterAgentManager.AgentInfoOrBuilder.localeNameOrNull: BoosterAgentCommon.LocaleString? get() =
    if (hasLocaleName()) localeName else null

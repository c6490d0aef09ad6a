/*
 * Offers inline entry points to the DSL. One starts from a fresh builder, and copy starts from
 * toBuilder() of an existing response so unchanged fields carry over. taskOrNull returns null
 * instead of the builder's value when hasTask() is false.
 */
@file:JvmName("AgentInstallFromStorePauseResponseKtKt")

package booster.agent.manager

inline fun `_initializeagentInstallFromStorePauseResponse`(block: AgentInstallFromStorePauseResponseKt.Dsl.() -> Unit): BoosterAgentManager.AgentInstallFromStorePauseResponse {
    return AgentInstallFromStorePauseResponseKt.Dsl.`_create`(BoosterAgentManager.AgentInstallFromStorePauseResponse.newBuilder()).apply { block() }.`_build`()
}

inline fun BoosterAgentManager.AgentInstallFromStorePauseResponse.copy(block: AgentInstallFromStorePauseResponseKt.Dsl.() -> Unit): BoosterAgentManager.AgentInstallFromStorePauseResponse = AgentInstallFromStorePauseResponseKt.Dsl.`_create`(this.toBuilder()).apply { block() }.`_build`()

inline val BoosterAgentManager.AgentInstallFromStorePauseResponseOrBuilder.taskOrNull: BoosterAgentManager.AgentInstallFromStoreTask?
    get() = if (this.hasTask()) task else null

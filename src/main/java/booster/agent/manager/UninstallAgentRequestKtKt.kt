/*
 * Offers two inline entry points: uninstallAgentRequest starts from a new builder, and copy starts
 * from an existing message's toBuilder. Both run the DSL block and then build.
 */
@file:JvmName("UninstallAgentRequestKtKt")

package booster.agent.manager

@JvmName("_initializeuninstallAgentRequest")
inline fun uninstallAgentRequest(block: UninstallAgentRequestKt.Dsl.() -> Unit): BoosterAgentManager.UninstallAgentRequest =
    UninstallAgentRequestKt.Dsl._create(BoosterAgentManager.UninstallAgentRequest.newBuilder()).apply { block() }._build()

inline fun BoosterAgentManager.UninstallAgentRequest.copy(block: UninstallAgentRequestKt.Dsl.() -> Unit): BoosterAgentManager.UninstallAgentRequest =
    UninstallAgentRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

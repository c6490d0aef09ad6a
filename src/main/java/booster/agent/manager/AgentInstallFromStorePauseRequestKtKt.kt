/*
 * Provides two entry points to the DSL. One starts from a new, empty builder. The other, copy,
 * starts from an existing message's toBuilder, so values the block leaves alone are kept. Both run
 * the block on a Dsl and return the built message.
 */
package booster.agent.manager

/**
 * Kotlin DSL for creating AgentInstallFromStorePauseRequest messages.
 */
public inline fun _initializeagentInstallFromStorePauseRequest(block: `AgentInstallFromStorePauseRequestKt`.Dsl.() -> Unit): BoosterAgentManager.AgentInstallFromStorePauseRequest {
  val _builder = BoosterAgentManager.AgentInstallFromStorePauseRequest.newBuilder()
  return `AgentInstallFromStorePauseRequestKt`.Dsl._create(_builder).apply { block() }._build()
}

public inline fun BoosterAgentManager.AgentInstallFromStorePauseRequest.copy(block: `AgentInstallFromStorePauseRequestKt`.Dsl.() -> Unit): BoosterAgentManager.AgentInstallFromStorePauseRequest =
  `AgentInstallFromStorePauseRequestKt`.Dsl._create(this.toBuilder()).apply { block() }._build()

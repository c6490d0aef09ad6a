/*
 * Two inline entry points build an AgentManagementResponse through the Dsl wrapper. One starts
 * from a fresh builder and the other from toBuilder of an existing message; each then runs the
 * block and builds.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeagentManagementResponse")
public inline fun agentManagementResponse(block: booster.agent.manager.AgentManagementResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.AgentManagementResponse =
  booster.agent.manager.AgentManagementResponseKt.Dsl._create(booster.agent.manager.BoosterAgentApi.AgentManagementResponse.newBuilder()).apply { block() }._build()

/**
 * The receiver stays unchanged: the block edits a builder seeded from it, and a new message is
 * returned.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentApi.AgentManagementResponse.copy(block: booster.agent.manager.AgentManagementResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.AgentManagementResponse =
  booster.agent.manager.AgentManagementResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

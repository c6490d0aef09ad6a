@file:JvmName("AgentRequestKtKt")
@file:JvmMultifileClass

package booster.agent.manager

/**
 * Builds a new [BoosterAgentApi.AgentRequest] from a fresh builder.
 */
public inline fun _initializeagentRequest(block: booster.agent.manager.AgentRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.AgentRequest =
  booster.agent.manager.AgentRequestKt.Dsl._create(booster.agent.manager.BoosterAgentApi.AgentRequest.newBuilder()).apply { block() }._build()

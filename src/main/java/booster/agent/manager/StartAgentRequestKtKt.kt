/*
 * Builds a new StartAgentRequest by running the DSL block on an empty builder; it shares the
 * StartAgentRequestKtKt facade with copy.
 */
@file:JvmName("StartAgentRequestKtKt")
@file:JvmMultifileClass

package booster.agent.manager

@JvmName("_initializestartAgentRequest")
public fun startAgentRequest(block: booster.agent.manager.StartAgentRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.StartAgentRequest =
  booster.agent.manager.StartAgentRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.StartAgentRequest.newBuilder()).apply { block() }._build()

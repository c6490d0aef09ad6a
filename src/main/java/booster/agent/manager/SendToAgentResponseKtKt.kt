/*
 * The inline entry points build messages through the DSL. copy starts from the existing message's
 * toBuilder, and sendToAgentResponse starts from newBuilder; both run the block and then build.
 */
@file:JvmName("SendToAgentResponseKtKt")

package booster.agent.manager

public inline fun booster.agent.manager.BoosterAgentManager.SendToAgentResponse.copy(
  block: SendToAgentResponseKt.Dsl.() -> Unit,
): booster.agent.manager.BoosterAgentManager.SendToAgentResponse =
    SendToAgentResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null instead of the default value when agentResp is unset.
 */
public val BoosterAgentManager.SendToAgentResponseOrBuilder.agentRespOrNull: BoosterAgentApi.AgentUiResponse?
  get() = if (hasAgentResp()) getAgentResp() else null

@kotlin.jvm.JvmName("_initializesendToAgentResponse")
public inline fun sendToAgentResponse(block: SendToAgentResponseKt.Dsl.() -> Unit): booster.agent.manager.BoosterAgentManager.SendToAgentResponse =
    SendToAgentResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.SendToAgentResponse.newBuilder()).apply { block() }._build()

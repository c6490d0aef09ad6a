package booster.agent.manager

/**
 * Runs block on a fresh builder, so any field the block leaves unset keeps its proto default.
 */
@kotlin.jvm.JvmName(name = "-initializeagentResponse")
public inline fun agentResponse(block: booster.agent.manager.AgentResponseKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentApi.AgentResponse =
    booster.agent.manager.AgentResponseKt.Dsl._create(booster.agent.manager.BoosterAgentApi.AgentResponse.newBuilder()).apply { block() }._build()

/**
 * Starts from this message's builder: fields block does not touch keep their current values, and
 * the receiver stays unchanged.
 */
public inline fun booster.agent.manager.BoosterAgentApi.AgentResponse.copy(block: booster.agent.manager.AgentResponseKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentApi.AgentResponse =
    booster.agent.manager.AgentResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Yields null when the field is unset, rather than the default instance.
 */
public val booster.agent.manager.BoosterAgentApi.AgentResponseOrBuilder.agentManagementOrNull: booster.agent.manager.BoosterAgentApi.AgentManagementResponse?
  get() = if (hasAgentManagement()) getAgentManagement() else null

public val booster.agent.manager.BoosterAgentApi.AgentResponseOrBuilder.orchestrationOperationOrNull: booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponse?
  get() = if (hasOrchestrationOperation()) getOrchestrationOperation() else null

public val booster.agent.manager.BoosterAgentApi.AgentResponseOrBuilder.sendToAgentOrNull: booster.agent.manager.BoosterAgentApi.AgentUiResponse?
  get() = if (hasSendToAgent()) getSendToAgent() else null

/*
 * Builder-style construction and copying of GetActiveAgentResponse through the Dsl. agentOrNull
 * checks hasAgent() first, so an unset agent comes back as null instead of the default instance
 * that getAgent() would return.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializegetActiveAgentResponse")
public inline fun getActiveAgentResponse(block: booster.agent.manager.GetActiveAgentResponseKt.Dsl.() -> Unit): booster.agent.manager.BoosterAgentManager.GetActiveAgentResponse =
        booster.agent.manager.GetActiveAgentResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.GetActiveAgentResponse.newBuilder()).apply { block() }._build()
/**
 * copy starts from toBuilder(), so fields not touched in block keep this message's values.
 */
public inline fun booster.agent.manager.BoosterAgentManager.GetActiveAgentResponse.copy(block: booster.agent.manager.GetActiveAgentResponseKt.Dsl.() -> Unit): booster.agent.manager.BoosterAgentManager.GetActiveAgentResponse =
        booster.agent.manager.GetActiveAgentResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val booster.agent.manager.BoosterAgentManager.GetActiveAgentResponseOrBuilder.agentOrNull:
    booster.agent.manager.BoosterAgentManager.AgentInfo?
  get() = if (hasAgent()) getAgent() else null

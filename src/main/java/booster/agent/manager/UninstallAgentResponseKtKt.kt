/*
 * Entry points for the DSL: uninstallAgentResponse starts from a new builder and copy starts from
 * toBuilder of an existing message. In both cases the block edits a Dsl, then the result is built.
 * agentOrNull gives a nullable read of agent.
 */
package booster.agent.manager

@kotlin.jvm.JvmName("_initializeuninstallAgentResponse")
@kotlin.jvm.JvmSynthetic
public inline fun uninstallAgentResponse(
  block: booster.agent.manager.UninstallAgentResponseKt.Dsl.() -> Unit
): booster.agent.manager.BoosterAgentManager.UninstallAgentResponse {
  val builder = booster.agent.manager.BoosterAgentManager.UninstallAgentResponse.newBuilder()
  return booster.agent.manager.UninstallAgentResponseKt.Dsl._create(builder).apply { block(this) }._build()
}

@kotlin.jvm.JvmSynthetic
public inline fun booster.agent.manager.BoosterAgentManager.UninstallAgentResponse.copy(
  block: booster.agent.manager.UninstallAgentResponseKt.Dsl.() -> Unit
): booster.agent.manager.BoosterAgentManager.UninstallAgentResponse {
  return booster.agent.manager.UninstallAgentResponseKt.Dsl._create(this.toBuilder()).apply { block(this) }._build()
}



/**
 * Returns null when hasAgent is false, instead of whatever getAgent would return.
 */
@get:JvmSynthetic
@get:JvmName("getAgentOrNull")
public val booster.agent.manager.BoosterAgentManager.UninstallAgentResponseOrBuilder.agentOrNull: booster.agent.manager.BoosterAgentManager.AgentInfo?
  get() = if (hasAgent()) getAgent() else null

/*
 * Adds copy, which edits a toBuilder() copy through the DSL, and agentOrNull, which returns null
 * instead of a value when agent is unset.
 */
package booster.agent.manager

public inline fun BoosterAgentManager.GetAgentResponse.copy(block: GetAgentResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.GetAgentResponse =
  GetAgentResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
@kotlin.Suppress("UNCHECKED_CAST")
public val BoosterAgentManager.GetAgentResponseOrBuilder.agentOrNull: BoosterAgentManager.AgentInfo?
  get() = if (hasAgent()) getAgent() else null

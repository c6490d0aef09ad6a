/*
 * Gives Kotlin entry points for CurrentAgentChangedEvent. A new message is built from an empty
 * builder, a copy is built from toBuilder so it starts with the existing values, and agent can be
 * read as a nullable value.
 */
package booster.agent.manager

@JvmName("_initializecurrentAgentChangedEvent")
public inline fun currentAgentChangedEvent(block: booster.agent.manager.CurrentAgentChangedEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentAppEvent.CurrentAgentChangedEvent =
  booster.agent.manager.CurrentAgentChangedEventKt.Dsl._create(booster.agent.manager.BoosterAgentAppEvent.CurrentAgentChangedEvent.newBuilder()).apply { block() }._build()
/**
 * Copies the given message and applies changes from `block`.
 */
public inline fun booster.agent.manager.BoosterAgentAppEvent.CurrentAgentChangedEvent.copy(block: booster.agent.manager.CurrentAgentChangedEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentAppEvent.CurrentAgentChangedEvent =
  booster.agent.manager.CurrentAgentChangedEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when hasAgent is false, so callers can tell an unset agent apart from any value
 * getAgent would return.
 */
public val booster.agent.manager.BoosterAgentAppEvent.CurrentAgentChangedEventOrBuilder.agentOrNull: booster.agent.manager.BoosterAgentManager.AgentInfo?
  get() = if (hasAgent()) {
    getAgent()
  } else {
    null
  }

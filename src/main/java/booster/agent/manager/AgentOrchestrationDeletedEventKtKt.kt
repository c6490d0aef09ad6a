package booster.agent.manager

/**
 * Builds a [booster.agent.manager.BoosterAgentEvent.AgentOrchestrationDeletedEvent] through the DSL.
 */
@kotlin.jvm.JvmName("_initializeagentOrchestrationDeletedEvent")
public inline fun agentOrchestrationDeletedEvent(block: booster.agent.manager.AgentOrchestrationDeletedEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.AgentOrchestrationDeletedEvent =
  booster.agent.manager.AgentOrchestrationDeletedEventKt.Dsl._create(booster.agent.manager.BoosterAgentEvent.AgentOrchestrationDeletedEvent.newBuilder()).apply { block() }._build()
/**
 * Returns a copy of this event changed by [block].
 */
public inline fun booster.agent.manager.BoosterAgentEvent.AgentOrchestrationDeletedEvent.copy(block: booster.agent.manager.AgentOrchestrationDeletedEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.AgentOrchestrationDeletedEvent =
  booster.agent.manager.AgentOrchestrationDeletedEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()

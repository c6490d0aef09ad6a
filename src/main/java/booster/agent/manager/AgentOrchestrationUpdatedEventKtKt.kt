/*
 * Top-level entry points for building the event with a Kotlin block.
 * agentOrchestrationUpdatedEvent starts from an empty newBuilder, while copy starts from
 * toBuilder, so any field the block leaves alone keeps its existing value.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.AgentOrchestrationUpdatedEvent`
 */
@kotlin.jvm.JvmName("_initializeagentOrchestrationUpdatedEvent")
@kotlin.jvm.JvmSynthetic
public inline fun agentOrchestrationUpdatedEvent(block: booster.agent.manager.AgentOrchestrationUpdatedEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.AgentOrchestrationUpdatedEvent =
  booster.agent.manager.AgentOrchestrationUpdatedEventKt.Dsl._create(booster.agent.manager.BoosterAgentEvent.AgentOrchestrationUpdatedEvent.newBuilder()).apply { block() }._build()
public inline fun booster.agent.manager.BoosterAgentEvent.AgentOrchestrationUpdatedEvent.copy(block: booster.agent.manager.AgentOrchestrationUpdatedEventKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentEvent.AgentOrchestrationUpdatedEvent =
  booster.agent.manager.AgentOrchestrationUpdatedEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null instead of the field's default when hasOrch is false.
 */
@get:kotlin.jvm.JvmSynthetic
public inline val booster.agent.manager.BoosterAgentEvent.AgentOrchestrationUpdatedEventOrBuilder.orchOrNull: booster.agent.manager.BoosterAgentApi.OrchestrationInfo?
  get() = if (hasOrch()) getOrch() else null

/*
 * Provides inline entry points for the Dsl: one builds a new event from an empty builder, and the
 * other copies an existing event through toBuilder, so the original message stays unchanged. It
 * also adds nullable accessors that check the has method first, so an unset case reads as null.
 */
@file:JvmName("AgentOrchestrationTeachingEventKtKt")

package booster.agent.manager

@kotlin.jvm.JvmSynthetic
@kotlin.PublishedApi
internal inline fun _initializeagentOrchestrationTeachingEvent(block: AgentOrchestrationTeachingEventKt.Dsl.() -> kotlin.Unit): BoosterAgentEvent.AgentOrchestrationTeachingEvent {
  val builder = BoosterAgentEvent.AgentOrchestrationTeachingEvent.newBuilder()
  return AgentOrchestrationTeachingEventKt.Dsl._create(builder).apply { block() }._build()
}
public inline fun BoosterAgentEvent.AgentOrchestrationTeachingEvent.copy(block: AgentOrchestrationTeachingEventKt.Dsl.() -> kotlin.Unit): BoosterAgentEvent.AgentOrchestrationTeachingEvent =
  AgentOrchestrationTeachingEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Without the hasData guard, an unset data field would be returned by the getter rather than as
 * null.
 */
public val BoosterAgentEvent.AgentOrchestrationTeachingEventOrBuilder.dataOrNull: BoosterAgentEvent.TeachingData?
  get() = if (hasData()) this.data else null

public val BoosterAgentEvent.AgentOrchestrationTeachingEventOrBuilder.stoppedOrNull: BoosterAgentEvent.TeachingStopped?
  get() = if (hasStopped()) this.stopped else null

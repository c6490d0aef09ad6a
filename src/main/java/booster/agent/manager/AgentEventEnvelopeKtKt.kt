/*
 * Kotlin DSL helpers for the AgentEventEnvelope protobuf message. agentEventEnvelope starts from a
 * fresh builder and copy starts from toBuilder of an existing envelope; both run the caller's
 * block on the Dsl wrapper, then build. Each OrNull property returns its sub-event only when its
 * has-method reports it set, and null otherwise rather than a default instance.
 */
@file:JvmName("AgentEventEnvelopeKtKt")

package booster.agent.manager

/**
 * Builds a new AgentEventEnvelope using the DSL.
 */
@JvmName("_initializeagentEventEnvelope")
inline fun agentEventEnvelope(block: AgentEventEnvelopeKt.Dsl.() -> Unit): BoosterAgentEvent.AgentEventEnvelope {
    // The Dsl wraps a builder created just for this call, so changes made in block reach nothing
    // else.
    val dsl = AgentEventEnvelopeKt.Dsl._create(BoosterAgentEvent.AgentEventEnvelope.newBuilder())
    // block runs before _build, so every field it sets ends up in the returned envelope.
    return dsl.apply { block() }._build()
}
/**
 * Returns a copy of this envelope with the changes made in [block].
 */
inline fun BoosterAgentEvent.AgentEventEnvelope.copy(block: AgentEventEnvelopeKt.Dsl.() -> Unit): BoosterAgentEvent.AgentEventEnvelope =
    AgentEventEnvelopeKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * These properties extend the OrBuilder interface, so they read both built envelopes and builders.
 */
val BoosterAgentEvent.AgentEventEnvelopeOrBuilder.componentPushMessageOrNull: BoosterAgentEvent.AgentComponentPushMessageEvent? get() =
    if (hasComponentPushMessage()) componentPushMessage else null

val BoosterAgentEvent.AgentEventEnvelopeOrBuilder.orchDeletedOrNull: BoosterAgentEvent.AgentOrchestrationDeletedEvent? get() =
    if (hasOrchDeleted()) orchDeleted else null

val BoosterAgentEvent.AgentEventEnvelopeOrBuilder.orchTeachingPublishOrNull: BoosterAgentEvent.AgentOrchestrationTeachingEvent? get() =
    if (hasOrchTeachingPublish()) orchTeachingPublish else null

val BoosterAgentEvent.AgentEventEnvelopeOrBuilder.orchUpdatedOrNull: BoosterAgentEvent.AgentOrchestrationUpdatedEvent? get() =
    if (hasOrchUpdated()) orchUpdated else null

val BoosterAgentEvent.AgentEventEnvelopeOrBuilder.stateTransitionOrNull: BoosterAgentEvent.AgentStateTransitionEvent? get() =
    if (hasStateTransition()) stateTransition else null

val BoosterAgentEvent.AgentEventEnvelopeOrBuilder.uiComponentsChangedOrNull: BoosterAgentEvent.AgentUiComponentsChangedEvent? get() =
    if (hasUiComponentsChanged()) uiComponentsChanged else null

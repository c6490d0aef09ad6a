/*
 * Builds and copies the protobuf message types of this package through a builder-lambda API. Each
 * message gets a companion invoke operator that creates its Internal implementation, lets the
 * caller's lambda set fields on it through the Builder interface, checks required fields, and
 * returns that same object as the message. Each copy calls copyInternal on the asInternal view
 * with an optional lambda. Three types also expose a presence property read from the internal
 * _presence field. Every function here is a short delegation, so the real behaviour lives in the
 * Internal classes.
 */
@file:Suppress("UNCHECKED_CAST")

package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

operator fun AgentComponentPushMessageEvent.Companion.invoke(body: AgentComponentPushMessageEvent.Builder.() -> Unit): AgentComponentPushMessageEvent {
    // The Internal instance serves as both the Builder passed to body and the message that is
    // returned, so there is no separate build step or second object.
    val _builder = AgentComponentPushMessageEventInternal()
    body(_builder)
    // This runs only after body, so it sees the fields the lambda set; if body throws, the check
    // never runs and nothing is returned.
    _builder.checkRequiredFields()
    // The caller receives the instance the lambda mutated, so a Builder reference kept outside
    // body still points at the returned message.
    return _builder
}
/**
 * Reads _presence straight from the internal view; in this file only
 * AgentComponentPushMessageEvent, AgentOrchestrationUpdatedEvent and TeachingData get this
 * property.
 */
val AgentComponentPushMessageEvent.presence
    inline get() = asInternal()._presence
/**
 * With the default empty lambda, the result is whatever copyInternal yields when no fields change.
 */
fun AgentComponentPushMessageEvent.copy(body: AgentComponentPushMessageEvent.Builder.() -> Unit = {}) =
    asInternal().copyInternal(body)

/**
 * Follows the same steps as above: create the Internal, apply body, check required fields, then
 * return it.
 */
operator fun AgentEventEnvelope.Companion.invoke(body: AgentEventEnvelope.Builder.() -> Unit): AgentEventEnvelope {
    val _builder = AgentEventEnvelopeInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
fun AgentEventEnvelope.copy(body: AgentEventEnvelope.Builder.() -> Unit = {}) = asInternal().copyInternal(body)

operator fun AgentOrchestrationDeletedEvent.Companion.invoke(body: AgentOrchestrationDeletedEvent.Builder.() -> Unit): AgentOrchestrationDeletedEvent {
    val _builder = AgentOrchestrationDeletedEventInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
fun AgentOrchestrationDeletedEvent.copy(body: AgentOrchestrationDeletedEvent.Builder.() -> Unit = {}) = asInternal().copyInternal(body)

operator fun AgentOrchestrationTeachingEvent.Companion.invoke(body: AgentOrchestrationTeachingEvent.Builder.() -> Unit): AgentOrchestrationTeachingEvent {
    val _builder = AgentOrchestrationTeachingEventInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
fun AgentOrchestrationTeachingEvent.copy(body: AgentOrchestrationTeachingEvent.Builder.() -> Unit = {}) =
    asInternal().copyInternal(body)

operator fun AgentOrchestrationUpdatedEvent.Companion.invoke(body: AgentOrchestrationUpdatedEvent.Builder.() -> Unit): AgentOrchestrationUpdatedEvent {
    val _builder = AgentOrchestrationUpdatedEventInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
val AgentOrchestrationUpdatedEvent.presence
    inline get() = asInternal()._presence
fun AgentOrchestrationUpdatedEvent.copy(body: AgentOrchestrationUpdatedEvent.Builder.() -> Unit = {}) =
    asInternal().copyInternal(body)

operator fun AgentStateTransitionEvent.Companion.invoke(body: AgentStateTransitionEvent.Builder.() -> Unit): AgentStateTransitionEvent {
    val _builder = AgentStateTransitionEventInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
fun AgentStateTransitionEvent.copy(body: AgentStateTransitionEvent.Builder.() -> Unit = {}) =
    asInternal().copyInternal(body)

operator fun AgentUiComponentsChangedEvent.Companion.invoke(body: AgentUiComponentsChangedEvent.Builder.() -> Unit): AgentUiComponentsChangedEvent {
    val _builder = AgentUiComponentsChangedEventInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
fun AgentUiComponentsChangedEvent.copy(body: AgentUiComponentsChangedEvent.Builder.() -> Unit = {}) =
    asInternal().copyInternal(body)

operator fun ComponentList.Companion.invoke(body: ComponentList.Builder.() -> Unit): ComponentList {
    val _builder = ComponentListInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
fun ComponentList.copy(body: ComponentList.Builder.() -> Unit = {}) = asInternal().copyInternal(body)

operator fun DeletedComponent.Companion.invoke(body: DeletedComponent.Builder.() -> Unit): DeletedComponent {
    val _builder = DeletedComponentInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
fun DeletedComponent.copy(body: DeletedComponent.Builder.() -> Unit = {}) = asInternal().copyInternal(body)

operator fun DeletedComponents.Companion.invoke(body: DeletedComponents.Builder.() -> Unit): DeletedComponents {
    val _builder = DeletedComponentsInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
fun DeletedComponents.copy(body: DeletedComponents.Builder.() -> Unit = {}) = asInternal().copyInternal(body)

operator fun TeachingData.Companion.invoke(body: TeachingData.Builder.() -> Unit): TeachingData {
    val _builder = TeachingDataInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
/**
 * As with the other two presence properties, the inline getter calls asInternal again on every
 * access.
 */
val TeachingData.presence
    inline get() = asInternal()._presence
fun TeachingData.copy(body: TeachingData.Builder.() -> Unit = {}) = asInternal().copyInternal(body)

/**
 * Unlike TeachingData, TeachingStopped has no presence property here.
 */
operator fun TeachingStopped.Companion.invoke(body: TeachingStopped.Builder.() -> Unit): TeachingStopped {
    val _builder = TeachingStoppedInternal()
    body(_builder)
    _builder.checkRequiredFields()
    return _builder
}
fun TeachingStopped.copy(body: TeachingStopped.Builder.() -> Unit = {}) = asInternal().copyInternal(body)

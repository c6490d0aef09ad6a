/*
 * Adds factory operators on the companions of four app event messages, copy functions for the same
 * four and a presence getter, all delegating to the internal classes. Each factory builds a fresh
 * internal instance and lets the caller's block fill it through the Builder type. It then runs
 * checkRequiredFields and returns that same instance.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public fun AppEventEnvelope.copy(body: (AppEventEnvelope.Builder) -> Unit = {}): AppEventEnvelope =
    this.asInternal().copyInternal(body)

/**
 * Exposes the internal _presence value read-only; asInternal is called on each read.
 */
public val CurrentAgentChangedEvent.presence: CurrentAgentChangedEventPresence
    get() = this.asInternal()._presence

/**
 * The block runs before checkRequiredFields, so every required field must be set inside it; an
 * exception thrown by the block propagates before the check.
 */
public operator fun AppEventEnvelope.Companion.invoke(body: (AppEventEnvelope.Builder) -> Unit): AppEventEnvelope =
    AppEventEnvelopeInternal().also { body(it); it.checkRequiredFields() }

/**
 * Unlike the factories, copy defaults to an empty block and so can be called with no argument.
 */
public fun CurrentAgentChangedEvent.copy(body: (CurrentAgentChangedEvent.Builder) -> Unit = {}): CurrentAgentChangedEvent =
    this.asInternal().copyInternal(body)

public fun CurrentAgentNotificationEvent.copy(
    body: (CurrentAgentNotificationEvent.Builder) -> Unit = {}
): CurrentAgentNotificationEvent =
    this.asInternal().copyInternal(body)

public fun AgentInstallFromStoreProgressEvent.copy(
    body: (AgentInstallFromStoreProgressEvent.Builder) -> Unit = {}
): AgentInstallFromStoreProgressEvent =
    this.asInternal().copyInternal(body)

public operator fun CurrentAgentChangedEvent.Companion.invoke(
    body: (CurrentAgentChangedEvent.Builder) -> Unit
): CurrentAgentChangedEvent =
    CurrentAgentChangedEventInternal().also { body(it); it.checkRequiredFields() }

public operator fun CurrentAgentNotificationEvent.Companion.invoke(
    body: (CurrentAgentNotificationEvent.Builder) -> Unit
): CurrentAgentNotificationEvent =
    CurrentAgentNotificationEventInternal().also { body(it); it.checkRequiredFields() }

public operator fun AgentInstallFromStoreProgressEvent.Companion.invoke(
    body: (AgentInstallFromStoreProgressEvent.Builder) -> Unit
): AgentInstallFromStoreProgressEvent =
    AgentInstallFromStoreProgressEventInternal().also { body(it); it.checkRequiredFields() }

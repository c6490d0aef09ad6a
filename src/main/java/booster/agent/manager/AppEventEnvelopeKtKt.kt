/*
 * Adds a copy function and null-returning accessors for AppEventEnvelope, in the same
 * AppEventEnvelopeKtKt JVM facade. copy starts from toBuilder(), so the block edits a builder
 * seeded with this message's fields and a new message is returned.
 */
@file:JvmMultifileClass
@file:JvmName("AppEventEnvelopeKtKt")

package booster.agent.manager

public inline fun BoosterAgentAppEvent.AppEventEnvelope.copy(block: AppEventEnvelopeKt.Dsl.() -> kotlin.Unit): BoosterAgentAppEvent.AppEventEnvelope =
    AppEventEnvelopeKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Each OrNull property checks the matching has call first and returns null when the field is
 * unset, so callers can tell absence apart from a set value. Through AppEventEnvelopeOrBuilder, it
 * works on both messages and builders.
 */
public val BoosterAgentAppEvent.AppEventEnvelopeOrBuilder.agentEventOrNull: BoosterAgentEvent.AgentEventEnvelope? get() = if (this.hasAgentEvent()) {
        this.agentEvent
} else {
        null
    }

public val BoosterAgentAppEvent.AppEventEnvelopeOrBuilder.agentInstallFromStoreProgressOrNull: BoosterAgentAppEvent.AgentInstallFromStoreProgressEvent? get() = if (this.hasAgentInstallFromStoreProgress()) {
        this.agentInstallFromStoreProgress
} else {
        null
    }

public val BoosterAgentAppEvent.AppEventEnvelopeOrBuilder.currentAgentChangedOrNull: BoosterAgentAppEvent.CurrentAgentChangedEvent? get() = if (this.hasCurrentAgentChanged()) {
        this.currentAgentChanged
} else {
        null
    }

public val BoosterAgentAppEvent.AppEventEnvelopeOrBuilder.currentAgentNotificationOrNull: BoosterAgentAppEvent.CurrentAgentNotificationEvent? get() = if (this.hasCurrentAgentNotification()) {
        this.currentAgentNotification
} else {
        null
    }

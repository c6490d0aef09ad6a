/*
 * Top-level functions that run a Dsl block on a builder and return the built message.
 */
@file:kotlin.jvm.JvmName("CurrentAgentNotificationEventKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("-initializecurrentAgentNotificationEvent")
public inline fun currentAgentNotificationEvent(block: CurrentAgentNotificationEventKt.Dsl.() -> kotlin.Unit): BoosterAgentAppEvent.CurrentAgentNotificationEvent =
    CurrentAgentNotificationEventKt.Dsl._create(BoosterAgentAppEvent.CurrentAgentNotificationEvent.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder, so any field the block leaves alone keeps the original message's value.
 */
public inline fun BoosterAgentAppEvent.CurrentAgentNotificationEvent.copy(block: CurrentAgentNotificationEventKt.Dsl.() -> kotlin.Unit): BoosterAgentAppEvent.CurrentAgentNotificationEvent =
    CurrentAgentNotificationEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Adds builder-style entry points for the event. Both functions run the DSL block over a builder
 * and then build it. The first starts from an empty builder, and the second starts from toBuilder
 * of an existing event. messageOrNull turns an unset message into null.
 */
@file:JvmName("AgentComponentPushMessageEventKtKt")

package booster.agent.manager

import com.google.protobuf.Value

@JvmName("-initializeagentComponentPushMessageEvent")
public inline fun agentComponentPushMessageEvent(block: AgentComponentPushMessageEventKt.Dsl.() -> kotlin.Unit): BoosterAgentEvent.AgentComponentPushMessageEvent =
  AgentComponentPushMessageEventKt.Dsl._create(BoosterAgentEvent.AgentComponentPushMessageEvent.newBuilder()).apply { block() }._build()

/**
 * Fields the block leaves alone keep the values of the receiver.
 */
public inline fun BoosterAgentEvent.AgentComponentPushMessageEvent.copy(block: @kotlin.ExtensionFunctionType AgentComponentPushMessageEventKt.Dsl.() -> kotlin.Unit): BoosterAgentEvent.AgentComponentPushMessageEvent =
  AgentComponentPushMessageEventKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * The message if it is set, otherwise null.
 */
public val BoosterAgentEvent.AgentComponentPushMessageEventOrBuilder.messageOrNull: Value?
  get() = if (hasMessage()) getMessage() else null

/*
 * Offers the entry points for the RpcResponse DSL: one builds a message from a fresh builder, one
 * from the builder of an existing message, and an extension gives the header only when it is set.
 */
@file:JvmName("RpcResponseKtKt")

package booster.agent.base

/**
 * Constructs a new [booster.agent.base.BoosterAgentBase.RpcResponse] using a type-safe Kotlin DSL.
 * For more information, see the documentation for [RpcResponseKt].
 */
@JvmName("_initializerpcResponse")
public inline fun RpcResponse(block: booster.agent.base.RpcResponseKt.Dsl.() -> kotlin.Unit): booster.agent.base.BoosterAgentBase.RpcResponse =
  booster.agent.base.RpcResponseKt.Dsl._create(booster.agent.base.BoosterAgentBase.RpcResponse.newBuilder()).apply { block() }._build()

/**
 * Starting from toBuilder() means fields the block leaves alone keep the receiver's values, and
 * the receiver itself stays unchanged.
 */
public inline fun booster.agent.base.BoosterAgentBase.RpcResponse.copy(block: booster.agent.base.RpcResponseKt.Dsl.() -> kotlin.Unit): booster.agent.base.BoosterAgentBase.RpcResponse
 = booster.agent.base.RpcResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

internal val booster.agent.base.BoosterAgentBase.RpcResponseOrBuilder.headerOrNull: booster.agent.base.BoosterAgentBase.RpcResponseHeader? get() =
  if (hasHeader()) header else null

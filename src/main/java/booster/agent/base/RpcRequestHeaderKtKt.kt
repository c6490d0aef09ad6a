/*
 * Entry points for the DSL: one starts from newBuilder, the other from this message's toBuilder,
 * runs the block, then builds.
 */
@file:JvmName("RpcRequestHeaderKtKt")

package booster.agent.base

public inline fun _initializerpcRequestHeader(block: RpcRequestHeaderKt.Dsl.() -> kotlin.Unit): BoosterAgentBase.RpcRequestHeader =
    RpcRequestHeaderKt.Dsl._create(BoosterAgentBase.RpcRequestHeader.newBuilder()).apply { block() }._build()

public inline fun BoosterAgentBase.RpcRequestHeader.copy(block: RpcRequestHeaderKt.Dsl.() -> kotlin.Unit): BoosterAgentBase.RpcRequestHeader =
    RpcRequestHeaderKt.Dsl._create(this.toBuilder()).apply { block() }._build()

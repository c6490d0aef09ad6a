/*
 * rpcResponse fills a fresh RpcResponse builder through the DSL block and builds it. copy applies
 * the block to toBuilder of the receiver, so r.copy { serverVersion = 2 } changes only
 * serverVersion.
 */
@file:JvmName("RpcResponseKtKt")
@file:Suppress("DEPRECATION")

package booster.proto

@kotlin.jvm.JvmName("_initializerpcResponse")
public inline fun rpcResponse(block: booster.proto.RpcResponseKt.Dsl.() -> kotlin.Unit): booster.proto.Base.RpcResponse =
  booster.proto.RpcResponseKt.Dsl._create(booster.proto.Base.RpcResponse.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.Base.RpcResponse.copy(block: booster.proto.RpcResponseKt.Dsl.() -> kotlin.Unit): booster.proto.Base.RpcResponse =
  booster.proto.RpcResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

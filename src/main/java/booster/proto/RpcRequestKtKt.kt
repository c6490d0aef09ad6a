/*
 * rpcRequest builds a request from a DSL block on a fresh builder, so any field the block skips
 * reads as its default, such as clientVersion 0. copy starts from the receiver's values instead
 * and leaves the receiver unchanged.
 */
@file:JvmName("RpcRequestKtKt")
@file:Suppress("DEPRECATION")

package booster.proto

@kotlin.jvm.JvmName("_initializerpcRequest")
public inline fun rpcRequest(block: booster.proto.RpcRequestKt.Dsl.() -> kotlin.Unit): booster.proto.Base.RpcRequest =
  booster.proto.RpcRequestKt.Dsl._create(booster.proto.Base.RpcRequest.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.Base.RpcRequest.copy(block: booster.proto.RpcRequestKt.Dsl.() -> kotlin.Unit): booster.proto.Base.RpcRequest =
  booster.proto.RpcRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

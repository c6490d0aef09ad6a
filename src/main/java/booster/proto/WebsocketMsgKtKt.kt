/*
 * websocketMsg builds a message from a DSL block on a fresh builder. copy applies the block to the
 * receiver's toBuilder, so m.copy { msgIdValue = 3 } yields a new message with only the id changed
 * and leaves m untouched.
 */
@file:JvmName("WebsocketMsgKtKt")
@file:Suppress("DEPRECATION")

package booster.proto

@kotlin.jvm.JvmName("_initializewebsocketMsg")
public inline fun websocketMsg(block: booster.proto.WebsocketMsgKt.Dsl.() -> kotlin.Unit): booster.proto.Base.WebsocketMsg =
  booster.proto.WebsocketMsgKt.Dsl._create(booster.proto.Base.WebsocketMsg.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.Base.WebsocketMsg.copy(block: booster.proto.WebsocketMsgKt.Dsl.() -> kotlin.Unit): booster.proto.Base.WebsocketMsg =
  booster.proto.WebsocketMsgKt.Dsl._create(this.toBuilder()).apply { block() }._build()

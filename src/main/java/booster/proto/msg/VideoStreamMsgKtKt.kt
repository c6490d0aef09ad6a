/*
 * videoStreamMsg builds a VideoStreamMsg from an empty builder after running the block. copy does
 * the same on this message's toBuilder, so the original message stays as it was.
 */
@file:JvmName("VideoStreamMsgKtKt")

package booster.proto.msg

@kotlin.jvm.JvmName("-initializevideoStreamMsg")
inline fun videoStreamMsg(block: booster.proto.msg.VideoStreamMsgKt.Dsl.() -> kotlin.Unit): booster.proto.msg.Msg.VideoStreamMsg =
  booster.proto.msg.VideoStreamMsgKt.Dsl._create(booster.proto.msg.Msg.VideoStreamMsg.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.msg.Msg.VideoStreamMsg.copy(block: booster.proto.msg.VideoStreamMsgKt.Dsl.() -> kotlin.Unit): booster.proto.msg.Msg.VideoStreamMsg =
  booster.proto.msg.VideoStreamMsgKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * robotStatusMsg and copy run a DSL block against a fresh builder or one from toBuilder, then
 * build it. The two OrNull properties map an unset robotInfo or robotStatus to null.
 */
@file:JvmName("RobotStatusMsgKtKt")

package booster.proto.msg

@kotlin.jvm.JvmName("-initializerobotStatusMsg")
inline fun robotStatusMsg(block: booster.proto.msg.RobotStatusMsgKt.Dsl.() -> kotlin.Unit): booster.proto.msg.Msg.RobotStatusMsg =
  booster.proto.msg.RobotStatusMsgKt.Dsl._create(booster.proto.msg.Msg.RobotStatusMsg.newBuilder()).apply { block() }._build()
inline fun booster.proto.msg.Msg.RobotStatusMsg.copy(block: booster.proto.msg.RobotStatusMsgKt.Dsl.() -> kotlin.Unit): booster.proto.msg.Msg.RobotStatusMsg =
  booster.proto.msg.RobotStatusMsgKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Extends the OrBuilder interface, so it works on both built messages and builders.
 */
val booster.proto.msg.Msg.RobotStatusMsgOrBuilder.robotInfoOrNull: booster.proto.Entity.RobotInfo?
  get() = if (hasRobotInfo()) getRobotInfo() else null
val booster.proto.msg.Msg.RobotStatusMsgOrBuilder.robotStatusOrNull: booster.proto.Entity.RobotStatus?
  get() = if (hasRobotStatus()) getRobotStatus() else null

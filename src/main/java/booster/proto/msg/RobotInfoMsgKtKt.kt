/*
 * robotInfoMsg builds a RobotInfoMsg from an empty builder, and copy edits a builder taken from an
 * existing message. robotInfoOrNull turns an unset robotInfo into null rather than the default
 * instance.
 */
@file:JvmName("RobotInfoMsgKtKt")

package booster.proto.msg

@kotlin.jvm.JvmName("-initializerobotInfoMsg")
inline fun robotInfoMsg(block: booster.proto.msg.RobotInfoMsgKt.Dsl.() -> kotlin.Unit): booster.proto.msg.Msg.RobotInfoMsg =
  booster.proto.msg.RobotInfoMsgKt.Dsl._create(booster.proto.msg.Msg.RobotInfoMsg.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline public fun booster.proto.msg.Msg.RobotInfoMsg.copy(block: booster.proto.msg.RobotInfoMsgKt.Dsl.() -> kotlin.Unit): booster.proto.msg.Msg.RobotInfoMsg =
  booster.proto.msg.RobotInfoMsgKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public val booster.proto.msg.Msg.RobotInfoMsgOrBuilder.robotInfoOrNull: booster.proto.Entity.RobotInfo?
  get() = if (hasRobotInfo()) getRobotInfo() else null

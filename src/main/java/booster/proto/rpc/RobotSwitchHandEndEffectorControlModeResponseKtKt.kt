/*
 * Entry points for the RobotSwitchHandEndEffectorControlModeResponse DSL: one wraps a new builder,
 * the other wraps toBuilder of the receiver, and each runs the block and returns the built
 * message.
 */
package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotSwitchHandEndEffectorControlModeResponse")
public inline fun robotSwitchHandEndEffectorControlModeResponse(block: RobotSwitchHandEndEffectorControlModeResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeResponse =
  RobotSwitchHandEndEffectorControlModeResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeResponse.newBuilder()).apply { block() }._build()

/**
 * The DSL exposes no fields for this message, so copy returns a message equal in content to the
 * receiver.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeResponse.copy(block: RobotSwitchHandEndEffectorControlModeResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeResponse =
  RobotSwitchHandEndEffectorControlModeResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Builds RobotSwitchHandEndEffectorControlModeRequest messages by running a DSL block over a
 * builder, either empty or seeded from an existing message, then building it.
 */
package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotSwitchHandEndEffectorControlModeRequest")
public inline fun robotSwitchHandEndEffectorControlModeRequest(block: RobotSwitchHandEndEffectorControlModeRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeRequest =
  RobotSwitchHandEndEffectorControlModeRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeRequest.newBuilder()).apply { block() }._build()

/**
 * For example, calling copy with a block that sets switchOn to false on a message whose switchOn
 * is true gives a new message with false while the receiver keeps true.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeRequest.copy(block: RobotSwitchHandEndEffectorControlModeRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeRequest =
  RobotSwitchHandEndEffectorControlModeRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

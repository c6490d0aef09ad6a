/*
 * Builds RobotDanceRequest messages by running a receiver block on RobotDanceRequestKt.Dsl,
 * starting either empty or from an existing message.
 */
@file:kotlin.jvm.JvmName("RobotDanceRequestKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotDanceRequest")
public inline fun robotDanceRequest(block: RobotDanceRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotDanceRequest =
  RobotDanceRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotDanceRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so fields the block leaves alone keep the receiver's values.
 */
public inline fun booster.proto.rpc.Rpc.RobotDanceRequest.copy(block: RobotDanceRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotDanceRequest =
  RobotDanceRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

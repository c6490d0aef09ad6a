/*
 * Builds RobotStopDanceRequest messages through the DSL, either from an empty builder or from a
 * copy of an existing message's fields.
 */
package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotStopDanceRequest")
public inline fun robotStopDanceRequest(block: RobotStopDanceRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotStopDanceRequest =
  RobotStopDanceRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotStopDanceRequest.newBuilder()).apply { block() }._build()

/**
 * Starting from toBuilder keeps every field of the source; the block then edits that builder
 * before build.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotStopDanceRequest.copy(block: RobotStopDanceRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotStopDanceRequest =
  RobotStopDanceRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

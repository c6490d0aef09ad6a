/*
 * Top-level entry points for the RobotStepOnSpotResponse DSL: one starts from a fresh builder, the
 * other from toBuilder of an existing message, and both run the block then build.
 */
package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotStepOnSpotResponse")
public inline fun robotStepOnSpotResponse(block: RobotStepOnSpotResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotStepOnSpotResponse =
  RobotStepOnSpotResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotStepOnSpotResponse.newBuilder()).apply { block() }._build()

/**
 * The receiver is immutable, so copy returns a new message and leaves the original as it was.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotStepOnSpotResponse.copy(block: RobotStepOnSpotResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotStepOnSpotResponse =
  RobotStepOnSpotResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

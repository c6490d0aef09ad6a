/*
 * Creates RobotStopDanceResponse messages with a DSL block, either new from newBuilder or derived
 * from an existing message through toBuilder.
 */
package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotStopDanceResponse")
public inline fun robotStopDanceResponse(block: RobotStopDanceResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotStopDanceResponse =
  RobotStopDanceResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotStopDanceResponse.newBuilder()).apply { block() }._build()

/**
 * Because protobuf messages are immutable, copy yields a separate message and the source stays
 * unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotStopDanceResponse.copy(block: RobotStopDanceResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotStopDanceResponse =
  RobotStopDanceResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Produces RobotWaveHandResponse messages from a DSL block, starting either from an empty builder
 * or from the receiver's toBuilder.
 */
package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotWaveHandResponse")
public inline fun robotWaveHandResponse(block: RobotWaveHandResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotWaveHandResponse =
  RobotWaveHandResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotWaveHandResponse.newBuilder()).apply { block() }._build()

/**
 * Returns a new message; the receiver is immutable and stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotWaveHandResponse.copy(block: RobotWaveHandResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotWaveHandResponse =
  RobotWaveHandResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

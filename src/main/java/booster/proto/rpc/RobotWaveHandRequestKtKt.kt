/*
 * Builds RobotWaveHandRequest messages by running a DSL block over a new builder or over toBuilder
 * of an existing message.
 */
package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotWaveHandRequest")
public inline fun robotWaveHandRequest(block: RobotWaveHandRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotWaveHandRequest =
  RobotWaveHandRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotWaveHandRequest.newBuilder()).apply { block() }._build()

/**
 * Fields the block leaves alone keep the receiver's values in the new message.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotWaveHandRequest.copy(block: RobotWaveHandRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotWaveHandRequest =
  RobotWaveHandRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

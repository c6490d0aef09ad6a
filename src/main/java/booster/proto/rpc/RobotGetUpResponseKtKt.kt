/*
 * Produces RobotGetUpResponse messages from a Dsl receiver block, starting from newBuilder() for a
 * fresh message or toBuilder() for a copy.
 */
@file:kotlin.jvm.JvmName("RobotGetUpResponseKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotGetUpResponse")
public inline fun robotGetUpResponse(block: RobotGetUpResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotGetUpResponse =
  RobotGetUpResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotGetUpResponse.newBuilder()).apply { block() }._build()
/**
 * Fields the block does not touch keep the receiver's values.
 */
public inline fun booster.proto.rpc.Rpc.RobotGetUpResponse.copy(block: RobotGetUpResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotGetUpResponse =
  RobotGetUpResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Creates RobotGetUpRequest messages by running a Dsl block on a fresh builder or, for copy, on an
 * existing message's builder.
 */
@file:kotlin.jvm.JvmName("RobotGetUpRequestKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotGetUpRequest")
public inline fun robotGetUpRequest(block: RobotGetUpRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotGetUpRequest =
  RobotGetUpRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotGetUpRequest.newBuilder()).apply { block() }._build()
/**
 * Returns a new message; the receiver stays unchanged.
 */
public inline fun booster.proto.rpc.Rpc.RobotGetUpRequest.copy(block: RobotGetUpRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotGetUpRequest =
  RobotGetUpRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Builds RobotKickResponse messages by applying a Dsl block to a new builder, or to the builder of
 * an existing message.
 */
@file:kotlin.jvm.JvmName("RobotKickResponseKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotKickResponse")
public inline fun robotKickResponse(block: RobotKickResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotKickResponse =
  RobotKickResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotKickResponse.newBuilder()).apply { block() }._build()
/**
 * Returns a new message; the receiver is not modified.
 */
public inline fun booster.proto.rpc.Rpc.RobotKickResponse.copy(block: RobotKickResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotKickResponse =
  RobotKickResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Builds RobotKickRequest messages by applying a Dsl block to a new builder or to an existing
 * message's builder.
 */
@file:kotlin.jvm.JvmName("RobotKickRequestKtKt")

package booster.proto.rpc

/**
 * The hyphen makes this JVM name unusable from Java source.
 */
@kotlin.jvm.JvmName("-initializerobotKickRequest")
public inline fun robotKickRequest(block: RobotKickRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotKickRequest =
  RobotKickRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotKickRequest.newBuilder()).apply { block() }._build()
public inline fun booster.proto.rpc.Rpc.RobotKickRequest.copy(block: RobotKickRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotKickRequest =
  RobotKickRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

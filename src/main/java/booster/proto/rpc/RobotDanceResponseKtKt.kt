/*
 * Builds RobotDanceResponse messages by running a receiver block on RobotDanceResponseKt.Dsl, from
 * a new builder or an existing message.
 */
@file:kotlin.jvm.JvmName("RobotDanceResponseKtKt")

package booster.proto.rpc

/**
 * The hyphen makes this JVM name unusable from Java source.
 */
@kotlin.jvm.JvmName("-initializerobotDanceResponse")
public inline fun robotDanceResponse(block: RobotDanceResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotDanceResponse =
  RobotDanceResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotDanceResponse.newBuilder()).apply { block() }._build()
public inline fun booster.proto.rpc.Rpc.RobotDanceResponse.copy(block: RobotDanceResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotDanceResponse =
  RobotDanceResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

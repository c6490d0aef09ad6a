/*
 * Builds RobotWholeBodyDanceRequest messages by applying a DSL block to a builder, either empty or
 * seeded from an existing message, and then building.
 */
package booster.proto.rpc

@kotlin.jvm.JvmName("_initializerobotWholeBodyDanceRequest")
public inline fun robotWholeBodyDanceRequest(block: RobotWholeBodyDanceRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotWholeBodyDanceRequest =
  RobotWholeBodyDanceRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotWholeBodyDanceRequest.newBuilder()).apply { block() }._build()

/**
 * For example, calling copy with a block that sets danceId to 3 on a message with danceId 1
 * returns a message with 3 and leaves the original at 1.
 */
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.rpc.Rpc.RobotWholeBodyDanceRequest.copy(block: RobotWholeBodyDanceRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotWholeBodyDanceRequest =
  RobotWholeBodyDanceRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * robotProcessStatus runs a DSL block on a fresh builder, so unset fields keep defaults such as
 * index 0. copy runs it on toBuilder of an existing message, so copy { canRestart = true } changes
 * only that field and leaves the receiver unchanged.
 */
@file:JvmName("RobotProcessStatusKtKt")
@file:Suppress("DEPRECATION")

package booster.proto

@kotlin.jvm.JvmName("_initializerobotProcessStatus")
public inline fun robotProcessStatus(block: booster.proto.RobotProcessStatusKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotProcessStatus =
  booster.proto.RobotProcessStatusKt.Dsl._create(booster.proto.Entity.RobotProcessStatus.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.Entity.RobotProcessStatus.copy(block: booster.proto.RobotProcessStatusKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotProcessStatus =
  booster.proto.RobotProcessStatusKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * robotStatus runs a DSL block on a fresh RobotStatus builder and builds it, so an empty block
 * yields the default message with isSwitching false. copy does the same on the receiver's
 * toBuilder and keeps any mode the block leaves alone.
 */
@file:JvmName("RobotStatusKtKt")
@file:Suppress("DEPRECATION")

package booster.proto

@kotlin.jvm.JvmName("_initializerobotStatus")
public inline fun robotStatus(block: booster.proto.RobotStatusKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotStatus =
  booster.proto.RobotStatusKt.Dsl._create(booster.proto.Entity.RobotStatus.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun booster.proto.Entity.RobotStatus.copy(block: booster.proto.RobotStatusKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotStatus =
  booster.proto.RobotStatusKt.Dsl._create(this.toBuilder()).apply { block() }._build()

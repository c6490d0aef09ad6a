/*
 * Builds GetRobotStatusResponse messages through the DSL. One function starts from a new builder;
 * copy starts from toBuilder(), so fields the block leaves alone keep their values.
 */
@file:JvmName("GetRobotStatusResponseKtKt")

package booster.proto.rpc

import booster.proto.Entity

/**
 * ```
 * GetRobotStatus
 * ```
 *
 * Protobuf type `booster.proto.rpc.GetRobotStatusResponse`
 */
@JvmName("_initializegetRobotStatusResponse")
public inline fun getRobotStatusResponse(block: GetRobotStatusResponseKt.Dsl.() -> Unit):
    Rpc.GetRobotStatusResponse =
  GetRobotStatusResponseKt.Dsl._create(Rpc.GetRobotStatusResponse.newBuilder()).apply { block() }._build()
/**
 * ```
 * GetRobotStatus
 * ```
 *
 * Protobuf type `booster.proto.rpc.GetRobotStatusResponse`
 */
public inline fun Rpc.GetRobotStatusResponse.copy(block: GetRobotStatusResponseKt.Dsl.() -> Unit):
    Rpc.GetRobotStatusResponse =
  GetRobotStatusResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Gives null when robot_info is unset, instead of the default instance that getRobotInfo()
 * returns.
 */
public val Rpc.GetRobotStatusResponseOrBuilder.robotInfoOrNull: Entity.RobotInfo?
  get() = if (hasRobotInfo()) getRobotInfo() else null

@file:JvmName("GetRobotStatusRequestKtKt")

package booster.proto.rpc

/**
 * ```
 * GetRobotStatus
 * ```
 *
 * Protobuf type `booster.proto.rpc.GetRobotStatusRequest`
 */
@JvmName("_initializegetRobotStatusRequest")
public inline fun getRobotStatusRequest(block: GetRobotStatusRequestKt.Dsl.() -> Unit): Rpc.GetRobotStatusRequest =
  GetRobotStatusRequestKt.Dsl._create(Rpc.GetRobotStatusRequest.newBuilder()).apply { block() }._build()
/**
 * ```
 * GetRobotStatus
 * ```
 *
 * Protobuf type `booster.proto.rpc.GetRobotStatusRequest`
 */
public inline fun Rpc.GetRobotStatusRequest.copy(block: GetRobotStatusRequestKt.Dsl.() -> Unit):
    Rpc.GetRobotStatusRequest = GetRobotStatusRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@file:JvmName("GetRobotParamsResponseKtKt")

package booster.proto.rpc

/**
 * ```
 * GetRobotParams
 * ```
 *
 * Protobuf type `rpc.GetRobotParamsResponse`
 */
@JvmName("_initializegetRobotParamsResponse")
public inline fun getRobotParamsResponse(block: GetRobotParamsResponseKt.Dsl.() -> Unit): Rpc.GetRobotParamsResponse =
  GetRobotParamsResponseKt.Dsl._create(Rpc.GetRobotParamsResponse.newBuilder()).apply { block() }._build()
/**
 * ```
 * GetRobotParams
 * ```
 *
 * Protobuf type `rpc.GetRobotParamsResponse`
 */
public inline fun Rpc.GetRobotParamsResponse.copy(block: GetRobotParamsResponseKt.Dsl.() -> Unit):
    Rpc.GetRobotParamsResponse = GetRobotParamsResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

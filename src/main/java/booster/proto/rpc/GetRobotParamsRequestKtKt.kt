@file:kotlin.jvm.JvmName("GetRobotParamsRequestKtKt")

package booster.proto.rpc

/**
 * Constructs a new [GetRobotParamsRequest] using the [GetRobotParamsRequest] DSL
 *
 *     Get Robot Params Request Packet
 *   
 * @return A new instance of [GetRobotParamsRequest]
 */
@kotlin.jvm.JvmName("_initializegetRobotParamsRequest")
inline fun getRobotParamsRequest(block: booster.proto.rpc.GetRobotParamsRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.GetRobotParamsRequest =
  booster.proto.rpc.GetRobotParamsRequestKt.Dsl._create(booster.proto.rpc.Rpc.GetRobotParamsRequest.newBuilder()).apply { block() }._build()
/**
 * Nothing can be set in block, so the copy keeps the receiver's content, including any unknown
 * fields carried over by toBuilder().
 */
inline fun booster.proto.rpc.Rpc.GetRobotParamsRequest.copy(block: booster.proto.rpc.GetRobotParamsRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.GetRobotParamsRequest =
  booster.proto.rpc.GetRobotParamsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Adds copy for RobotRestartRequest, starting from the receiver's toBuilder() and returning a
 * newly built message rather than changing the receiver.
 */
@file:kotlin.jvm.JvmName("RobotRestartRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

inline fun booster.proto.rpc.Rpc.RobotRestartRequest.copy(block: booster.proto.rpc.RobotRestartRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRestartRequest =
    booster.proto.rpc.RobotRestartRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Adds copy for RobotRestartResponse, which builds from the receiver's toBuilder() so the result
 * starts identical to the receiver.
 */
@file:kotlin.jvm.JvmName("RobotRestartResponseKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

inline fun booster.proto.rpc.Rpc.RobotRestartResponse.copy(block: booster.proto.rpc.RobotRestartResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRestartResponse =
    booster.proto.rpc.RobotRestartResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

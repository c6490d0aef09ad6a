/*
 * Adds copy for RobotMoveResponse, which rebuilds the message from the receiver's toBuilder()
 * after the block has run.
 */
@file:kotlin.jvm.JvmName("RobotMoveResponseKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

inline fun booster.proto.rpc.Rpc.RobotMoveResponse.copy(block: booster.proto.rpc.RobotMoveResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotMoveResponse =
    booster.proto.rpc.RobotMoveResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

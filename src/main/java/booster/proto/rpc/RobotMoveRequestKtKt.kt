/*
 * Adds copy, which seeds the Dsl from toBuilder(), so fields the block leaves untouched keep the
 * receiver's values in the new message.
 */
@file:kotlin.jvm.JvmName("RobotMoveRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

inline fun booster.proto.rpc.Rpc.RobotMoveRequest.copy(block: booster.proto.rpc.RobotMoveRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotMoveRequest =
    booster.proto.rpc.RobotMoveRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

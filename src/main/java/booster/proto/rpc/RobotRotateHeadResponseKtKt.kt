/*
 * Adds copy for RobotRotateHeadResponse, which builds a new message from the receiver's
 * toBuilder() after applying the block.
 */
@file:kotlin.jvm.JvmName("RobotRotateHeadResponseKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

inline fun booster.proto.rpc.Rpc.RobotRotateHeadResponse.copy(block: booster.proto.rpc.RobotRotateHeadResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRotateHeadResponse =
    booster.proto.rpc.RobotRotateHeadResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Adds copy for RobotRotateHeadWithDirectionResponse: the receiver's toBuilder() is wrapped, the
 * block is applied, and a new message is built.
 */
@file:kotlin.jvm.JvmName("RobotRotateHeadWithDirectionResponseKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

inline fun booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionResponse.copy(block: booster.proto.rpc.RobotRotateHeadWithDirectionResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionResponse =
    booster.proto.rpc.RobotRotateHeadWithDirectionResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Adds copy, whose toBuilder() seed keeps both direction values from the receiver. For example,
 * setting yawDirection = 0 changes yaw only, and pitch stays as it was.
 */
@file:kotlin.jvm.JvmName("RobotRotateHeadWithDirectionRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

inline fun booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionRequest.copy(block: booster.proto.rpc.RobotRotateHeadWithDirectionRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionRequest =
    booster.proto.rpc.RobotRotateHeadWithDirectionRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

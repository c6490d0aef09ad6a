/*
 * Adds copy for RobotRotateHeadWithPositionRequest, seeding from toBuilder() so pitch and yaw
 * carry over unless the block sets or clears them.
 */
@file:kotlin.jvm.JvmName("RobotRotateHeadWithPositionRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

inline fun booster.proto.rpc.Rpc.RobotRotateHeadWithPositionRequest.copy(block: booster.proto.rpc.RobotRotateHeadWithPositionRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRotateHeadWithPositionRequest =
    booster.proto.rpc.RobotRotateHeadWithPositionRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

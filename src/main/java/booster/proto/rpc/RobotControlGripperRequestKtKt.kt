/*
 * Builds and copies RobotControlGripperRequest messages through the Dsl. It also adds
 * motionParameterOrNull, which works on both messages and builders because it extends the
 * OrBuilder interface.
 */
@file:kotlin.jvm.JvmName("RobotControlGripperRequestKtKt")

package booster.proto.rpc

import booster.proto.Entity

@kotlin.jvm.JvmName("-initializerobotControlGripperRequest")
public inline fun robotControlGripperRequest(block: RobotControlGripperRequestKt.Dsl.() -> Unit): Rpc.RobotControlGripperRequest {
    val dsl = RobotControlGripperRequestKt.Dsl._create(Rpc.RobotControlGripperRequest.newBuilder())
    block(dsl)
    return dsl._build()
}
public inline fun Rpc.RobotControlGripperRequest.copy(block: RobotControlGripperRequestKt.Dsl.() -> Unit): Rpc.RobotControlGripperRequest =
    RobotControlGripperRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null rather than the getter's default instance when motionParameter is unset, for
 * example after clearMotionParameter().
 */
public val Rpc.RobotControlGripperRequestOrBuilder.motionParameterOrNull: Entity.GripperMotionParameter?
    get() = if (hasMotionParameter()) getMotionParameter() else null

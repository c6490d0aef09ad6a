/*
 * Provides robotControlGripperResponse and copy. Each wraps a builder, new or from toBuilder(), in
 * the Dsl, runs the block and builds, though the Dsl gives the block nothing to change.
 */
@file:kotlin.jvm.JvmName("RobotControlGripperResponseKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotControlGripperResponse")
public inline fun robotControlGripperResponse(block: RobotControlGripperResponseKt.Dsl.() -> Unit): Rpc.RobotControlGripperResponse {
    val dsl = RobotControlGripperResponseKt.Dsl._create(Rpc.RobotControlGripperResponse.newBuilder())
    block(dsl)
    return dsl._build()
}
public inline fun Rpc.RobotControlGripperResponse.copy(block: RobotControlGripperResponseKt.Dsl.() -> kotlin.Unit): Rpc.RobotControlGripperResponse =
    RobotControlGripperResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

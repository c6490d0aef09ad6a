/*
 * Builds a RobotChangeModeRequest from a block run on a Dsl over a new builder. copy starts from
 * this.toBuilder() instead, so any field the block leaves alone keeps its current value.
 */
@file:kotlin.jvm.JvmName("RobotChangeModeRequestKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotChangeModeRequest")
public inline fun robotChangeModeRequest(block: RobotChangeModeRequestKt.Dsl.() -> Unit): Rpc.RobotChangeModeRequest {
    val dsl = RobotChangeModeRequestKt.Dsl._create(Rpc.RobotChangeModeRequest.newBuilder())
    block(dsl)
    return dsl._build()
}
public inline fun Rpc.RobotChangeModeRequest.copy(block: RobotChangeModeRequestKt.Dsl.() -> Unit): Rpc.RobotChangeModeRequest =
    RobotChangeModeRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

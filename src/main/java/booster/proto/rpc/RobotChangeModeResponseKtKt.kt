/*
 * Provides robotChangeModeResponse and copy. Each wraps a builder (a new one, or the receiver's
 * toBuilder()) in the Dsl, runs the block and builds; the Dsl exposes nothing to set.
 */
@file:kotlin.jvm.JvmName("RobotChangeModeResponseKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotChangeModeResponse")
public inline fun robotChangeModeResponse(block: RobotChangeModeResponseKt.Dsl.() -> Unit): Rpc.RobotChangeModeResponse {
    val dsl = RobotChangeModeResponseKt.Dsl._create(Rpc.RobotChangeModeResponse.newBuilder())
    block(dsl)
    return dsl._build()
}
public inline fun Rpc.RobotChangeModeResponse.copy(block: RobotChangeModeResponseKt.Dsl.() -> kotlin.Unit): Rpc.RobotChangeModeResponse =
    RobotChangeModeResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

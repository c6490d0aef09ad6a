/*
 * Offers robotCommonChannelResponse, which builds from an empty builder, and copy, which starts
 * from the receiver's toBuilder(), so data keeps its value unless the block sets or clears it.
 */
@file:kotlin.jvm.JvmName("RobotCommonChannelResponseKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotCommonChannelResponse")
public inline fun robotCommonChannelResponse(block: RobotCommonChannelResponseKt.Dsl.() -> Unit): Rpc.RobotCommonChannelResponse {
    val dsl = RobotCommonChannelResponseKt.Dsl._create(Rpc.RobotCommonChannelResponse.newBuilder())
    block(dsl)
    return dsl._build()
}
public inline fun Rpc.RobotCommonChannelResponse.copy(block: RobotCommonChannelResponseKt.Dsl.() -> Unit): Rpc.RobotCommonChannelResponse =
    RobotCommonChannelResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

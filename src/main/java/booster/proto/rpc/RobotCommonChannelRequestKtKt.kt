/*
 * Builds a RobotCommonChannelRequest from a block on a Dsl over a fresh builder. copy starts from
 * the receiver's toBuilder() instead, so properties the block does not touch keep the receiver's
 * channelId and data.
 */
@file:kotlin.jvm.JvmName("RobotCommonChannelRequestKtKt")

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotCommonChannelRequest")
public inline fun robotCommonChannelRequest(block: RobotCommonChannelRequestKt.Dsl.() -> Unit): Rpc.RobotCommonChannelRequest {
    val dsl = RobotCommonChannelRequestKt.Dsl._create(Rpc.RobotCommonChannelRequest.newBuilder())
    block(dsl)
    return dsl._build()
}
public inline fun Rpc.RobotCommonChannelRequest.copy(block: RobotCommonChannelRequestKt.Dsl.() -> Unit): Rpc.RobotCommonChannelRequest =
    RobotCommonChannelRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@file:kotlin.jvm.JvmName("GetFrameTransformRequestKtKt")

package booster.proto.rpc

/**
 * Constructs a new [GetFrameTransformRequest] using the [GetFrameTransformRequest] DSL
 *
 *     Get Frame Transform Request Packet
 *   
 * @return A new instance of [GetFrameTransformRequest]
 */
@kotlin.jvm.JvmName("_initializegetFrameTransformRequest")
inline fun getFrameTransformRequest(block: booster.proto.rpc.GetFrameTransformRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.GetFrameTransformRequest =
  booster.proto.rpc.GetFrameTransformRequestKt.Dsl._create(booster.proto.rpc.Rpc.GetFrameTransformRequest.newBuilder()).apply { block() }._build()
/**
 * Copies via toBuilder(), so the receiver stays unchanged; src and dst keep their values unless
 * block reassigns or clears them.
 */
inline fun booster.proto.rpc.Rpc.GetFrameTransformRequest.copy(block: booster.proto.rpc.GetFrameTransformRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.GetFrameTransformRequest =
  booster.proto.rpc.GetFrameTransformRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

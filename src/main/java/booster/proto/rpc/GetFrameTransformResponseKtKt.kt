/*
 * Builds GetFrameTransformResponse messages from a DSL block, starting either from a fresh builder
 * or from one filled from an existing message. It also reads the transform as a nullable value.
 */
@file:kotlin.jvm.JvmName("GetFrameTransformResponseKtKt")

package booster.proto.rpc

/**
 * Constructs a new [GetFrameTransformResponse] using the [GetFrameTransformResponse] DSL
 *
 *     Get Frame Transform Response Packet
 *   
 * @return A new instance of [GetFrameTransformResponse]
 */
@kotlin.jvm.JvmName("_initializegetFrameTransformResponse")
inline fun getFrameTransformResponse(block: booster.proto.rpc.GetFrameTransformResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.GetFrameTransformResponse =
  booster.proto.rpc.GetFrameTransformResponseKt.Dsl._create(booster.proto.rpc.Rpc.GetFrameTransformResponse.newBuilder()).apply { block() }._build()
/**
 * The receiver is left unchanged. toBuilder fills in every field first, so the block only needs to
 * set what differs.
 */
inline fun booster.proto.rpc.Rpc.GetFrameTransformResponse.copy(block: booster.proto.rpc.GetFrameTransformResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.GetFrameTransformResponse =
  booster.proto.rpc.GetFrameTransformResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Gives null when the field is unset instead of the default instance. Because the receiver is the
 * OrBuilder type, this works on messages and builders alike.
 */
val booster.proto.rpc.Rpc.GetFrameTransformResponseOrBuilder.transformOrNull: booster.proto.Entity.Transform?
  get() = if (hasTransform()) getTransform() else null

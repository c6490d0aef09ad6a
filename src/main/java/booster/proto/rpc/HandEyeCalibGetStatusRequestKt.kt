/*
 * Wraps a HandEyeCalibGetStatusRequest builder in a Kotlin DSL that exposes no fields.
 * handEyeCalibGetStatusRequest starts from a new builder and copy starts from toBuilder() of an
 * existing message. Both run the block on the Dsl and then return _build().
 */
package booster.proto.rpc

/**
 * `booster.proto.rpc.HandEyeCalibGetStatusRequest` DSL.
 *
 * See [handEyeCalibGetStatusRequest] / [copy] top-level
 * builders in `HandEyeCalibGetStatusRequestKtKt.kt`.
 */
object HandEyeCalibGetStatusRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.HandEyeCalibGetStatusRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.HandEyeCalibGetStatusRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.HandEyeCalibGetStatusRequest = _builder.build()
  }
}

/*
 * Wraps a HandEyeCalibStopRequest builder in a Dsl with no properties, so a block passed to
 * handEyeCalibStopRequest can change nothing and yields an empty message. A block passed to copy
 * likewise returns a message equal to the original.
 */
package booster.proto.rpc

/**
 * `booster.proto.rpc.HandEyeCalibStopRequest` DSL.
 *
 * The message has no fields.
 */
object HandEyeCalibStopRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.HandEyeCalibStopRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.HandEyeCalibStopRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.HandEyeCalibStopRequest = _builder.build()
  }
}

/*
 * Wraps a HandEyeCalibFeedbackMsg.Builder so a Kotlin block can set, read and clear the image
 * bytes and the format string. _create and _build are the only way in and out, and the factory and
 * copy functions in the companion file call them around each block.
 */
package booster.proto.msg

/**
 * DSL for constructing a message
 */
object HandEyeCalibFeedbackMsgKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.msg.Msg.HandEyeCalibFeedbackMsg.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.msg.Msg.HandEyeCalibFeedbackMsg.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds a message from whatever the block left in the shared builder, so every field edit
     * must happen before this call.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.msg.Msg.HandEyeCalibFeedbackMsg = _builder.build()

    var image: com.google.protobuf.ByteString
      @JvmName("getImage")
      get() = _builder.getImage()
      @JvmName("setImage")
      set(value) {
        _builder.setImage(value)
      }
    fun clearImage() {
      _builder.clearImage()
    }

    var format: kotlin.String
      @JvmName("getFormat")
      get() = _builder.getFormat()
      @JvmName("setFormat")
      set(value) {
        _builder.setFormat(value)
      }
    fun clearFormat() {
      _builder.clearFormat()
    }
  }
}

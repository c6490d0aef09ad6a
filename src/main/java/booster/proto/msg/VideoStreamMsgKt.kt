/*
 * Wraps a VideoStreamMsg.Builder so a Kotlin block can set, read or clear the image bytes. _create
 * and _build are the only entry and exit, and the factory and copy functions use them.
 */
package booster.proto.msg

/**
 * DSL for constructing a message
 */
object VideoStreamMsgKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.msg.Msg.VideoStreamMsg.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.msg.Msg.VideoStreamMsg.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.msg.Msg.VideoStreamMsg = _builder.build()

    var image: com.google.protobuf.ByteString
      @JvmName("getImage")
      get() = _builder.getImage()
      @JvmName("setImage")
      set(value) {
        _builder.setImage(value)
      }
    /**
     * Resets image to its field default, as if it had never been set.
     */
    fun clearImage() {
      _builder.clearImage()
    }
  }
}

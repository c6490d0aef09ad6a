/*
 * Lets Kotlin code fill a GetFrameTransformResponse inside a scoped block. _create wraps a mutable
 * builder, transform, clearTransform and hasTransform pass straight to it, and _build yields the
 * immutable message.
 */
package booster.proto.rpc

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object GetFrameTransformResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.GetFrameTransformResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.GetFrameTransformResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.GetFrameTransformResponse = _builder.build()

    /**
     * <code>.booster.proto.transform transform = 1;</code>
     */
    var transform: booster.proto.Entity.Transform
      /**
       * The getter returns the Transform default instance when nothing is set, so reading it alone
       * cannot tell unset from empty; hasTransform makes that distinction.
       */
      @JvmName("getTransform")
      get() = _builder.getTransform()
      @JvmName("setTransform")
      set(value) {
        _builder.setTransform(value)
      }
    /**
     * <code>.booster.proto.transform transform = 1;</code>
     */
    fun clearTransform() {
      // Unsets the field, so hasTransform returns false and the getter falls back to the default
      // instance.
      _builder.clearTransform()
    }
    /**
     * <code>.booster.proto.transform transform = 1;</code>
     * @return Whether the transform field is set.
     */
    fun hasTransform(): kotlin.Boolean {
      return _builder.hasTransform()
    }
  }
}

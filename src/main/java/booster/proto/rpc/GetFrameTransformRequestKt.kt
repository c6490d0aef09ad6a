/*
 * Lets Kotlin code fill a GetFrameTransformRequest inside a scoped block. _create wraps a mutable
 * builder, every property passes straight to it, and _build yields the immutable message. The two
 * frame fields, SRC and DST, are each exposed twice, as a Frame enum and as its raw number, and
 * both views read and write the same builder field.
 */
package booster.proto.rpc

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object GetFrameTransformRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.GetFrameTransformRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.GetFrameTransformRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.GetFrameTransformRequest = _builder.build()

    /**
     * <code>.booster.proto.frame SRC = 1;</code>
     */
    
    var srcValue: kotlin.Int
      /**
       * Accepts any int. If the number is not a known Frame constant, the src getter then returns
       * UNRECOGNIZED while this getter keeps the number.
       */
      @JvmName("getSrcValue")
      get() = _builder.getSrcValue()
      @JvmName("setSrcValue")
      set(value) {
        _builder.setSrcValue(value)
      }

    /**
     * <code>.booster.proto.frame SRC = 1;</code>
     */
    
    var src: booster.proto.Entity.Frame
      @JvmName("getSrc")
      get() = _builder.getSrc()
      @JvmName("setSrc")
      set(value) {
        _builder.setSrc(value)
      }
    /**
     * <code>.booster.proto.frame SRC = 1;</code>
     */
    fun clearSrc() {
      // Resets the shared field, so both src and srcValue go back to the zero default.
      _builder.clearSrc()
    }

    /**
     * <code>.booster.proto.frame DST = 2;</code>
     */
    
    var dstValue: kotlin.Int
      @JvmName("getDstValue")
      get() = _builder.getDstValue()
      @JvmName("setDstValue")
      set(value) {
        _builder.setDstValue(value)
      }

    /**
     * <code>.booster.proto.frame DST = 2;</code>
     */
    
    var dst: booster.proto.Entity.Frame
      @JvmName("getDst")
      get() = _builder.getDst()
      @JvmName("setDst")
      set(value) {
        _builder.setDst(value)
      }
    /**
     * <code>.booster.proto.frame DST = 2;</code>
     */
    fun clearDst() {
      _builder.clearDst()
    }
  }
}

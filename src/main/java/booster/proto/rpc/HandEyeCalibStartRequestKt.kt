/*
 * Exposes the two fields of a HandEyeCalibStartRequest builder as DSL properties, each with get,
 * set, has and clear. handEyeCalibStartRequest builds from a fresh builder and copy builds from
 * toBuilder() of an existing message. Both run the block on the Dsl and return _build().
 */
package booster.proto.rpc

/**
 * `booster.proto.rpc.HandEyeCalibStartRequest` DSL.
 *
 * See [handEyeCalibStartRequest] / [copy] top-level builders
 * in `HandEyeCalibStartRequestKtKt.kt`.
 */
object HandEyeCalibStartRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.HandEyeCalibStartRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.HandEyeCalibStartRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.HandEyeCalibStartRequest = _builder.build()

    /**
     * This field tracks presence, so hasPublishFeedback() tells an explicit false apart from never
     * set, even though the getter returns false in both cases.
     */
    public var publishFeedback: kotlin.Boolean
      @JvmName("getPublishFeedback")
      get() = _builder.getPublishFeedback()
      @JvmName("setPublishFeedback")
      set(value) {
        _builder.setPublishFeedback(value)
      }

    /** Returns whether the publish feedback field is set. */
    @JvmName("hasPublishFeedback")
    public fun hasPublishFeedback(): kotlin.Boolean {
      return _builder.hasPublishFeedback()
    }

    /**
     * After clearing, the getter reads false and hasPublishFeedback() reports false again.
     */
    @JvmName("clearPublishFeedback")
    public fun clearPublishFeedback() {
      _builder.clearPublishFeedback()
    }

    /**
     * This field also tracks presence: assigning 0.0 still makes hasSquareSizeM() true, while an
     * untouched field reads 0.0 with has false.
     */
    public var squareSizeM: kotlin.Double
      @JvmName("getSquareSizeM")
      get() = _builder.getSquareSizeM()
      @JvmName("setSquareSizeM")
      set(value) {
        _builder.setSquareSizeM(value)
      }

    /** Returns whether the square size field is set. */
    @JvmName("hasSquareSizeM")
    public fun hasSquareSizeM(): kotlin.Boolean {
      return _builder.hasSquareSizeM()
    }

    @JvmName("clearSquareSizeM")
    public fun clearSquareSizeM() {
      _builder.clearSquareSizeM()
    }
  }
}

/*
 * Exposes status, note and rawJson of a HandEyeCalibStopResponse builder as DSL properties.
 * handEyeCalibStopResponse or copy create the Dsl through _create, run the block and return
 * _build().
 */
package booster.proto.rpc

/**
 * `booster.proto.rpc.HandEyeCalibStopResponse` DSL.
 */
object HandEyeCalibStopResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.HandEyeCalibStopResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.HandEyeCalibStopResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.HandEyeCalibStopResponse = _builder.build()

    /**
     * The setter takes a non-null String, so Kotlin rejects a null at compile time before the
     * builder sees it.
     */
    public var status: kotlin.String
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        _builder.setStatus(value)
      }

    public fun clearStatus() {
      _builder.clearStatus()
    }

    /**
     * Like the other fields here, note has no has-method, so calling clearNote() and assigning an
     * empty string leave the same state.
     */
    public var note: kotlin.String
      @JvmName("getNote")
      get() = _builder.getNote()
      @JvmName("setNote")
      set(value) {
        _builder.setNote(value)
      }

    public fun clearNote() {
      _builder.clearNote()
    }

    /**
     * Stored verbatim, with no JSON parsing or validation.
     */
    public var rawJson: kotlin.String
      @JvmName("getRawJson")
      get() = _builder.getRawJson()
      @JvmName("setRawJson")
      set(value) {
        _builder.setRawJson(value)
      }

    public fun clearRawJson() {
      _builder.clearRawJson()
    }
  }
}

/*
 * Exposes the jobId, status and rawJson fields of a HandEyeCalibStartResponse builder as DSL
 * properties. The message is built through handEyeCalibStartResponse or copy and finished by
 * _build(). None of these fields has a has-method, so an unset field and one set to an empty
 * string read the same.
 */
package booster.proto.rpc

/**
 * `booster.proto.rpc.HandEyeCalibStartResponse` DSL.
 */
object HandEyeCalibStartResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.HandEyeCalibStartResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.HandEyeCalibStartResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.HandEyeCalibStartResponse = _builder.build()

    /**
     * clearJobId resets the value to the empty string, which the getter then returns.
     */
    public var jobId: kotlin.String
      @JvmName("getJobId")
      get() = _builder.getJobId()
      @JvmName("setJobId")
      set(value) {
        _builder.setJobId(value)
      }

    public fun clearJobId() {
      _builder.clearJobId()
    }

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
     * Held as an opaque String that the Dsl neither parses nor checks.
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

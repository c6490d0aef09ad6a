/*
 * Exposes each field of a HandEyeCalibGetStatusResponse builder as a Kotlin property inside a DSL
 * block. handEyeCalibGetStatusResponse and copy create the builder and wrap it with _create. They
 * then run the caller's block on the Dsl and finish with _build(), which returns the immutable
 * message. Every property reads and writes the wrapped builder directly, so _build sees exactly
 * what the block assigned.
 */
package booster.proto.rpc

/**
 * `booster.proto.rpc.HandEyeCalibGetStatusResponse` DSL.
 */
object HandEyeCalibGetStatusResponseKt {
  /**
   * ProtoDslMarker stops a nested DSL block from silently reaching these properties through an
   * outer receiver, and the private constructor means instances come only from _create.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.HandEyeCalibGetStatusResponse.Builder
  ) {
    /**
     * JvmSynthetic hides _create and _build from Java callers, while PublishedApi lets the public
     * inline builder functions call them even though they are internal.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.HandEyeCalibGetStatusResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns whatever the block left in the builder, so fields never assigned come back as
     * defaults such as an empty string or 0.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.HandEyeCalibGetStatusResponse = _builder.build()

    /**
     * The getter and setter forward straight to the builder, and the JvmName annotations keep the
     * JVM method names getStatus and setStatus.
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

    public var stage: kotlin.String
      @JvmName("getStage")
      get() = _builder.getStage()
      @JvmName("setStage")
      set(value) {
        _builder.setStage(value)
      }

    public fun clearStage() {
      _builder.clearStage()
    }

    /**
     * The Dsl does not tie done to total: setting stage2Done = 5 and stage2Total = 3 is stored
     * exactly as given.
     */
    public var stage2Done: kotlin.Int
      @JvmName("getStage2Done")
      get() = _builder.getStage2Done()
      @JvmName("setStage2Done")
      set(value) {
        _builder.setStage2Done(value)
      }

    public fun clearStage2Done() {
      _builder.clearStage2Done()
    }

    public var stage2Total: kotlin.Int
      @JvmName("getStage2Total")
      get() = _builder.getStage2Total()
      @JvmName("setStage2Total")
      set(value) {
        _builder.setStage2Total(value)
      }

    public fun clearStage2Total() {
      _builder.clearStage2Total()
    }

    public var stage3Done: kotlin.Int
      @JvmName("getStage3Done")
      get() = _builder.getStage3Done()
      @JvmName("setStage3Done")
      set(value) {
        _builder.setStage3Done(value)
      }

    public fun clearStage3Done() {
      _builder.clearStage3Done()
    }

    public var stage3Total: kotlin.Int
      @JvmName("getStage3Total")
      get() = _builder.getStage3Total()
      @JvmName("setStage3Total")
      set(value) {
        _builder.setStage3Total(value)
      }

    public fun clearStage3Total() {
      _builder.clearStage3Total()
    }

    /**
     * Stored as a Double with no range check, so both 0.5 and 50.0 are accepted; the scale is up
     * to whoever fills it.
     */
    public var progress: kotlin.Double
      @JvmName("getProgress")
      get() = _builder.getProgress()
      @JvmName("setProgress")
      set(value) {
        _builder.setProgress(value)
      }

    public fun clearProgress() {
      _builder.clearProgress()
    }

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

    public var startedAt: kotlin.String
      @JvmName("getStartedAt")
      get() = _builder.getStartedAt()
      @JvmName("setStartedAt")
      set(value) {
        _builder.setStartedAt(value)
      }

    public fun clearStartedAt() {
      _builder.clearStartedAt()
    }

    public var finishedAt: kotlin.String
      @JvmName("getFinishedAt")
      get() = _builder.getFinishedAt()
      @JvmName("setFinishedAt")
      set(value) {
        _builder.setFinishedAt(value)
      }

    public fun clearFinishedAt() {
      _builder.clearFinishedAt()
    }

    public var error: kotlin.String
      @JvmName("getError")
      get() = _builder.getError()
      @JvmName("setError")
      set(value) {
        _builder.setError(value)
      }

    public fun clearError() {
      _builder.clearError()
    }

    /**
     * Held as an opaque String that nothing here parses or checks as JSON.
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

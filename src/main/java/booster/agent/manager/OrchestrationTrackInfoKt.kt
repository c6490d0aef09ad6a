/*
 * A Kotlin DSL over BoosterAgentApi.OrchestrationTrackInfo.Builder. Every property reads and
 * writes straight through to the wrapped builder, each clear method resets its field on that
 * builder, and _build returns builder.build(). Because the constructor is private, instances come
 * only from _create.
 */
package booster.agent.manager

public object OrchestrationTrackInfoKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.OrchestrationTrackInfo.Builder
  ) {
    public companion object {
      public fun _create(builder: BoosterAgentApi.OrchestrationTrackInfo.Builder): Dsl = Dsl(builder)
    }

    /**
     * Published so that the public inline functions orchestrationTrackInfo and copy can call this
     * internal method.
     */
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentApi.OrchestrationTrackInfo {
      return _builder.build()
    }

    public var trackId: kotlin.String
      @JvmName("getTrackId")
      get() = _builder.getTrackId()
      @JvmName("setTrackId")
      set(value) {
        _builder.setTrackId(value)
      }
    public fun clearTrackId() {
      _builder.clearTrackId()
    }

    public var trackType: BoosterAgentApi.AgentTrackType
      @JvmName("getTrackType")
      get() = _builder.getTrackType()
      @JvmName("setTrackType")
      set(value) {
        _builder.setTrackType(value)
      }
    /**
     * Exposes the enum's raw integer number; with protobuf's Java builder it sets the same field
     * as trackType.
     */
    public var trackTypeValue: kotlin.Int
      @JvmName("getTrackTypeValue")
      get() = _builder.getTrackTypeValue()
      @JvmName("setTrackTypeValue")
      set(value) {
        _builder.setTrackTypeValue(value)
      }
    public fun clearTrackType() {
      _builder.clearTrackType()
    }

    public var durationMs: kotlin.Long
      @JvmName("getDurationMs")
      get() = _builder.getDurationMs()
      @JvmName("setDurationMs")
      set(value) {
        _builder.setDurationMs(value)
      }
    public fun clearDurationMs() {
      _builder.clearDurationMs()
    }
  }
}

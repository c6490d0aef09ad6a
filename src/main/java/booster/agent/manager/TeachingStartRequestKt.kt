/*
 * Wraps a builder for BoosterAgentApi.TeachingStartRequest in a Kotlin DSL whose properties and
 * functions all forward get, set, clear and has calls to that builder. The constructor is private,
 * so instances come only from _create. _build then produces a message from whatever state the
 * builder holds at that moment.
 */
@file:Suppress(
  "DEPRECATION",
  "ReplaceArrayOfWithLiteral",
  "UnnecessaryVariable",
)

package booster.agent.manager

object TeachingStartRequestKt {
  class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.TeachingStartRequest.Builder
  ) {
    companion object {
      fun _create(builder: booster.agent.manager.BoosterAgentApi.TeachingStartRequest.Builder): Dsl = Dsl(builder)
    }

    /**
     * The DSL keeps no state of its own, so each call builds from the builder's current content.
     */
    fun _build(): booster.agent.manager.BoosterAgentApi.TeachingStartRequest {
      val copy = _builder.build()
      return copy
    }

    /**
     * The JvmName annotations give Java callers plain getAgentId and setAgentId names.
     */
    var agentId: kotlin.String
      @JvmName("getAgentId")
      get() = _builder.getAgentId()
      @JvmName("setAgentId")
      set(value) {
        _builder.setAgentId(value)
      }

    @JvmName("clearAgentId")
    fun clearAgentId() {
      _builder.clearAgentId()
    }

    /**
     * @return Whether the agentId field is set.
     */
    @JvmName("hasAgentId")
    fun hasAgentId(): kotlin.Boolean {
      return _builder.hasAgentId()
    }

    /**
     * This property and trackTypeValue read and write the same builder field; one uses the enum
     * type, the other its raw number.
     */
    var trackType: booster.agent.manager.BoosterAgentApi.AgentTrackType
      @JvmName("getTrackType")
      get() = _builder.getTrackType()
      @JvmName("setTrackType")
      set(value) {
        _builder.setTrackType(value)
      }

    /**
     * Numeric value of the trackType enum.
     */
    var trackTypeValue: kotlin.Int
      @JvmName("getTrackTypeValue")
      get() = _builder.getTrackTypeValue()
      @JvmName("setTrackTypeValue")
      set(value) {
        _builder.setTrackTypeValue(value)
      }

    @JvmName("clearTrackType")
    fun clearTrackType() {
      _builder.clearTrackType()
    }

    /**
     * @return Whether the trackType field is set.
     */
    @JvmName("hasTrackType")
    fun hasTrackType(): kotlin.Boolean {
      return _builder.hasTrackType()
    }

    /**
     * The type here is Int, while TeachingStartRequestInternal stores publishSpan as UInt.
     */
    var publishSpan: kotlin.Int
      @JvmName("getPublishSpan")
      get() = _builder.getPublishSpan()
      @JvmName("setPublishSpan")
      set(value) {
        _builder.setPublishSpan(value)
      }

    @JvmName("clearPublishSpan")
    fun clearPublishSpan() {
      _builder.clearPublishSpan()
    }

    /**
     * @return Whether the publishSpan field is set.
     */
    @JvmName("hasPublishSpan")
    fun hasPublishSpan(): kotlin.Boolean {
      return _builder.hasPublishSpan()
    }
  }
}

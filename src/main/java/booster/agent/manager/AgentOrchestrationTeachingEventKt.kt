/*
 * Offers a Kotlin DSL wrapper around a message builder of
 * BoosterAgentEvent.AgentOrchestrationTeachingEvent. Each property, has and clear call forwards
 * straight to the wrapped builder, and holds no state of its own. The constructor is private, and
 * _create and _build are published, so inline builder functions can create a Dsl and finish it.
 */
package booster.agent.manager

public object AgentOrchestrationTeachingEventKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentEvent.AgentOrchestrationTeachingEvent.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentEvent.AgentOrchestrationTeachingEvent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentEvent.AgentOrchestrationTeachingEvent = _builder.build()

    /**
     * data and stopped are the two cases of the update oneof, so setting one replaces whichever
     * case was set before, per protobuf oneof rules.
     */
    public var data: BoosterAgentEvent.TeachingData
      @JvmName("getData")
      get() = _builder.getData()
      @JvmName("setData")
      set(value) {
        _builder.setData(value)
      }

    public var stopped: BoosterAgentEvent.TeachingStopped
      @JvmName("getStopped")
      get() = _builder.getStopped()
      @JvmName("setStopped")
      set(value) {
        _builder.setStopped(value)
      }

    public var trackType: BoosterAgentApi.AgentTrackType
      @JvmName("getTrackType")
      get() = _builder.getTrackType()
      @JvmName("setTrackType")
      set(value) {
        _builder.setTrackType(value)
      }

    /**
     * This reads and writes the enum's raw number, so values that trackType cannot map to a known
     * constant can still be set.
     */
    public var trackTypeValue: kotlin.Int
      @JvmName("getTrackTypeValue")
      get() = _builder.getTrackTypeValue()
      @JvmName("setTrackTypeValue")
      set(value) {
        _builder.setTrackTypeValue(value)
      }

    /**
     * updateCase reports which of data or stopped is currently set in the builder.
     */
    public val updateCase:
        BoosterAgentEvent.AgentOrchestrationTeachingEvent.UpdateCase
      @JvmName("getUpdateCase")
      get() = _builder.getUpdateCase()

    public fun clearData() {
      _builder.clearData()
    }

    public fun hasData(): Boolean = _builder.hasData()

    public fun clearStopped() {
      _builder.clearStopped()
    }

    public fun hasStopped(): Boolean = _builder.hasStopped()

    public fun clearTrackType() {
      _builder.clearTrackType()
    }

    /**
     * This clears whichever update case is set, while clearData and clearStopped act only on their
     * own case.
     */
    public fun clearUpdate() {
      _builder.clearUpdate()
    }
  }
}

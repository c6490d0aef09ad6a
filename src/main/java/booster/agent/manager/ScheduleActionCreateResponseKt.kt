/*
 * Wraps a protobuf ScheduleActionCreateResponse.Builder in a Kotlin DSL scope, so a response is
 * filled in by assigning properties inside a block. The companion's _create wraps a builder, the
 * caller's block sets fields, and _build turns that same builder into the message. Every property
 * reads and writes straight through to the one wrapped builder. Each enum field appears twice, as
 * a typed value and as its Int wire value, and both views share one field. Each clear function
 * resets its field to the protobuf default.
 */
package booster.agent.manager

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ScheduleActionCreateResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.ScheduleActionCreateResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.ScheduleActionCreateResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the builder's current state, so anything set after this call does not reach the
     * returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.ScheduleActionCreateResponse = _builder.build()

    /**
     * Shares its field with stateValue, so setting one changes what the other reads.
     */
    public var state: booster.agent.manager.BoosterAgentManager.ScheduleActionState
      @JvmName("getState")
      get() = _builder.getState()
      @JvmName("setState")
      set(value) {
        _builder.setState(value)
      }
    /**
     * An Int with no matching enum constant is stored as is, and state then reads UNRECOGNIZED;
     * for example, stateValue = 99 leaves stateValue reading 99.
     */
    public var stateValue: kotlin.Int
      @JvmName("getStateValue")
      get() = _builder.getStateValue()
      @JvmName("setStateValue")
      set(value) {
        _builder.setStateValue(value)
      }
    /**
     * Resets the field that both state and stateValue read.
     */
    public fun clearState() {
      _builder.clearState()
    }

    /**
     * Monotonic timestamp (ns) when the server received the request.
     */
    public var serverRecvMonoNs: kotlin.Long
      @JvmName("getServerRecvMonoNs")
      get() = _builder.getServerRecvMonoNs()
      @JvmName("setServerRecvMonoNs")
      set(value) {
        _builder.setServerRecvMonoNs(value)
      }
    public fun clearServerRecvMonoNs() {
      _builder.clearServerRecvMonoNs()
    }

    /**
     * Robot monotonic timestamp (ns) targeted by the action.
     */
    public var targetRobotMonoNs: kotlin.Long
      @JvmName("getTargetRobotMonoNs")
      get() = _builder.getTargetRobotMonoNs()
      @JvmName("setTargetRobotMonoNs")
      set(value) {
        _builder.setTargetRobotMonoNs(value)
      }
    public fun clearTargetRobotMonoNs() {
      _builder.clearTargetRobotMonoNs()
    }

    public var clockEpochId: kotlin.String
      @JvmName("getClockEpochId")
      get() = _builder.getClockEpochId()
      @JvmName("setClockEpochId")
      set(value) {
        _builder.setClockEpochId(value)
      }
    public fun clearClockEpochId() {
      _builder.clearClockEpochId()
    }

    public var scheduleId: kotlin.String
      @JvmName("getScheduleId")
      get() = _builder.getScheduleId()
      @JvmName("setScheduleId")
      set(value) {
        _builder.setScheduleId(value)
      }
    public fun clearScheduleId() {
      _builder.clearScheduleId()
    }

    /**
     * This type is the BoosterAgentManager enum, not the sealed ScheduleActionRejectReason class
     * in this package.
     */
    public var rejectReason: booster.agent.manager.BoosterAgentManager.ScheduleActionRejectReason
      @JvmName("getRejectReason")
      get() = _builder.getRejectReason()
      @JvmName("setRejectReason")
      set(value) {
        _builder.setRejectReason(value)
      }
    /**
     * Raw wire number of rejectReason, kept in the same field.
     */
    public var rejectReasonValue: kotlin.Int
      @JvmName("getRejectReasonValue")
      get() = _builder.getRejectReasonValue()
      @JvmName("setRejectReasonValue")
      set(value) {
        _builder.setRejectReasonValue(value)
      }
    public fun clearRejectReason() {
      _builder.clearRejectReason()
    }

    /**
     * The setter only forwards to the builder, so nothing keeps accepted consistent with
     * rejectReason or rejectMessage.
     */
    public var accepted: kotlin.Boolean
      @JvmName("getAccepted")
      get() = _builder.getAccepted()
      @JvmName("setAccepted")
      set(value) {
        _builder.setAccepted(value)
      }
    public fun clearAccepted() {
      _builder.clearAccepted()
    }

    public var rejectMessage: kotlin.String
      @JvmName("getRejectMessage")
      get() = _builder.getRejectMessage()
      @JvmName("setRejectMessage")
      set(value) {
        _builder.setRejectMessage(value)
      }
    public fun clearRejectMessage() {
      _builder.clearRejectMessage()
    }
  }
}

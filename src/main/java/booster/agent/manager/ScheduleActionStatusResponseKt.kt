/*
 * Exposes the schedule-status response message through a Kotlin DSL that forwards every property
 * read, write and clear straight to a wrapped protobuf-java builder. The Dsl keeps no state of its
 * own: the builder supplied through _create is the only store, and _build turns its current
 * contents into an immutable message. The enum field can be reached both as a constant and as its
 * raw number, and both views share one stored value. Unsigned proto fields appear here as signed
 * Kotlin types, following the Java builder.
 */
package booster.agent.manager

public object ScheduleActionStatusResponseKt {
  /**
   * Protobuf type `booster.agent.manager.ScheduleActionStatusResponse`
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.ScheduleActionStatusResponse.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builder functions reach this internal factory, since
       * their bodies are inlined into callers.
       */
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.ScheduleActionStatusResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds a fresh message from the builder's current state, so later edits through this Dsl
     * leave an earlier result unchanged.
     */
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.ScheduleActionStatusResponse = _builder.build()

    /**
     * `string schedule_id`
     */
    public var scheduleId: kotlin.String
      @JvmName("getScheduleId")
      get() = _builder.getScheduleId()
      @JvmName("setScheduleId")
      set(value) {
        _builder.setScheduleId(value)
      }
    /**
     * `string schedule_id`
     */
    public fun clearScheduleId() {
      // Clearing restores the proto default rather than null, so the getter keeps returning a
      // non-null String afterwards.
      _builder.clearScheduleId()
    }

    /**
     * `booster.agent.manager.ScheduleActionState state`
     */
    public var state: booster.agent.manager.BoosterAgentManager.ScheduleActionState
      /**
       * If the stored number has no constant in this enum, the Java runtime returns UNRECOGNIZED
       * here instead of failing.
       */
      @JvmName("getState")
      get() = _builder.getState()
      @JvmName("setState")
      set(value) {
        _builder.setState(value)

      }
    /**
     * `booster.agent.manager.ScheduleActionState state`
     */
    public fun clearState() {
      _builder.clearState()
    }
    /**
     * `booster.agent.manager.ScheduleActionState state`
     */
     public var stateValue: kotlin.Int
      /**
       * Reads the raw enum number, which keeps values that this enum version does not know.
       */
      @JvmName("getStateValue")
      get() = _builder.getStateValue()
      @JvmName("setStateValue")
      set(value) {
        // Any Int is accepted, even one with no constant, and state then reads UNRECOGNIZED.
        _builder.setStateValue(value)
      }

    /**
     * `string clock_epoch_id`
     */
    public var clockEpochId: kotlin.String
      @JvmName("getClockEpochId")
      get() = _builder.getClockEpochId()
      @JvmName("setClockEpochId")
      set(value) {
        _builder.setClockEpochId(value)
      }
    /**
     * `string clock_epoch_id`
     */
    public fun clearClockEpochId() {
      _builder.clearClockEpochId()
    }

    /**
     * `uint64 accepted_robot_mono_ns`
     */
    public var acceptedRobotMonoNs: kotlin.Long
      /**
       * The uint64 is held in a signed Long, so values above Long.MAX_VALUE read as negative. For
       * example, 2^63 reads as -9223372036854775808, and toULong() recovers the unsigned value.
       */
      @JvmName("getAcceptedRobotMonoNs")
      get() = _builder.getAcceptedRobotMonoNs()
      @JvmName("setAcceptedRobotMonoNs")
      set(value) {
        _builder.setAcceptedRobotMonoNs(value)
      }
    /**
     * `uint64 accepted_robot_mono_ns`
     */
    public fun clearAcceptedRobotMonoNs() {
      _builder.clearAcceptedRobotMonoNs()
    }

    /**
     * `uint64 target_robot_mono_ns`
     */
    public var targetRobotMonoNs: kotlin.Long
      @JvmName("getTargetRobotMonoNs")
      get() = _builder.getTargetRobotMonoNs()
      @JvmName("setTargetRobotMonoNs")
      set(value) {
        _builder.setTargetRobotMonoNs(value)
      }
    /**
     * `uint64 target_robot_mono_ns`
     */
    public fun clearTargetRobotMonoNs() {
      _builder.clearTargetRobotMonoNs()
    }

    /**
     * `uint64 actual_fire_robot_mono_ns`
     */
    public var actualFireRobotMonoNs: kotlin.Long
      @JvmName("getActualFireRobotMonoNs")
      get() = _builder.getActualFireRobotMonoNs()
      @JvmName("setActualFireRobotMonoNs")
      set(value) {
        _builder.setActualFireRobotMonoNs(value)
      }
    /**
     * `uint64 actual_fire_robot_mono_ns`
     */
    public fun clearActualFireRobotMonoNs() {
      _builder.clearActualFireRobotMonoNs()
    }

    /**
     * `int64 fire_error_us`
     */
    public var fireErrorUs: kotlin.Long
      /**
       * Unlike the three timestamps above, this is a signed int64, so a negative value is stored
       * and read as negative.
       */
      @JvmName("getFireErrorUs")
      get() = _builder.getFireErrorUs()
      @JvmName("setFireErrorUs")
      set(value) {
        _builder.setFireErrorUs(value)
      }
    /**
     * `int64 fire_error_us`
     */
    public fun clearFireErrorUs() {
      _builder.clearFireErrorUs()
    }

    /**
     * `string result_code`
     */
    public var resultCode: kotlin.String
      @JvmName("getResultCode")
      get() = _builder.getResultCode()
      @JvmName("setResultCode")
      set(value) {
        _builder.setResultCode(value)
      }
    /**
     * `string result_code`
     */
    public fun clearResultCode() {
      _builder.clearResultCode()
    }

    /**
     * `string result_message`
     */
    public var resultMessage: kotlin.String
      @JvmName("getResultMessage")
      get() = _builder.getResultMessage()
      @JvmName("setResultMessage")
      set(value) {
        _builder.setResultMessage(value)
      }
    /**
     * `string result_message`
     */
    public fun clearResultMessage() {
      _builder.clearResultMessage()
    }

    /**
     * `uint32 action_duration_us`
     */
    public var actionDurationUs: kotlin.Int
      /**
       * The uint32 is held in a signed Int. For example, 3000000000 reads as -1294967296, and
       * toUInt() recovers it.
       */
      @JvmName("getActionDurationUs")
      get() = _builder.getActionDurationUs()
      @JvmName("setActionDurationUs")
      set(value) {
        _builder.setActionDurationUs(value)
      }
    /**
     * `uint32 action_duration_us`
     */
    public fun clearActionDurationUs() {
      _builder.clearActionDurationUs()
    }
  }
}

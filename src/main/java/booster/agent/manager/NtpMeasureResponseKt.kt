/*
 * Provides a Kotlin DSL over the builder of BoosterAgentManager.NtpMeasureResponse. Every property
 * and clear function forwards straight to the wrapped builder, so the DSL holds no state of its
 * own. Instances come only from _create, and _build returns whatever the builder builds. Both are
 * marked JvmSynthetic, which hides them from Java callers.
 */
package booster.agent.manager

public object NtpMeasureResponseKt {
  /**
   * The constructor is private, so a Dsl always wraps a builder supplied through _create.
   */
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.NtpMeasureResponse.Builder,
  ) {
    public companion object {
      @JvmSynthetic
      public fun _create(builder: BoosterAgentManager.NtpMeasureResponse.Builder): Dsl = Dsl(builder)
    }

    @JvmSynthetic
    public fun _build(): BoosterAgentManager.NtpMeasureResponse = _builder.build()

    public var measureId: kotlin.String
      @kotlin.jvm.JvmSynthetic
      get() = _builder.getMeasureId()
      @kotlin.jvm.JvmSynthetic
      set(`value`) {
        _builder.setMeasureId(value)
      }

    public fun clearMeasureId() {
      _builder.clearMeasureId()
    }

    /**
     * sequence is a signed Int here, while NtpMeasureResponseInternal types it as UInt.
     */
    public var sequence: kotlin.Int
      @kotlin.jvm.JvmSynthetic
      get() = _builder.getSequence()
      @kotlin.jvm.JvmSynthetic
      set(`value`) {
        _builder.setSequence(value)
      }

    public fun clearSequence() {
      _builder.clearSequence()
    }

    /**
     * The clock type is exposed twice, as a raw Int and as the enum. clearClockType is the only
     * clear function for it.
     */
    public var clockTypeValue: kotlin.Int
      @kotlin.jvm.JvmSynthetic
      get() = _builder.getClockTypeValue()
      @kotlin.jvm.JvmSynthetic
      set(`value`) {
        _builder.setClockTypeValue(value)
      }

    public var clockType: BoosterAgentManager.MonoClockType
      @kotlin.jvm.JvmSynthetic
      get() = _builder.getClockType()
      @kotlin.jvm.JvmSynthetic
      set(`value`) {
        _builder.setClockType(value)
      }

    public fun clearClockType() {
      _builder.clearClockType()
    }

    public var clockEpochId: kotlin.String
      @kotlin.jvm.JvmSynthetic
      get() = _builder.getClockEpochId()
      @kotlin.jvm.JvmSynthetic
      set(`value`) {
        _builder.setClockEpochId(value)
      }

    public fun clearClockEpochId() {
      _builder.clearClockEpochId()
    }

    /**
     * Both nanosecond timestamps are signed Long here, whereas NtpMeasureResponseInternal uses
     * ULong.
     */
    public var robotRecvMonoNs: kotlin.Long
      @kotlin.jvm.JvmSynthetic
      get() = _builder.getRobotRecvMonoNs()
      @kotlin.jvm.JvmSynthetic
      set(`value`) {
        _builder.setRobotRecvMonoNs(value)
      }

    public fun clearRobotRecvMonoNs() {
      _builder.clearRobotRecvMonoNs()
    }

    public var robotSendMonoNs: kotlin.Long
      @kotlin.jvm.JvmSynthetic
      get() = _builder.getRobotSendMonoNs()
      @kotlin.jvm.JvmSynthetic
      set(`value`) {
        _builder.setRobotSendMonoNs(value)
      }

    public fun clearRobotSendMonoNs() {
      _builder.clearRobotSendMonoNs()
    }
  }
}

/*
 * Builds and edits RobotJointStatus protobuf messages with a Kotlin DSL. robotJointStatus and copy
 * each wrap a builder in a Dsl, run the caller's block on it and return the immutable message from
 * _build. Every property forwards to the builder, so assignments apply in order and the last write
 * to a field wins. temperature and temperatureLevel are separate fields, and nothing here keeps
 * the level in step with the numeric temperature.
 */
package booster.proto

@kotlin.jvm.JvmName("-initializerobotJointStatus")
inline fun robotJointStatus(block: booster.proto.RobotJointStatusKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotJointStatus =
  booster.proto.RobotJointStatusKt.Dsl._create(booster.proto.Entity.RobotJointStatus.newBuilder()).apply { block() }._build()
object RobotJointStatusKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Entity.RobotJointStatus.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.RobotJointStatus.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.RobotJointStatus = _builder.build()

    var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    fun clearName() {
      _builder.clearName()
    }

    var index: kotlin.Int
      @JvmName("getIndex")
      get() = _builder.getIndex()
      @JvmName("setIndex")
      set(value) {
        _builder.setIndex(value)
      }
    fun clearIndex() {
      _builder.clearIndex()
    }

    var statusCode: kotlin.Int
      @JvmName("getStatusCode")
      get() = _builder.getStatusCode()
      @JvmName("setStatusCode")
      set(value) {
        _builder.setStatusCode(value)
      }
    fun clearStatusCode() {
      _builder.clearStatusCode()
    }

    /**
     * The temperature of the joint.
     */
    var temperature: kotlin.Int
      /**
       * Returns 0 when the field was never set or was cleared; through this DSL that cannot be
       * told apart from a stored 0.
       */
      @JvmName("getTemperature")
      get() = _builder.getTemperature()
      @JvmName("setTemperature")
      set(value) {
        _builder.setTemperature(value)
      }
    /**
     * The temperature of the joint.
     */
    fun clearTemperature() {
      _builder.clearTemperature()
    }

    /**
     * Setting StatusLevel.UNRECOGNIZED makes the builder throw IllegalArgumentException. Numbers
     * outside the enum can only be stored through temperatureLevelValue.
     */
    var temperatureLevel: booster.proto.Entity.StatusLevel
      @JvmName("getTemperatureLevel")
      get() = _builder.getTemperatureLevel()
      @JvmName("setTemperatureLevel")
      set(value) {
        _builder.setTemperatureLevel(value)
      }
    /**
     * Uses the same storage as temperatureLevel. Writing 3 here and then reading temperatureLevel
     * yields the constant numbered 3, or UNRECOGNIZED if none exists.
     */
    var temperatureLevelValue: kotlin.Int
      @JvmName("getTemperatureLevelValue")
      get() = _builder.getTemperatureLevelValue()
      @JvmName("setTemperatureLevelValue")
      set(value) {
        _builder.setTemperatureLevelValue(value)
      }
    /**
     * Clears the single enum field behind both temperatureLevel and temperatureLevelValue.
     */
    fun clearTemperatureLevel() {
      _builder.clearTemperatureLevel()
    }

    var isLimited: kotlin.Boolean
      @JvmName("getIsLimited")
      get() = _builder.getIsLimited()
      @JvmName("setIsLimited")
      set(value) {
        _builder.setIsLimited(value)
      }
    fun clearIsLimited() {
      _builder.clearIsLimited()
    }

    var isConnected: kotlin.Boolean
      @JvmName("getIsConnected")
      get() = _builder.getIsConnected()
      @JvmName("setIsConnected")
      set(value) {
        _builder.setIsConnected(value)
      }
    fun clearIsConnected() {
      _builder.clearIsConnected()
    }
  }
}
/**
 * Starts from this.toBuilder(), so the result equals the receiver except for the fields assigned
 * in the block.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Entity.RobotJointStatus.copy(block: `booster.proto`.RobotJointStatusKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotJointStatus =
  `booster.proto`.RobotJointStatusKt.Dsl._create(this.toBuilder()).apply { block() }._build()

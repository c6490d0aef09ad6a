/*
 * Builds and edits immutable RobotBatteryStatus protobuf messages through a Kotlin builder DSL.
 * robotBatteryStatus starts from an empty builder, and copy starts from toBuilder() of an existing
 * message. Both wrap that builder in a Dsl via _create, run the caller's block against it, and
 * finish with _build. Every Dsl property reads and writes the wrapped builder directly, so each
 * assignment takes effect at once and a later assignment to the same field overwrites an earlier
 * one.
 */
package booster.proto

/**
 * The leading hyphen in the JVM name keeps this function from being called from Java source, so
 * only Kotlin callers use it.
 */
@kotlin.jvm.JvmName("-initializerobotBatteryStatus")
inline fun robotBatteryStatus(block: booster.proto.RobotBatteryStatusKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotBatteryStatus =
  booster.proto.RobotBatteryStatusKt.Dsl._create(booster.proto.Entity.RobotBatteryStatus.newBuilder()).apply { block() }._build()
object RobotBatteryStatusKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Entity.RobotBatteryStatus.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.RobotBatteryStatus.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.RobotBatteryStatus = _builder.build()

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

    var soc: kotlin.Float
      @JvmName("getSoc")
      get() = _builder.getSoc()
      @JvmName("setSoc")
      set(value) {
        _builder.setSoc(value)
      }
    fun clearSoc() {
      _builder.clearSoc()
    }

    var socLevel: booster.proto.Entity.StatusLevel
      @JvmName("getSocLevel")
      get() = _builder.getSocLevel()
      @JvmName("setSocLevel")
      set(value) {
        _builder.setSocLevel(value)
      }
    /**
     * Shares its storage with socLevel. Setting 2 here makes socLevel return the constant numbered
     * 2, or UNRECOGNIZED when the enum has no such number, and clearSocLevel resets both views.
     */
    var socLevelValue: kotlin.Int
      @JvmName("getSocLevelValue")
      get() = _builder.getSocLevelValue()
      @JvmName("setSocLevelValue")
      set(value) {
        _builder.setSocLevelValue(value)
      }
    fun clearSocLevel() {
      _builder.clearSocLevel()
    }
  }
}
/**
 * Fields not assigned in the block keep the receiver's values because the Dsl wraps
 * this.toBuilder(). The receiver itself is not changed.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Entity.RobotBatteryStatus.copy(block: `booster.proto`.RobotBatteryStatusKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotBatteryStatus =
  `booster.proto`.RobotBatteryStatusKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Gives RobotImuStatus messages the same builder DSL as the other status types. robotImuStatus
 * wraps a fresh builder and copy wraps toBuilder() of an existing message. Each runs the caller's
 * block on a Dsl before _build returns the finished message. The four properties pass straight
 * through to the builder's getters, setters and clear methods.
 */
package booster.proto

@kotlin.jvm.JvmName("-initializerobotImuStatus")
inline fun robotImuStatus(block: booster.proto.RobotImuStatusKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotImuStatus =
  booster.proto.RobotImuStatusKt.Dsl._create(booster.proto.Entity.RobotImuStatus.newBuilder()).apply { block() }._build()
object RobotImuStatusKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Entity.RobotImuStatus.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.RobotImuStatus.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.RobotImuStatus = _builder.build()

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

    var isConnected: kotlin.Boolean
      @JvmName("getIsConnected")
      get() = _builder.getIsConnected()
      @JvmName("setIsConnected")
      set(value) {
        _builder.setIsConnected(value)
      }
    /**
     * Resets the flag to false, the same value an untouched field reads as.
     */
    fun clearIsConnected() {
      _builder.clearIsConnected()
    }
  }
}
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Entity.RobotImuStatus.copy(block: `booster.proto`.RobotImuStatusKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotImuStatus =
  `booster.proto`.RobotImuStatusKt.Dsl._create(this.toBuilder()).apply { block() }._build()

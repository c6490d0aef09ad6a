/*
 * Builds and edits RobotParam protobuf messages with a Kotlin DSL. robotParam starts from an empty
 * builder, and copy starts from an existing message's builder. The caller's block sets fields on a
 * Dsl that writes straight through to the builder, and then _build returns the message. The Dsl
 * stores min, max, default and value independently and never compares them, so a value below min
 * or above max is kept as assigned.
 */
package booster.proto

@kotlin.jvm.JvmName("-initializerobotParam")
inline fun robotParam(block: booster.proto.RobotParamKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotParam =
  booster.proto.RobotParamKt.Dsl._create(booster.proto.Entity.RobotParam.newBuilder()).apply { block() }._build()
object RobotParamKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Entity.RobotParam.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.RobotParam.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.RobotParam = _builder.build()

    var paramKey: kotlin.String
      @JvmName("getParamKey")
      get() = _builder.getParamKey()
      @JvmName("setParamKey")
      set(value) {
        _builder.setParamKey(value)
      }
    fun clearParamKey() {
      _builder.clearParamKey()
    }

    var min: kotlin.Float
      @JvmName("getMin")
      get() = _builder.getMin()
      @JvmName("setMin")
      set(value) {
        _builder.setMin(value)
      }
    fun clearMin() {
      _builder.clearMin()
    }

    var max: kotlin.Float
      @JvmName("getMax")
      get() = _builder.getMax()
      @JvmName("setMax")
      set(value) {
        _builder.setMax(value)
      }
    fun clearMax() {
      _builder.clearMax()
    }

    var `default`: kotlin.Float
      @JvmName("getDefault")
      get() = _builder.getDefault()
      @JvmName("setDefault")
      set(value) {
        _builder.setDefault(value)
      }
    fun clearDefault() {
      _builder.clearDefault()
    }

    /**
     * Inside this setter, value refers to the setter parameter, which shadows the property of the
     * same name, so _builder.setValue receives the assigned number.
     */
    var value: kotlin.Float
      @JvmName("getValue")
      get() = _builder.getValue()
      @JvmName("setValue")
      set(value) {
        _builder.setValue(value)
      }
    fun clearValue() {
      _builder.clearValue()
    }

    var unit: kotlin.String
      @JvmName("getUnit")
      get() = _builder.getUnit()
      @JvmName("setUnit")
      set(value) {
        _builder.setUnit(value)
      }
    fun clearUnit() {
      _builder.clearUnit()
    }
  }
}
/**
 * Fields left alone in the block keep the receiver's values; for example, copy { value = 1.5f }
 * changes only value.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Entity.RobotParam.copy(block: `booster.proto`.RobotParamKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.RobotParam =
  `booster.proto`.RobotParamKt.Dsl._create(this.toBuilder()).apply { block() }._build()

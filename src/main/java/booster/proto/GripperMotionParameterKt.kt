/*
 * Builds and edits GripperMotionParameter messages holding three Int settings: position, speed and
 * force. GripperMotionParameter and copy wrap a builder in a Dsl, apply the caller's block, and
 * return the built message. Each property and clear function forwards directly to that builder.
 */
package booster.proto

@kotlin.jvm.JvmName("-initializegripperMotionParameter")
inline fun GripperMotionParameter(block: booster.proto.GripperMotionParameterKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.GripperMotionParameter =
  booster.proto.GripperMotionParameterKt.Dsl._create(booster.proto.Entity.GripperMotionParameter.newBuilder()).apply { block() }._build()
object GripperMotionParameterKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Entity.GripperMotionParameter.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.GripperMotionParameter.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.GripperMotionParameter = _builder.build()

    /**
     * No range check happens here. Any Int, negatives included, is stored as given, and a cleared
     * field reads back as 0.
     */
    var position: kotlin.Int
      @JvmName("getPosition")
      get() = _builder.position
      @JvmName("setPosition")
      set(value) {
        _builder.position = value
      }
    fun clearPosition() {
      _builder.clearPosition()
    }

    var speed: kotlin.Int
      @JvmName("getSpeed")
      get() = _builder.speed
      @JvmName("setSpeed")
      set(value) {
        _builder.speed = value
      }
    fun clearSpeed() {
      _builder.clearSpeed()
    }

    var force: kotlin.Int
      @JvmName("getForce")
      get() = _builder.force
      @JvmName("setForce")
      set(value) {
        _builder.force = value
      }
    fun clearForce() {
      _builder.clearForce()
    }

  }
}
/**
 * For example, g.copy { speed = 50 } returns a message with g's position and force and a speed of
 * 50. g is left untouched.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Entity.GripperMotionParameter.copy(block: booster.proto.GripperMotionParameterKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.GripperMotionParameter =
  booster.proto.GripperMotionParameterKt.Dsl._create(this.toBuilder()).apply { block() }._build()

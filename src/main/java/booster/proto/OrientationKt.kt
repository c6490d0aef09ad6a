/*
 * Builds and edits Orientation messages made of three Float angles: roll, pitch and yaw.
 * Orientation and copy pass a builder-backed Dsl to the caller's block and return the built
 * message. Each property and clear function forwards directly to that builder.
 */
package booster.proto

@kotlin.jvm.JvmName("-initializeorientation")
inline fun Orientation(block: booster.proto.OrientationKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.Orientation =
  booster.proto.OrientationKt.Dsl._create(booster.proto.Entity.Orientation.newBuilder()).apply { block() }._build()
object OrientationKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Entity.Orientation.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.Orientation.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.Orientation = _builder.build()

    /**
     * Floats are stored unchanged. After clearRoll the value reads 0.0f, which cannot be told
     * apart from a roll that was never set.
     */
    var roll: kotlin.Float
      @JvmName("getRoll")
      get() = _builder.roll
      @JvmName("setRoll")
      set(value) {
        _builder.roll = value
      }
    fun clearRoll() {
      _builder.clearRoll()
    }

    var pitch: kotlin.Float
      @JvmName("getPitch")
      get() = _builder.pitch
      @JvmName("setPitch")
      set(value) {
        _builder.pitch = value
      }
    fun clearPitch() {
      _builder.clearPitch()
    }

    var yaw: kotlin.Float
      @JvmName("getYaw")
      get() = _builder.yaw
      @JvmName("setYaw")
      set(value) {
        _builder.yaw = value
      }
    fun clearYaw() {
      _builder.clearYaw()
    }

  }
}
/**
 * For example, o.copy { yaw = 1.5f } keeps o's roll and pitch, sets yaw to 1.5f, and leaves o
 * unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Entity.Orientation.copy(block: booster.proto.OrientationKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.Orientation =
  booster.proto.OrientationKt.Dsl._create(this.toBuilder()).apply { block() }._build()

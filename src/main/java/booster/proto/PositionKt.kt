/*
 * Builds and edits Position messages with Float x, y and z coordinates, using a Dsl that forwards
 * each property to a protobuf builder. For example, Position { x = 1f } yields x = 1, y = 0, z =
 * 0, because any unassigned coordinate keeps its default of zero.
 */
package booster.proto

@kotlin.jvm.JvmName("-initializeposition")
inline fun Position(block: booster.proto.PositionKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.Position =
  booster.proto.PositionKt.Dsl._create(booster.proto.Entity.Position.newBuilder()).apply { block() }._build()
object PositionKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Entity.Position.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.Position.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.Position = _builder.build()

    var x: kotlin.Float
      @JvmName("getX")
      get() = _builder.x
      @JvmName("setX")
      set(value) {
        _builder.x = value
      }
    fun clearX() {
      _builder.clearX()
    }

    var y: kotlin.Float
      @JvmName("getY")
      get() = _builder.y
      @JvmName("setY")
      set(value) {
        _builder.y = value
      }
    fun clearY() {
      _builder.clearY()
    }

    var z: kotlin.Float
      @JvmName("getZ")
      get() = _builder.z
      @JvmName("setZ")
      set(value) {
        _builder.z = value
      }
    fun clearZ() {
      _builder.clearZ()
    }

  }
}
/**
 * Starting from p = (1, 0, 0), p.copy { z = 2f } gives (1, 0, 2), and p still holds (1, 0, 0).
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Entity.Position.copy(block: booster.proto.PositionKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.Position =
  booster.proto.PositionKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Builds and edits Quaternion messages with Float x, y, z and w components. Quaternion and copy
 * hand a builder-backed Dsl to the caller's block and return the built message. Each property and
 * clear function forwards directly to the builder.
 */
package booster.proto

@kotlin.jvm.JvmName("-initializequaternion")
inline fun Quaternion(block: booster.proto.QuaternionKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.Quaternion =
  booster.proto.QuaternionKt.Dsl._create(booster.proto.Entity.Quaternion.newBuilder()).apply { block() }._build()
object QuaternionKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Entity.Quaternion.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.Quaternion.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.Quaternion = _builder.build()

    /**
     * Components are stored exactly as assigned, and nothing here normalises them. For example, x
     * = 1, y = 1, z = 0, w = 0 is kept as given, with length √2.
     */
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

    var w: kotlin.Float
      @JvmName("getW")
      get() = _builder.w
      @JvmName("setW")
      set(value) {
        _builder.w = value
      }
    fun clearW() {
      _builder.clearW()
    }

  }
}
/**
 * For example, q.copy { w = 1f } keeps q's x, y and z, replaces only w, and leaves q unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Entity.Quaternion.copy(block: booster.proto.QuaternionKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.Quaternion =
  booster.proto.QuaternionKt.Dsl._create(this.toBuilder()).apply { block() }._build()

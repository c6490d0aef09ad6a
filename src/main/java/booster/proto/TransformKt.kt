/*
 * Wraps a Transform builder in a Kotlin DSL for its two message-typed fields, position and
 * quaternion. Unlike scalar fields, these have presence: the getters return a default instance
 * when the field is unset. hasPosition and hasQuaternion are therefore how to tell an unset field
 * from one set to zero values.
 */
package booster.proto

public object TransformKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.Entity.Transform.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.Transform.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.Transform = _builder.build()

    /**
     * Assignment stores the whole Position message, and afterwards hasPosition returns true even
     * if every coordinate is zero. clearPosition makes it false again.
     */
    public var position: booster.proto.Entity.Position
      @JvmName("getPosition")
      get() = _builder.getPosition()
      @JvmName("setPosition")
      set(value) {
        _builder.setPosition(value)
      }
    public fun clearPosition() {
      _builder.clearPosition()
    }
    /**
     * @return Whether the position field is set.
     */
    public fun hasPosition(): kotlin.Boolean {
      return _builder.hasPosition()
    }

    public var quaternion: booster.proto.Entity.Quaternion
      @JvmName("getQuaternion")
      get() = _builder.getQuaternion()
      @JvmName("setQuaternion")
      set(value) {
        _builder.setQuaternion(value)
      }
    public fun clearQuaternion() {
      _builder.clearQuaternion()
    }
    /**
     * @return Whether the quaternion field is set.
     */
    public fun hasQuaternion(): kotlin.Boolean {
      return _builder.hasQuaternion()
    }
  }
}

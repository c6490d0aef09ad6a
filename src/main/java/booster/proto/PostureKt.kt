/*
 * Builds and edits Posture messages that nest one Position and one Orientation. Posture and copy
 * run the caller's block against a Dsl over a builder, then build. Because both fields are
 * messages, presence can be checked with the has functions. The OrNull extensions turn that
 * presence check into a nullable result.
 */
package booster.proto

@kotlin.jvm.JvmName("-initializeposture")
inline fun Posture(block: booster.proto.PostureKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.Posture =
  booster.proto.PostureKt.Dsl._create(booster.proto.Entity.Posture.newBuilder()).apply { block() }._build()
object PostureKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Entity.Posture.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Entity.Posture.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Entity.Posture = _builder.build()

    /**
     * When unset, the getter returns the default Position rather than null. hasPosition is the
     * only way here to tell an unset position from one whose coordinates are all zero.
     */
    var position: booster.proto.Entity.Position
      @JvmName("getPosition")
      get() = _builder.position
      @JvmName("setPosition")
      set(value) {
        _builder.position = value
      }
    fun clearPosition() {
      _builder.clearPosition()
    }
    /**
     * @return Whether the position field is set.
     */
    fun hasPosition(): kotlin.Boolean {
      return _builder.hasPosition()
    }

    /**
     * Assigning a whole Orientation replaces the previous one. To change a single angle, build a
     * new Orientation, for example with its own copy, and assign it here.
     */
    var orientation: booster.proto.Entity.Orientation
      @JvmName("getOrientation")
      get() = _builder.orientation
      @JvmName("setOrientation")
      set(value) {
        _builder.orientation = value
      }
    fun clearOrientation() {
      _builder.clearOrientation()
    }
    /**
     * @return Whether the orientation field is set.
     */
    fun hasOrientation(): kotlin.Boolean {
      return _builder.hasOrientation()
    }
  }
}
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Entity.Posture.copy(block: booster.proto.PostureKt.Dsl.() -> kotlin.Unit): booster.proto.Entity.Posture =
  booster.proto.PostureKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when position is unset and the stored value otherwise, so a set position of (0, 0,
 * 0) still comes back non-null.
 */
val booster.proto.Entity.PostureOrBuilder.positionOrNull: booster.proto.Entity.Position?
  get() = if (hasPosition()) getPosition() else null

/**
 * Works like positionOrNull, but keyed on hasOrientation.
 */
val booster.proto.Entity.PostureOrBuilder.orientationOrNull: booster.proto.Entity.Orientation?
  get() = if (hasOrientation()) getOrientation() else null

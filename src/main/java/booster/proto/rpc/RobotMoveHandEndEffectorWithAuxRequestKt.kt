/*
 * Builds and copies RobotMoveHandEndEffectorWithAuxRequest messages, which hold a target posture,
 * an auxiliary posture, a time in milliseconds and a hand index. The initializer wraps an empty
 * builder in Dsl, and copy wraps toBuilder of an existing message. Both run the caller's block and
 * then _build, so every Dsl property works directly on that single builder. Two OrNull extensions
 * at the end turn each unset posture into null for readers of the finished message or of a
 * builder.
 */
package booster.proto.rpc

import booster.proto.Entity

/**
 * Initializes a RobotMoveHandEndEffectorWithAuxRequest
 * ```
 * val robotMoveHandEndEffectorWithAuxRequest = robotMoveHandEndEffectorWithAuxRequest {  }
 * ```
 */
@kotlin.jvm.JvmName("_initializerobotMoveHandEndEffectorWithAuxRequest")
inline fun robotMoveHandEndEffectorWithAuxRequest(block: RobotMoveHandEndEffectorWithAuxRequestKt.Dsl.() -> Unit): Rpc.RobotMoveHandEndEffectorWithAuxRequest =
    RobotMoveHandEndEffectorWithAuxRequestKt.Dsl._create(Rpc.RobotMoveHandEndEffectorWithAuxRequest.newBuilder()).apply { block() }._build()
object RobotMoveHandEndEffectorWithAuxRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.RobotMoveHandEndEffectorWithAuxRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Rpc.RobotMoveHandEndEffectorWithAuxRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Rpc.RobotMoveHandEndEffectorWithAuxRequest = _builder.build()

     /**
      * targetPosture and auxPosture are separate message fields, each with its own has and clear
      * methods, so one can be set while the other stays unset.
      */
     var targetPosture: Entity.Posture
      @JvmName("getTargetPosture")
      get() = _builder.getTargetPosture()
      @JvmName("setTargetPosture")
      set(value) {
        _builder.setTargetPosture(value)
      }
    fun clearTargetPosture() {
      _builder.clearTargetPosture()
    }
    /**
     * @return Whether the targetPosture field is set.
     */
    fun hasTargetPosture(): Boolean {
      return _builder.hasTargetPosture()
    }

     var auxPosture: Entity.Posture
      @JvmName("getAuxPosture")
      get() = _builder.getAuxPosture()
      @JvmName("setAuxPosture")
      set(value) {
        _builder.setAuxPosture(value)
      }
    fun clearAuxPosture() {
      _builder.clearAuxPosture()
    }
    /**
     * @return Whether the auxPosture field is set.
     */
    fun hasAuxPosture(): Boolean {
      return _builder.hasAuxPosture()
    }

     /**
      * With no has-method, a cleared or never-set time reads as 0 and cannot be told apart from an
      * explicit 0.
      */
     var timeMilliseconds: kotlin.Int
      @JvmName("getTimeMilliseconds")
      get() = _builder.getTimeMilliseconds()
      @JvmName("setTimeMilliseconds")
      set(value) {
        _builder.setTimeMilliseconds(value)
      }
    fun clearTimeMilliseconds() {
      _builder.clearTimeMilliseconds()
    }

     /**
      * handIndex and handIndexValue share one field. A raw number with no Entity.HandIndex
      * constant is kept by handIndexValue, while handIndex reads it as UNRECOGNIZED.
      */
     var handIndex: Entity.HandIndex
      @JvmName("getHandIndex")
      get() = _builder.getHandIndex()
      @JvmName("setHandIndex")
      set(value) {
        _builder.setHandIndex(value)
      }
    fun clearHandIndex() {
      _builder.clearHandIndex()
    }

    /**
     * Raw enum number of the handIndex field.
     */
     var handIndexValue: kotlin.Int
      @JvmName("getHandIndexValue")
      get() = _builder.getHandIndexValue()
      @JvmName("setHandIndexValue")
      set(value) {
        _builder.setHandIndexValue(value)
      }
  }
}
/**
 * Leaves the receiver unchanged. Fields the block does not assign or clear keep the values they
 * had in the receiver.
 */
inline fun Rpc.RobotMoveHandEndEffectorWithAuxRequest.copy(block: RobotMoveHandEndEffectorWithAuxRequestKt.Dsl.() -> Unit): Rpc.RobotMoveHandEndEffectorWithAuxRequest =
  RobotMoveHandEndEffectorWithAuxRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Both OrNull properties check has first, because the plain getters return a default Posture for
 * an unset field.
 */
val Rpc.RobotMoveHandEndEffectorWithAuxRequestOrBuilder.targetPostureOrNull: Entity.Posture?
  get() = if (hasTargetPosture()) getTargetPosture() else null

val Rpc.RobotMoveHandEndEffectorWithAuxRequestOrBuilder.auxPostureOrNull: Entity.Posture?
  get() = if (hasAuxPosture()) getAuxPosture() else null

/*
 * Builds and copies RobotMoveHandEndEffectorRequest messages, which carry a target Entity.Posture,
 * a time in milliseconds and a hand index. Each property of Dsl forwards to one builder, which the
 * initializer creates empty and copy takes from toBuilder of an existing message. The caller's
 * block runs between _create and _build, so assignments apply in the order written and the last
 * write to a field wins.
 */
package booster.proto.rpc

import booster.proto.Entity

/**
 * Initializes a RobotMoveHandEndEffectorRequest
 * ```
 * val robotMoveHandEndEffectorRequest = robotMoveHandEndEffectorRequest {  }
 * ```
 */
@kotlin.jvm.JvmName("_initializerobotMoveHandEndEffectorRequest")
inline fun robotMoveHandEndEffectorRequest(block: RobotMoveHandEndEffectorRequestKt.Dsl.() -> Unit): Rpc.RobotMoveHandEndEffectorRequest =
    RobotMoveHandEndEffectorRequestKt.Dsl._create(Rpc.RobotMoveHandEndEffectorRequest.newBuilder()).apply { block() }._build()
object RobotMoveHandEndEffectorRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.RobotMoveHandEndEffectorRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Rpc.RobotMoveHandEndEffectorRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Rpc.RobotMoveHandEndEffectorRequest = _builder.build()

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

     /**
      * This field has no has-method, so after clearTimeMilliseconds it reads as 0, the same as an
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
      * handIndex and handIndexValue read and write the same field, one as an Entity.HandIndex
      * constant and the other as its raw number. A number with no matching constant is kept by
      * handIndexValue, while handIndex then reads back as UNRECOGNIZED.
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
 * Leaves the receiver unchanged and returns a new message in which only the fields assigned or
 * cleared in the block differ.
 */
inline fun Rpc.RobotMoveHandEndEffectorRequest.copy(block: RobotMoveHandEndEffectorRequestKt.Dsl.() -> Unit): Rpc.RobotMoveHandEndEffectorRequest =
  RobotMoveHandEndEffectorRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Gives null when targetPosture is unset, rather than the default Posture that getTargetPosture
 * returns.
 */
val Rpc.RobotMoveHandEndEffectorRequestOrBuilder.targetPostureOrNull: Entity.Posture?
  get() = if (hasTargetPosture()) getTargetPosture() else null

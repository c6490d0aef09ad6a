/*
 * Builds and copies RobotMoveHandEndEffectorWithAuxResponse, a message whose Dsl offers no field
 * accessors, only _create and _build. The initializer builds from an empty builder. copy starts
 * from the receiver's toBuilder, so the block runs against a builder already holding the
 * receiver's contents.
 */
package booster.proto.rpc

/**
 * Initializes a RobotMoveHandEndEffectorWithAuxResponse
 * ```
 * val robotMoveHandEndEffectorWithAuxResponse = robotMoveHandEndEffectorWithAuxResponse {  }
 * ```
 */
@kotlin.jvm.JvmName("_initializerobotMoveHandEndEffectorWithAuxResponse")
inline fun robotMoveHandEndEffectorWithAuxResponse(block: RobotMoveHandEndEffectorWithAuxResponseKt.Dsl.() -> Unit): Rpc.RobotMoveHandEndEffectorWithAuxResponse =
    RobotMoveHandEndEffectorWithAuxResponseKt.Dsl._create(Rpc.RobotMoveHandEndEffectorWithAuxResponse.newBuilder()).apply { block() }._build()
object RobotMoveHandEndEffectorWithAuxResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.RobotMoveHandEndEffectorWithAuxResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Rpc.RobotMoveHandEndEffectorWithAuxResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Rpc.RobotMoveHandEndEffectorWithAuxResponse = _builder.build()
  }
}
/**
 * With no field setters in Dsl, the block cannot change any field, so this returns a message equal
 * to the receiver.
 */
inline fun Rpc.RobotMoveHandEndEffectorWithAuxResponse.copy(block: RobotMoveHandEndEffectorWithAuxResponseKt.Dsl.() -> Unit): Rpc.RobotMoveHandEndEffectorWithAuxResponse =
  RobotMoveHandEndEffectorWithAuxResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

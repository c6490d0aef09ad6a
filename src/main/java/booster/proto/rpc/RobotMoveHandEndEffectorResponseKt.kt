/*
 * Builds and copies RobotMoveHandEndEffectorResponse, a message whose Dsl exposes no fields, only
 * _create and _build. The initializer returns a message built from an empty builder, and copy
 * rebuilds the receiver through toBuilder.
 */
package booster.proto.rpc

/**
 * Initializes a RobotMoveHandEndEffectorResponse
 * ```
 * val robotMoveHandEndEffectorResponse = robotMoveHandEndEffectorResponse {  }
 * ```
 */
@kotlin.jvm.JvmName("_initializerobotMoveHandEndEffectorResponse")
inline fun robotMoveHandEndEffectorResponse(block: RobotMoveHandEndEffectorResponseKt.Dsl.() -> Unit): Rpc.RobotMoveHandEndEffectorResponse =
    RobotMoveHandEndEffectorResponseKt.Dsl._create(Rpc.RobotMoveHandEndEffectorResponse.newBuilder()).apply { block() }._build()
object RobotMoveHandEndEffectorResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.RobotMoveHandEndEffectorResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Rpc.RobotMoveHandEndEffectorResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Rpc.RobotMoveHandEndEffectorResponse = _builder.build()
  }
}
/**
 * Dsl has no setters here, so the block cannot change any field and the result equals the
 * receiver.
 */
inline fun Rpc.RobotMoveHandEndEffectorResponse.copy(block: RobotMoveHandEndEffectorResponseKt.Dsl.() -> Unit): Rpc.RobotMoveHandEndEffectorResponse =
  RobotMoveHandEndEffectorResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Wraps an Rpc.RobotSetZeroPosRequest.Builder in a Dsl that has no field accessors, so _build
 * returns the builder's message as given: empty from newBuilder, equal to the source message from
 * toBuilder.
 */
package booster.proto.rpc

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker()
object RobotSetZeroPosRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotSetZeroPosRequest.Builder
  ) {
    companion object {
      /**
       * PublishedApi lets public inline builder functions call these internal members after being
       * inlined into other modules.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotSetZeroPosRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotSetZeroPosRequest = _builder.build()

  }
}

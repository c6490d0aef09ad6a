/*
 * Wraps an Rpc.RobotStandStillRequest.Builder in a Dsl with no field accessors, so _build returns
 * the builder's message as given: empty from newBuilder, equal to the source from toBuilder.
 */
package booster.proto.rpc

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker()
object RobotStandStillRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotStandStillRequest.Builder
  ) {
    companion object {
      /**
       * PublishedApi lets public inline builder functions call these internal members from other
       * modules.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotStandStillRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotStandStillRequest = _builder.build()

  }
}

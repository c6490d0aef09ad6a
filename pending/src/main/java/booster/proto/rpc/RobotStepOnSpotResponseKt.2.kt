/*
 * Wraps a RobotStepOnSpotResponse builder in a DSL receiver with no settable members, so a block
 * run on it can only build the message from the builder it was handed.
 */
package booster.proto.rpc

public object RobotStepOnSpotResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotStepOnSpotResponse.Builder
  ) {
    public companion object {
      /**
       * The constructor is private, so a Dsl is made here; PublishedApi lets public inline
       * builders call it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotStepOnSpotResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotStepOnSpotResponse = _builder.build()
  }
}

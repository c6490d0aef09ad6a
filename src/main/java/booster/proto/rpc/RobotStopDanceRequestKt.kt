/*
 * Wraps a RobotStopDanceRequest builder in a DSL receiver that has no properties, so the message
 * it yields holds whatever the wrapped builder held.
 */
package booster.proto.rpc

public object RobotStopDanceRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotStopDanceRequest.Builder
  ) {
    public companion object {
      /**
       * Private constructor means this factory creates each Dsl; PublishedApi exposes it to inline
       * callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotStopDanceRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotStopDanceRequest = _builder.build()
  }
}

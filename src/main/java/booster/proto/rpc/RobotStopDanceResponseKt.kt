/*
 * Wraps a RobotStopDanceResponse builder as a DSL receiver with no fields to set, so each build
 * reflects only the wrapped builder's contents.
 */
package booster.proto.rpc

public object RobotStopDanceResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotStopDanceResponse.Builder
  ) {
    public companion object {
      /**
       * Only route to a Dsl, since the constructor is private; PublishedApi lets inline code reach
       * it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotStopDanceResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotStopDanceResponse = _builder.build()
  }
}

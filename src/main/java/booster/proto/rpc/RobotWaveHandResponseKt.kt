/*
 * Wraps a RobotWaveHandResponse builder in a DSL receiver that offers no fields, so building
 * returns the wrapped builder's contents unchanged.
 */
package booster.proto.rpc

public object RobotWaveHandResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotWaveHandResponse.Builder
  ) {
    public companion object {
      /**
       * Private constructor makes this the factory; PublishedApi lets public inline functions
       * reach it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotWaveHandResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotWaveHandResponse = _builder.build()
  }
}

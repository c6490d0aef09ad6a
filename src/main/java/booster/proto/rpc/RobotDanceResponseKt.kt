/*
 * Wraps a RobotDanceResponse.Builder in a Dsl reached through _create and _build, which the public
 * inline functions call.
 */
package booster.proto.rpc

public object RobotDanceResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotDanceResponse.Builder
  ) {
    /**
     * The private constructor makes _create the only way to get a Dsl.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotDanceResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotDanceResponse = _builder.build()
  }
}

/*
 * Wraps a RobotKickResponse.Builder in a Dsl; the private constructor leaves _create as the way in
 * and _build as the way out.
 */
package booster.proto.rpc

public object RobotKickResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotKickResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotKickResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Calls build() on the builder the Dsl was created with.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotKickResponse = _builder.build()
  }
}

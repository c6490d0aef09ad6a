/*
 * Wraps a RobotSwitchHandEndEffectorControlModeResponse builder in a DSL receiver with no
 * properties, so a block cannot change fields and the built message mirrors the wrapped builder.
 */
package booster.proto.rpc

public object RobotSwitchHandEndEffectorControlModeResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeResponse.Builder
  ) {
    public companion object {
      /**
       * Private constructor leaves this as the way to make a Dsl; PublishedApi exposes it to
       * inline functions.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeResponse = _builder.build()
  }
}

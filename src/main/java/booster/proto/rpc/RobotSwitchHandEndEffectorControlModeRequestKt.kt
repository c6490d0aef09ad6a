/*
 * Exposes a RobotSwitchHandEndEffectorControlModeRequest builder as a DSL receiver whose switchOn
 * property reads and writes that builder directly, so assignments made in a block appear in the
 * message that _build produces afterwards.
 */
package booster.proto.rpc

public object RobotSwitchHandEndEffectorControlModeRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeRequest.Builder
  ) {
    public companion object {
      /**
       * The private constructor makes this the factory; PublishedApi lets the public inline
       * builders call it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotSwitchHandEndEffectorControlModeRequest = _builder.build()

    /**
     * Reading before any assignment returns the builder's current value, which under copy is the
     * source message's value.
     */
    public var switchOn: kotlin.Boolean
      @JvmName("getSwitchOn")
      get() = _builder.getSwitchOn()
      @JvmName("setSwitchOn")
      set(value) {
        _builder.setSwitchOn(value)
      }

    /**
     * Resets switchOn on the builder to its default, undoing both an assignment and a value
     * carried over by copy.
     */
    public fun clearSwitchOn() {
      _builder.clearSwitchOn()
    }
  }
}

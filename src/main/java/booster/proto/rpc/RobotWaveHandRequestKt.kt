/*
 * Exposes a RobotWaveHandRequest builder as a DSL receiver whose handAction integer reads and
 * writes that builder directly, so values assigned in a block end up in the message that _build
 * returns.
 */
package booster.proto.rpc

public object RobotWaveHandRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotWaveHandRequest.Builder
  ) {
    public companion object {
      /**
       * Constructor is private, so this factory makes each Dsl; PublishedApi lets inline builders
       * use it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotWaveHandRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotWaveHandRequest = _builder.build()

    /**
     * Any Int passes straight to the builder with no range check, and reading before setting gives
     * the builder's existing value.
     */
    public var handAction: kotlin.Int
      @JvmName("getHandAction")
      get() = _builder.getHandAction()
      @JvmName("setHandAction")
      set(value) {
        _builder.setHandAction(value)
      }

    /**
     * Resets handAction on the builder to its default, dropping an assigned or copied value.
     */
    public fun clearHandAction() {
      _builder.clearHandAction()
    }
  }
}

/*
 * Wraps an Rpc.RobotShakeHandRequest.Builder in a Dsl whose handAction property reads and writes
 * the builder's Int field, and _build turns the edited builder into the message.
 */
package booster.proto.rpc

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker()
object RobotShakeHandRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotShakeHandRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotShakeHandRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotShakeHandRequest = _builder.build()

    /**
     * <pre>
     * 握手动作
     * </pre>
     */
    var handAction: kotlin.Int
      /**
       * Any Int is passed through unchanged; this class checks no range.
       */
      @JvmName("getHandAction")
      get() = _builder.getHandAction()
      @JvmName("setHandAction")
      set(value) {
        _builder.setHandAction(value)
      }
    /**
     * <pre>
     * 握手动作
     * </pre>
     */
    fun clearHandAction() {
      // Resets handAction to its field default, also discarding a value brought in by copy.
      _builder.clearHandAction()
    }
  }
}

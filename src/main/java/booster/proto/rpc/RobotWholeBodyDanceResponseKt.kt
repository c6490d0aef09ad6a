/*
 * Wraps a RobotWholeBodyDanceResponse builder in a DSL receiver with no properties, so a block run
 * on it cannot set fields and the built message mirrors the wrapped builder.
 */
package booster.proto.rpc

public object RobotWholeBodyDanceResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotWholeBodyDanceResponse.Builder
  ) {
    public companion object {
      /**
       * Only way to get a Dsl given the private constructor; PublishedApi lets inline callers use
       * it.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotWholeBodyDanceResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotWholeBodyDanceResponse = _builder.build()
  }
}

/*
 * Wraps SetRobotParamsResponse in a DSL that exposes no fields; _create wraps a builder and _build
 * returns the message as the builder holds it.
 */
package booster.proto.rpc

object SetRobotParamsResponseKt {
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.SetRobotParamsResponse.Builder
  ) {
    companion object {
            @kotlin.jvm.JvmSynthetic
            @PublishedApi
            internal fun _create(builder: Rpc.SetRobotParamsResponse.Builder): Dsl
                = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): Rpc.SetRobotParamsResponse
        = _builder.build()
  }
}

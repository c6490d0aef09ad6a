/*
 * Wraps SetRobotInfoResponse in a DSL that exposes no fields, so a message built from a fresh
 * builder through it has every field at its default.
 */
package booster.proto.rpc

object SetRobotInfoResponseKt {
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.SetRobotInfoResponse.Builder
  ) {
    companion object {
            @kotlin.jvm.JvmSynthetic
            @PublishedApi
            internal fun _create(builder: Rpc.SetRobotInfoResponse.Builder): Dsl
                = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @PublishedApi
    internal fun _build(): Rpc.SetRobotInfoResponse
        = _builder.build()
  }
}

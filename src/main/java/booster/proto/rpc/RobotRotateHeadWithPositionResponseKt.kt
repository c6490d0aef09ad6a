/*
 * Declares the Dsl wrapper for RobotRotateHeadWithPositionResponse. Its private constructor is
 * reachable only through _create, and _build turns the wrapped builder into the message. It offers
 * no field accessors.
 */
package booster.proto.rpc

object RobotRotateHeadWithPositionResponseKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: booster.proto.rpc.Rpc.RobotRotateHeadWithPositionResponse.Builder,
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.proto.rpc.Rpc.RobotRotateHeadWithPositionResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.proto.rpc.Rpc.RobotRotateHeadWithPositionResponse = _builder.build()
    }
}

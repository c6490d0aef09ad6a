package booster.proto.rpc

/**
 * This file has no file-level JvmName, so its functions land in the default facade named after the
 * file, RobotRotateHeadWithPositionResponseKtKt.
 */
@kotlin.jvm.JvmName("-initializerobotRotateHeadWithPositionResponse")
inline fun robotRotateHeadWithPositionResponse(block: booster.proto.rpc.RobotRotateHeadWithPositionResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRotateHeadWithPositionResponse =
    booster.proto.rpc.RobotRotateHeadWithPositionResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotRotateHeadWithPositionResponse.newBuilder()).apply {
        block()
    }._build()

/**
 * The Dsl has no field setters, so a block passed to it cannot put any field value into the
 * response.
 */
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

/*
 * Gives RobotRotateHeadWithDirectionResponse the DSL wrapper. robotRotateHeadWithDirectionResponse
 * runs its block against a Dsl that exposes no fields, and then builds the message from a fresh
 * builder.
 */
@file:kotlin.jvm.JvmName("RobotRotateHeadWithDirectionResponseKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotRotateHeadWithDirectionResponse")
inline fun robotRotateHeadWithDirectionResponse(block: booster.proto.rpc.RobotRotateHeadWithDirectionResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionResponse =
    booster.proto.rpc.RobotRotateHeadWithDirectionResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionResponse.newBuilder()).apply {
        block()
    }._build()

object RobotRotateHeadWithDirectionResponseKt {
    // OptIn accepts the OnlyForUseByGeneratedProtoCode requirement for using the protobuf Kotlin
    // DSL marker. ProtoDslMarker keeps nested DSL receivers from mixing in one block.
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionResponse.Builder,
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionResponse.Builder): Dsl = Dsl(builder)
        }

        /**
         * Turns the wrapped builder into the immutable message. It is reached only through the
         * public inline initializer and the copy extension.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionResponse = _builder.build()
    }
}

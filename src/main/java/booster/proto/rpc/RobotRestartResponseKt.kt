/*
 * Gives RobotRestartResponse the same DSL wrapper. robotRestartResponse creates a fresh builder,
 * runs the block against a Dsl with no fields, and builds the result.
 */
@file:kotlin.jvm.JvmName("RobotRestartResponseKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotRestartResponse")
inline fun robotRestartResponse(block: booster.proto.rpc.RobotRestartResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRestartResponse =
    booster.proto.rpc.RobotRestartResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotRestartResponse.newBuilder()).apply {
        block()
    }._build()

object RobotRestartResponseKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: booster.proto.rpc.Rpc.RobotRestartResponse.Builder,
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.proto.rpc.Rpc.RobotRestartResponse.Builder): Dsl = Dsl(builder)
        }

        /**
         * Called exactly once, at the end of the inline initializer or copy. The built message is
         * what the caller receives.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.proto.rpc.Rpc.RobotRestartResponse = _builder.build()
    }
}

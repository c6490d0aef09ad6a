/*
 * Offers the DSL entry point for RobotRestartRequest. The Dsl declares no setters, so the block
 * can only build a message equal to the empty builder's output.
 */
@file:kotlin.jvm.JvmName("RobotRestartRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotRestartRequest")
inline fun robotRestartRequest(block: booster.proto.rpc.RobotRestartRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRestartRequest =
    booster.proto.rpc.RobotRestartRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotRestartRequest.newBuilder()).apply {
        block()
    }._build()

object RobotRestartRequestKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: booster.proto.rpc.Rpc.RobotRestartRequest.Builder,
    ) {
        /**
         * Only this factory can create a Dsl because the constructor is private. The inline
         * function calls it with a fresh newBuilder().
         */
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.proto.rpc.Rpc.RobotRestartRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.proto.rpc.Rpc.RobotRestartRequest = _builder.build()
    }
}

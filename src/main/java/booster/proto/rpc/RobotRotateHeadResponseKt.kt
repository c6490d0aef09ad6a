/*
 * Supplies the DSL builder entry for RobotRotateHeadResponse. Its Dsl only holds the builder
 * between _create and _build, so the block has nothing to set.
 */
@file:kotlin.jvm.JvmName("RobotRotateHeadResponseKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotRotateHeadResponse")
inline fun robotRotateHeadResponse(block: booster.proto.rpc.RobotRotateHeadResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRotateHeadResponse =
    booster.proto.rpc.RobotRotateHeadResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotRotateHeadResponse.newBuilder()).apply {
        block()
    }._build()

object RobotRotateHeadResponseKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: booster.proto.rpc.Rpc.RobotRotateHeadResponse.Builder,
    ) {
        /**
         * Internal but PublishedApi because robotRotateHeadResponse and copy are public inline
         * functions, and their bodies are compiled into the caller.
         */
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.proto.rpc.Rpc.RobotRotateHeadResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.proto.rpc.Rpc.RobotRotateHeadResponse = _builder.build()
    }
}

/*
 * Wraps RobotMoveResponse in the same DSL pattern, but its Dsl has no field accessors. So
 * robotMoveResponse { } returns a message built from an empty builder.
 */
@file:kotlin.jvm.JvmName("RobotMoveResponseKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotMoveResponse")
inline fun robotMoveResponse(block: booster.proto.rpc.RobotMoveResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotMoveResponse =
    booster.proto.rpc.RobotMoveResponseKt.Dsl._create(booster.proto.rpc.Rpc.RobotMoveResponse.newBuilder()).apply {
        block()
    }._build()

object RobotMoveResponseKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: booster.proto.rpc.Rpc.RobotMoveResponse.Builder,
    ) {
        /**
         * _create and _build are internal yet PublishedApi, so the public inline functions can
         * call them once inlined. JvmSynthetic keeps them out of Java callers' view.
         */
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.proto.rpc.Rpc.RobotMoveResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.proto.rpc.Rpc.RobotMoveResponse = _builder.build()
    }
}

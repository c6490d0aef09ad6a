/*
 * Builds immutable RobotMoveRequest messages through a Kotlin DSL that wraps the generated
 * protobuf builder. robotMoveRequest starts from an empty builder and passes it to Dsl._create. It
 * then runs the caller's block, whose property setters write straight into that builder, and
 * finally calls _build to produce the message. The matching JvmName and JvmMultifileClass
 * annotations merge this file and the copy helper file into one JVM facade class.
 */
@file:kotlin.jvm.JvmName("RobotMoveRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotMoveRequest")
inline fun robotMoveRequest(block: booster.proto.rpc.RobotMoveRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotMoveRequest =
    booster.proto.rpc.RobotMoveRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotMoveRequest.newBuilder()).apply {
        block()
    }._build()

/**
 * ```
 * RobotMoveRequest robot move
 * ```
 */
object RobotMoveRequestKt {
    // The private constructor means a Dsl can only come from _create, so each instance wraps the
    // single builder it was given. ProtoDslMarker stops a nested DSL block from silently reaching
    // this receiver.
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: booster.proto.rpc.Rpc.RobotMoveRequest.Builder,
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.proto.rpc.Rpc.RobotMoveRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.proto.rpc.Rpc.RobotMoveRequest = _builder.build()

        /**
         * ```
         * note forward/backward
         * ```
         */
        var vx: kotlin.Float
            @JvmName("getVx")
            get() = _builder.vx
            @JvmName("setVx")
            set(value) {
                _builder.vx = value
            }

        /**
         * Resets vx to the field's default in the builder. Inside copy this drops the value
         * carried over from the source message.
         */
        fun clearVx() {
            _builder.clearVx()
        }

        /**
         * ```
         * note left/right
         * ```
         */
        var vy: kotlin.Float
            @JvmName("getVy")
            get() = _builder.vy
            @JvmName("setVy")
            set(value) {
                _builder.vy = value
            }

        fun clearVy() {
            _builder.clearVy()
        }

        /**
         * ```
         * note yaw
         * ```
         */
        var vyaw: kotlin.Float
            @JvmName("getVyaw")
            get() = _builder.vyaw
            @JvmName("setVyaw")
            set(value) {
                _builder.vyaw = value
            }

        fun clearVyaw() {
            _builder.clearVyaw()
        }
    }
}

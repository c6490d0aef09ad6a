/*
 * Builds RobotRotateHeadWithDirectionRequest messages with a DSL whose pitchDirection and
 * yawDirection properties read and write the wrapped builder directly.
 * robotRotateHeadWithDirectionRequest starts from newBuilder(), lets the block set either
 * direction, then builds. A direction left unset keeps the builder's default.
 */
@file:kotlin.jvm.JvmName("RobotRotateHeadWithDirectionRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

@kotlin.jvm.JvmName("-initializerobotRotateHeadWithDirectionRequest")
inline fun robotRotateHeadWithDirectionRequest(block: booster.proto.rpc.RobotRotateHeadWithDirectionRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionRequest =
    booster.proto.rpc.RobotRotateHeadWithDirectionRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionRequest.newBuilder()).apply {
        block()
    }._build()

/**
 * ```
 * directions : 0 : stop
 *              1 : up || left
 *              -1 : down || right
 * ```
 */
object RobotRotateHeadWithDirectionRequestKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionRequest.Builder,
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.proto.rpc.Rpc.RobotRotateHeadWithDirectionRequest = _builder.build()

        /**
         * The setter does no range check. A value such as 2 or -5 goes into the builder unchanged,
         * so keeping to the documented codes is up to the caller.
         */
        var pitchDirection: kotlin.Int
            @JvmName("getPitchDirection")
            get() = _builder.pitchDirection
            @JvmName("setPitchDirection")
            set(value) {
                _builder.pitchDirection = value
            }

        /**
         * Resets pitchDirection to the field's default. Within copy it drops the value taken from
         * the source message.
         */
        fun clearPitchDirection() {
            _builder.clearPitchDirection()
        }

        var yawDirection: kotlin.Int
            @JvmName("getYawDirection")
            get() = _builder.yawDirection
            @JvmName("setYawDirection")
            set(value) {
                _builder.yawDirection = value
            }

        /**
         * Like clearPitchDirection, this affects only yawDirection, so the pitch value already in
         * the builder stays as it is.
         */
        fun clearYawDirection() {
            _builder.clearYawDirection()
        }
    }
}

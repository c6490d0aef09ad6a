@file:kotlin.jvm.JvmName("RobotRotateHeadWithPositionRequestKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.proto.rpc

/**
 * Starts from a fresh builder, so an angle the block does not set keeps the builder default.
 */
@kotlin.jvm.JvmName("-initializerobotRotateHeadWithPositionRequest")
inline fun robotRotateHeadWithPositionRequest(block: booster.proto.rpc.RobotRotateHeadWithPositionRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.RobotRotateHeadWithPositionRequest =
    booster.proto.rpc.RobotRotateHeadWithPositionRequestKt.Dsl._create(booster.proto.rpc.Rpc.RobotRotateHeadWithPositionRequest.newBuilder()).apply {
        block()
    }._build()

/**
 * ```
 * pitch and yaw are the angle
 * pitch is kid angle, positive value is kid below, higher value is more below,
 *   negative value is kid above, lower volue is more above
 * yaw is kid angle, positive value is kid to right, negative value is kid left
 * ```
 */
object RobotRotateHeadWithPositionRequestKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: booster.proto.rpc.Rpc.RobotRotateHeadWithPositionRequest.Builder,
    ) {
        /**
         * The constructor is private, so a Dsl exists only through _create, which PublishedApi
         * opens to the inline builders.
         */
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.proto.rpc.Rpc.RobotRotateHeadWithPositionRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.proto.rpc.Rpc.RobotRotateHeadWithPositionRequest = _builder.build()

        /**
         * The sign carries the meaning: a positive pitch is below and a negative pitch is above,
         * and a larger magnitude is further away.
         */
        var pitch: kotlin.Float
            @JvmName("getPitch")
            get() = _builder.pitch
            @JvmName("setPitch")
            set(value) {
                _builder.pitch = value
            }

        fun clearPitch() {
            _builder.clearPitch()
        }

        /**
         * The sign carries the meaning: a positive yaw is to the right and a negative yaw is to
         * the left.
         */
        var yaw: kotlin.Float
            @JvmName("getYaw")
            get() = _builder.yaw
            @JvmName("setYaw")
            set(value) {
                _builder.yaw = value
            }

        fun clearYaw() {
            _builder.clearYaw()
        }
    }
}

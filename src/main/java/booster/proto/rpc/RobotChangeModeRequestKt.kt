/*
 * Lets a Kotlin block set the mode of a RobotChangeModeRequest by writing straight through to the
 * wrapped builder, which _build then turns into the message.
 */
package booster.proto.rpc

import booster.proto.Entity

object RobotChangeModeRequestKt {
    class Dsl private constructor(
        private val _builder: Rpc.RobotChangeModeRequest.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: Rpc.RobotChangeModeRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        fun _build(): Rpc.RobotChangeModeRequest = _builder.build()

        var mode: Entity.RobotMode
            get() = _builder.mode
            set(value) {
                _builder.mode = value
            }

        /**
         * Uses the same builder field as mode, read and written as its numeric enum value, so
         * setting either one changes what the other returns.
         */
        var modeValue: Int
            get() = _builder.modeValue
            set(value) {
                _builder.modeValue = value
            }

        fun clearMode() {
            _builder.clearMode()
        }
    }
}

/*
 * Wraps a RobotChangeModeResponse builder. The Dsl declares no field accessors, so _build only
 * returns whatever the wrapped builder already holds.
 */
package booster.proto.rpc

object RobotChangeModeResponseKt {
    class Dsl private constructor(
        private val _builder: Rpc.RobotChangeModeResponse.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: Rpc.RobotChangeModeResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        fun _build(): Rpc.RobotChangeModeResponse = _builder.build()
    }
}

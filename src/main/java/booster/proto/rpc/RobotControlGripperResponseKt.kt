/*
 * Wraps a RobotControlGripperResponse builder for the inline DSL functions. With no field
 * accessors declared, _build simply returns the message the builder currently describes.
 */
package booster.proto.rpc

object RobotControlGripperResponseKt {
    class Dsl private constructor(
        private val _builder: Rpc.RobotControlGripperResponse.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: Rpc.RobotControlGripperResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        fun _build(): Rpc.RobotControlGripperResponse = _builder.build()
    }
}

/*
 * Wraps a RobotCommonChannelResponse builder so a block can set or clear its single data string.
 * Reads and writes go straight to the builder, and _build creates the message from it.
 */
package booster.proto.rpc

object RobotCommonChannelResponseKt {
    class Dsl private constructor(
        private val _builder: Rpc.RobotCommonChannelResponse.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: Rpc.RobotCommonChannelResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        fun _build(): Rpc.RobotCommonChannelResponse = _builder.build()

        var data: String
            get() = _builder.data
            set(value) {
                _builder.data = value
            }

        fun clearData() {
            _builder.clearData()
        }
    }
}

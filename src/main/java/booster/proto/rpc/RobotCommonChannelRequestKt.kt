/*
 * Lets a block set channelId and data on a RobotCommonChannelRequest. Each property reads and
 * writes the wrapped builder directly, and _build produces the message from it.
 */
package booster.proto.rpc

object RobotCommonChannelRequestKt {
    class Dsl private constructor(
        private val _builder: Rpc.RobotCommonChannelRequest.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: Rpc.RobotCommonChannelRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        fun _build(): Rpc.RobotCommonChannelRequest = _builder.build()

        var channelId: Int
            get() = _builder.channelId
            set(value) {
                _builder.channelId = value
            }

        fun clearChannelId() {
            _builder.clearChannelId()
        }

        /**
         * data is typed as a non-null String, so a block cannot assign null; clearData() is the
         * way to reset it.
         */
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

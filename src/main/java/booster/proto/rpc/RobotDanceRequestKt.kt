/*
 * Lets a block set or clear danceId on a RobotDanceRequest through a Dsl whose property reads and
 * writes the wrapped builder; _build then turns that builder into the message.
 */
package booster.proto.rpc

object RobotDanceRequestKt {
    class Dsl private constructor(
        private val _builder: Rpc.RobotDanceRequest.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: Rpc.RobotDanceRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        fun _build(): Rpc.RobotDanceRequest = _builder.build()

        var danceId: Int
            get() = _builder.danceId
            set(value) {
                _builder.danceId = value
            }

        fun clearDanceId() {
            _builder.clearDanceId()
        }
    }
}

/*
 * Wraps a BoosterAgentApi.TeachingStopResponse.Builder in a small DSL whose success property and
 * clearSuccess forward straight to that builder, while _build finishes it into a message.
 */
package booster.agent.manager

public object TeachingStopResponseKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.TeachingStopResponse.Builder
    ) {
        public companion object {
            public fun _create(builder: BoosterAgentApi.TeachingStopResponse.Builder): Dsl = Dsl(builder)
        }

        public fun _build(): BoosterAgentApi.TeachingStopResponse = _builder.build()

        public var success: Boolean
            /**
             * JvmName keeps the Java-visible accessor names getSuccess and setSuccess.
             */
            @JvmName("getSuccess")
            get() = _builder.getSuccess()
            @JvmName("setSuccess")
            set(value) {
                _builder.setSuccess(value)
            }

        public fun clearSuccess() {
            _builder.clearSuccess()
        }
    }
}

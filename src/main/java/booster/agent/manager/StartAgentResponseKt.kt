/*
 * Wraps a BoosterAgentManager.StartAgentResponse builder in a Kotlin DSL whose justStarted
 * property reads and writes straight through to that builder, and _build finishes it.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.StartAgentResponse`
 */
object StartAgentResponseKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.StartAgentResponse.Builder,
    ) {
        public companion object {
            /**
             * The constructor is private, so this is the only way to get a Dsl.
             */
            public fun _create(builder: BoosterAgentManager.StartAgentResponse.Builder): Dsl = Dsl(builder)
        }

        /**
         * Marked PublishedApi so the public inline builder functions can call it.
         */
        @PublishedApi
        internal fun _build(): BoosterAgentManager.StartAgentResponse {
            val builtMessage = _builder.build()
            return builtMessage
        }

        public var justStarted: Boolean
            @JvmName("getJustStarted")
            get() = _builder.justStarted
            @JvmName("setJustStarted")
            set(value) {
                _builder.setJustStarted(value)
            }

        public fun clearJustStarted() {
            _builder.clearJustStarted()
        }
    }
}

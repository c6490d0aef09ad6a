/*
 * Wraps a SetAgentResponse builder so Kotlin code can set, read and clear agent as a property,
 * with each member forwarding to that builder.
 */
package booster.agent.manager

public object SetAgentResponseKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.SetAgentResponse.Builder,
    ) {
        public companion object {
            @PublishedApi
            internal fun _create(builder: BoosterAgentManager.SetAgentResponse.Builder): Dsl = Dsl(builder)
        }

        @PublishedApi
        internal fun _build(): BoosterAgentManager.SetAgentResponse = _builder.build()

        public var agent: BoosterAgentManager.AgentInfo
            @JvmName("getAgent")
            get() = _builder.agent
            @JvmName("setAgent")
            set(value) {
                _builder.setAgent(value)
            }

        public fun clearAgent() {
            _builder.clearAgent()
        }

        /**
         * @return Whether the agent field is set.
         */
        public fun hasAgent(): Boolean = _builder.hasAgent()
    }
}

/*
 * Wraps a builder for BoosterAgentEvent.AgentOrchestrationUpdatedEvent so a Kotlin block can read,
 * set, clear and test orch. _create wraps the builder, the block changes it, and _build produces
 * the message; each accessor passes straight through to the builder.
 */
package booster.agent.manager

public object AgentOrchestrationUpdatedEventKt {
    /**
     * The private constructor means instances come only from _create.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentEvent.AgentOrchestrationUpdatedEvent.Builder
    ) {
        public companion object {
            @JvmSynthetic
            public fun _create(builder: BoosterAgentEvent.AgentOrchestrationUpdatedEvent.Builder): Dsl = Dsl(builder)
        }

        @JvmSynthetic
        public fun _build(): BoosterAgentEvent.AgentOrchestrationUpdatedEvent = _builder.build()

        public var orch: BoosterAgentApi.OrchestrationInfo
            @JvmName("getOrch") get() = _builder.getOrch()
            @JvmName("setOrch") set(value) {
                _builder.setOrch(value)
            }

        public fun clearOrch() {
            _builder.clearOrch()
        }

        public fun hasOrch(): Boolean = _builder.hasOrch()

    }
}

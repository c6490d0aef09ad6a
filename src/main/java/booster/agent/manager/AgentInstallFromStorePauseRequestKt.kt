/*
 * Wraps a protobuf-java builder so that agentId can be read, set or cleared as a property inside a
 * DSL block. _build then turns the builder's state into the finished message.
 */
package booster.agent.manager

/**
 * DSL for constructing a message
 */
public object AgentInstallFromStorePauseRequestKt {

    /**
     * The constructor is private, so every Dsl is made through _create around a builder supplied
     * by the caller.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.AgentInstallFromStorePauseRequest.Builder
    ) {
        public companion object {
            public fun _create(builder: BoosterAgentManager.AgentInstallFromStorePauseRequest.Builder): Dsl = Dsl(builder)
        }

        public fun _build(): BoosterAgentManager.AgentInstallFromStorePauseRequest = _builder.build()

        public var agentId: String
            get() = _builder.agentId
            set(value) {
                _builder.setAgentId(value)
            }

        public fun clearAgentId() {
            _builder.clearAgentId()
        }
    }

}

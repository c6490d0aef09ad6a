package booster.agent.manager

public object GetAgentsRequestKt {
    // Wraps a protobuf builder so that the message can be filled in a DSL block
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentManager.GetAgentsRequest.Builder,
    ) {
        public companion object {
            @kotlin.PublishedApi
            internal fun _create(builder: booster.agent.manager.BoosterAgentManager.GetAgentsRequest.Builder): Dsl =
                Dsl(builder)
        }

        @kotlin.PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentManager.GetAgentsRequest {
            return _builder.build()
        }
    }
}

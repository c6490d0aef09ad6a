/*
 * Wraps the protobuf-Java builder for the request in a Kotlin DSL scope; because the message has
 * no fields, the scope offers nothing but wrapping a builder through _create and finishing it with
 * _build.
 */
package booster.agent.manager

object GetAgentRuntimeCapabilitiesRequestKt {
    /**
     * The private constructor means instances come only from _create.
     */
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesRequest.Builder
    ) {
        public companion object {
            public fun _create(builder: booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesRequest.Builder): GetAgentRuntimeCapabilitiesRequestKt.Dsl = GetAgentRuntimeCapabilitiesRequestKt.Dsl(builder)
        }

        public fun _build(): booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesRequest = _builder.build()
    }
}

/*
 * Wraps a BoosterAgentApi.ShadowOrchExecuteResponse builder for Kotlin builder blocks; the private
 * constructor means a Dsl comes only from _create, and _build returns builder.build().
 */
package booster.agent.manager

public object ShadowOrchExecuteResponseKt {
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteResponse.Builder
    ) {
        public fun _build(): booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteResponse = _builder.build()

        public companion object {
            public fun _create(builder: booster.agent.manager.BoosterAgentApi.ShadowOrchExecuteResponse.Builder): Dsl = Dsl(builder)
        }
    }
}

/*
 * Wraps a SetRobotModeResponse builder in a Dsl object: _create takes the builder and _build
 * finishes it, so callers create the Dsl, configure it, then call _build.
 */
package booster.agent.manager

public object SetRobotModeResponseKt {
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.SetRobotModeResponse.Builder
    ) {
        public companion object {
            @kotlinx.rpc.internal.utils.InternalRpcApi
            public fun _create(builder: BoosterAgentManager.SetRobotModeResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlinx.rpc.internal.utils.InternalRpcApi
        public fun _build(): BoosterAgentManager.SetRobotModeResponse = _builder.build()

    }
}

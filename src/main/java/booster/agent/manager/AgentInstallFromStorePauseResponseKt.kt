/*
 * Wraps a protobuf builder for the response in a small DSL whose task property, clearTask and
 * hasTask forward straight to that builder. Instances are created only by _create and finished by
 * _build. Both are @PublishedApi so that the inline functions in the next file can call them.
 */
package booster.agent.manager

object AgentInstallFromStorePauseResponseKt {
    class Dsl private constructor(
        private val _builder: BoosterAgentManager.AgentInstallFromStorePauseResponse.Builder,
    ) {
        companion object {
            @PublishedApi
            internal fun `_create`(
                builder: BoosterAgentManager.AgentInstallFromStorePauseResponse.Builder,
            ): Dsl {
                return Dsl(builder)
            }
        }

        @PublishedApi
        internal fun `_build`(): BoosterAgentManager.AgentInstallFromStorePauseResponse = _builder.build()

        var task: BoosterAgentManager.AgentInstallFromStoreTask
            get() = _builder.task
            set(`value`) {
                _builder.setTask(value)
            }
        fun clearTask() {
            _builder.clearTask()
        }
        fun hasTask(): Boolean = _builder.hasTask()
    }
}

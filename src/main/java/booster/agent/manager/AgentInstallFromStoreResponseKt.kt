/*
 * Wraps an AgentInstallFromStoreResponse builder as a Kotlin DSL receiver, with each member
 * passing straight through to the builder and _build finishing it. The constructor is private, so
 * instances come only from _create. The JvmSynthetic and PublishedApi pair can be called from
 * public inline functions but are hidden from Java.
 */
package booster.agent.manager

@kotlin.Suppress("UNUSED")
public object AgentInstallFromStoreResponseKt {
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreResponse.Builder,
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreResponse.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreResponse = _builder.build()

        public var task: booster.agent.manager.BoosterAgentManager.AgentInstallFromStoreTask
            @JvmName("getTask")
            get() = _builder.getTask()
            @JvmName("setTask")
            set(value) {
                _builder.setTask(value)
            }

        /**
         * Clearing makes hasTask false, while assigning even a default task makes it true.
         */
        public fun clearTask() {
            _builder.clearTask()
        }

        public fun hasTask(): kotlin.Boolean {
            return _builder.hasTask()
        }
    }
}

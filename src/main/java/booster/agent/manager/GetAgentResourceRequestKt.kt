/*
 * Wraps a BoosterAgentManager.GetAgentResourceRequest.Builder so both fields can be set or cleared
 * inside a Kotlin builder block. Every property read, write and clear is forwarded straight to
 * that builder, and _build returns its built message.
 */
package booster.agent.manager

public object GetAgentResourceRequestKt {
    /**
     * The constructor is private, so instances come only from _create.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.GetAgentResourceRequest.Builder
    ) {
        public companion object {
            public fun _create(builder: BoosterAgentManager.GetAgentResourceRequest.Builder): Dsl = Dsl(builder)
        }

        public fun _build(): BoosterAgentManager.GetAgentResourceRequest = _builder.build()

        /**
         * JvmName pins the JVM accessor names to getAgentId and setAgentId.
         */
        public var agentId: kotlin.String
            @JvmName("getAgentId")
            get() = _builder.agentId
            @JvmName("setAgentId")
            set(value) {
                _builder.agentId = value
            }

        public fun clearAgentId() {
            _builder.clearAgentId()
        }

        public var agentResourcePath: kotlin.String
            @JvmName("getAgentResourcePath")
            get() = _builder.agentResourcePath
            @JvmName("setAgentResourcePath")
            set(value) {
                _builder.agentResourcePath = value
            }

        public fun clearAgentResourcePath() {
            _builder.clearAgentResourcePath()
        }
    }
}

/*
 * Offers a Kotlin DSL over the protobuf-java builder for AgentManagementRequest. Every property
 * and method forwards to that builder, and _build produces the message.
 */
package booster.agent.manager

public object AgentManagementRequestKt {
    /**
     * The constructor is private, and _create is marked PublishedApi so the public inline copy and
     * initializer functions can still create instances.
     */
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.AgentManagementRequest.Builder
    ) {
        public companion object {
            @kotlin.PublishedApi
            internal fun _create(_builder: BoosterAgentApi.AgentManagementRequest.Builder): Dsl = Dsl(_builder)
        }

        public fun _build(): BoosterAgentApi.AgentManagementRequest {
            val newBuilder = _builder
            val result = newBuilder.build()
            return result
        }

        public fun clearOperation() {
            _builder.clearOperation()
        }

        public var `operation`: BoosterAgentApi.AgentManagementOperation
            get() = _builder.getOperation()
            set(value) {
                _builder.setOperation(value)
            }

        /**
         * Reads and writes operation as its raw enum number, which can carry values the enum type
         * does not name.
         */
        public var operationValue: Int
            get() = _builder.getOperationValue()
            set(value) {
                _builder.setOperationValue(value)
            }

        public fun hasOperation(): kotlin.Boolean = _builder.hasOperation()
    }
}

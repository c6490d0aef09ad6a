/*
 * Gives Kotlin a builder-style way to create and copy protobuf-java AgentResponse messages. Dsl
 * wraps a protobuf-java builder and forwards each property get, set, clear and has call to it.
 * agentResponse starts from a new builder and copy starts from the message's toBuilder; both run
 * the caller's block on the Dsl and then build. The three message-valued properties form the body
 * one-of, so bodyCase reports which one is set and clearBody empties it. The OrNull extensions
 * read a body field only when its has check is true.
 */
package booster.agent.manager

public object AgentResponseKt {
    // Kotlin builder DSL over the protobuf-java AgentResponse builder.
    public class Dsl private constructor(
        private val _builder: BoosterAgentApi.AgentResponse.Builder
    ) {
        public companion object {
            public fun _create(builder: BoosterAgentApi.AgentResponse.Builder): Dsl = Dsl(builder)
        }

        public fun _build(): BoosterAgentApi.AgentResponse = _builder.build()

        public var agentApiLevel: Int
            get() = _builder.getAgentApiLevel()
            set(value) {
                _builder.setAgentApiLevel(value)
            }

        public fun clearAgentApiLevel() {
            _builder.clearAgentApiLevel()
        }

        /**
         * sendToAgent, orchestrationOperation and agentManagement share the body one-of, so
         * setting one replaces whichever was set before.
         */
        public var sendToAgent: BoosterAgentApi.AgentUiResponse
            get() = _builder.getSendToAgent()
            set(value) {
                _builder.setSendToAgent(value)
            }

        public fun clearSendToAgent() {
            _builder.clearSendToAgent()
        }

        public fun hasSendToAgent(): Boolean {
            return _builder.hasSendToAgent()
        }

        public var orchestrationOperation: BoosterAgentApi.AgentOrchestrationResponse
            get() = _builder.getOrchestrationOperation()
            set(value) {
                _builder.setOrchestrationOperation(value)
            }

        public fun clearOrchestrationOperation() {
            _builder.clearOrchestrationOperation()
        }

        public fun hasOrchestrationOperation(): Boolean {
            return _builder.hasOrchestrationOperation()
        }

        public var agentManagement: BoosterAgentApi.AgentManagementResponse
            get() = _builder.getAgentManagement()
            set(value) {
                _builder.setAgentManagement(value)
            }

        public fun clearAgentManagement() {
            _builder.clearAgentManagement()
        }

        public fun hasAgentManagement(): Boolean {
            return _builder.hasAgentManagement()
        }

        /**
         * Reports which of the three body fields is set, or that none is.
         */
        public val bodyCase: BoosterAgentApi.AgentResponse.BodyCase
            get() = _builder.getBodyCase()

        public fun clearBody() {
            _builder.clearBody()
        }
    }
}

/**
 * The block may set any fields on the Dsl; build runs once, after the block returns.
 */
@kotlin.jvm.JvmName(name = "-initializeagentResponse")
public inline fun agentResponse(block: booster.agent.manager.AgentResponseKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentApi.AgentResponse =
    booster.agent.manager.AgentResponseKt.Dsl._create(booster.agent.manager.BoosterAgentApi.AgentResponse.newBuilder()).apply { block() }._build()

/**
 * Starts from a builder holding this message's current values, so fields the block leaves alone
 * keep them, and the receiver itself is unchanged.
 */
public inline fun booster.agent.manager.BoosterAgentApi.AgentResponse.copy(block: booster.agent.manager.AgentResponseKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentApi.AgentResponse =
    booster.agent.manager.AgentResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * The plain getter gives a default instance when another case or no case is set; this returns null
 * in that situation instead.
 */
public val booster.agent.manager.BoosterAgentApi.AgentResponseOrBuilder.agentManagementOrNull: booster.agent.manager.BoosterAgentApi.AgentManagementResponse?
  get() = if (hasAgentManagement()) getAgentManagement() else null

public val booster.agent.manager.BoosterAgentApi.AgentResponseOrBuilder.orchestrationOperationOrNull: booster.agent.manager.BoosterAgentApi.AgentOrchestrationResponse?
  get() = if (hasOrchestrationOperation()) getOrchestrationOperation() else null

public val booster.agent.manager.BoosterAgentApi.AgentResponseOrBuilder.sendToAgentOrNull: booster.agent.manager.BoosterAgentApi.AgentUiResponse?
  get() = if (hasSendToAgent()) getSendToAgent() else null

/*
 * Describes an agent response as an API level plus an optional body, which is one of three wrapped
 * response kinds or null, while Builder exposes the same two values as writable properties.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

sealed interface AgentResponse {
    val agentApiLevel: Int
    val body: AgentResponse.Body?

    interface Builder : AgentResponse {
        override var agentApiLevel: Int
        override var body: AgentResponse.Body?
    }

    sealed interface Body {
        @JvmInline
        value class SendToAgent(val value: AgentUiResponse) : Body
        @JvmInline
        value class AgentManagement(val value: AgentManagementResponse) : Body
        @JvmInline
        value class OrchestrationOperation(val value: AgentOrchestrationResponse) : Body
    }

    companion object
}

/*
 * Declares a read-only view of the request fields agentId and agentReq, plus a Builder view that
 * makes both writable.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public sealed interface OrchestrationOperationRequest {
    val agentId: String
    val agentReq: AgentOrchestrationRequest

    public sealed interface Builder : OrchestrationOperationRequest {
        override var agentId: String
        override var agentReq: AgentOrchestrationRequest
    }

    public companion object
}

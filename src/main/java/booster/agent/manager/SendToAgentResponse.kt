/*
 * Describes a response with read-only agentApiLevel and agentResp. Builder redeclares both as var
 * so they can be assigned.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public interface SendToAgentResponse {
    public companion object {}

    public interface Builder : SendToAgentResponse {
        public override var agentApiLevel: kotlin.Int

        public override var agentResp: AgentUiResponse
    }

    public val agentApiLevel: kotlin.Int

    public val agentResp: AgentUiResponse
}

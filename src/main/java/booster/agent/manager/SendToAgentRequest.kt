/*
 * Describes a request carrying agentId and agentReq as read-only values. Builder redeclares both
 * as writable properties.
 */
package booster.agent.manager

public interface SendToAgentRequest {
    public companion object {}

    public interface Builder : SendToAgentRequest {
        public override var agentId: kotlin.String

        public override var agentReq: AgentUiRequest
    }

    public val agentId: kotlin.String

    public val agentReq: AgentUiRequest
}

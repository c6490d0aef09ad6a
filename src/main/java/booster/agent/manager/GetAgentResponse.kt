/*
 * Read-only agent view; Builder makes agent writable.
 */
package booster.agent.manager

public sealed interface GetAgentResponse {
    public val agent: AgentInfo

    public interface Builder : GetAgentResponse {
        public override var agent: AgentInfo
    }

    public companion object
}

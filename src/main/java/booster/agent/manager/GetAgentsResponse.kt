/*
 * A read-only view of a response carrying a list of AgentInfo, with a Builder subtype that makes
 * the list assignable.
 */
package booster.agent.manager

public interface GetAgentsResponse {
    public val agents: kotlin.collections.List<booster.agent.manager.AgentInfo>

    public interface Builder : booster.agent.manager.GetAgentsResponse {
        public override var agents: kotlin.collections.List<booster.agent.manager.AgentInfo>
    }

    public companion object
}

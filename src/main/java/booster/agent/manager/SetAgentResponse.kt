/*
 * Read-only message view exposing agent, with Builder making agent writable.
 */
package booster.agent.manager

@kotlinx.rpc.internal.utils.InternalRpcApi
public sealed interface SetAgentResponse {

    public val agent: AgentInfo

    public interface Builder : SetAgentResponse {
        override var agent: AgentInfo

    }

    public companion object
}

/*
 * Read-only view of a response holding one AgentInfo; Builder makes agent writable.
 */
package booster.agent.manager

public interface InstallAgentByLocalPathResponse {
    public companion object {}

    public val agent: AgentInfo

    public interface Builder : booster.agent.manager.InstallAgentByLocalPathResponse {
        override var agent: AgentInfo
    }
}

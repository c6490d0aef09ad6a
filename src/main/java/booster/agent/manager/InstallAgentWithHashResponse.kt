/*
 * Read-only view of the installation result; its Builder makes agent writable.
 */
package booster.agent.manager

/**
 * Response from agent installation
 */
interface InstallAgentWithHashResponse {
    interface Builder : InstallAgentWithHashResponse {
        override var agent: AgentInfo
    }

    companion object {}

    val agent: AgentInfo
}

/*
 * Declares a read-only response carrying an AgentInfo, with a Builder view that makes agent
 * writable.
 */
package booster.agent.manager

sealed interface UninstallAgentResponse {

    interface Builder : UninstallAgentResponse {

        override var agent: booster.agent.manager.AgentInfo
    }

    val agent: booster.agent.manager.AgentInfo

    companion object
}

package booster.agent.manager

interface AgentInstallFromStorePauseRequest {
    /**
     * ```
     * id of the agent
     * ```
     */
    val agentId: kotlin.String

    /**
     * Builder extends the request and makes agentId writable.
     */
    interface Builder : booster.agent.manager.AgentInstallFromStorePauseRequest {
        /**
         * ```
         * id of the agent
         * ```
         */
        override var agentId: kotlin.String
    }

    companion object
}

package booster.agent.manager

/**
 * Public properties to query field presence.
 */
interface OrchestrationOperationResponsePresence {
    /**
     * True only when agentResp was set, which its getter cannot show.
     */
    val hasAgentResp: Boolean
}

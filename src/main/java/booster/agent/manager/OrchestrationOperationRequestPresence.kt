package booster.agent.manager

/**
 * Public properties to query field presence.
 */
interface OrchestrationOperationRequestPresence {
    /**
     * True only when agentReq was set, which its getter cannot show.
     */
    val hasAgentReq: Boolean
}

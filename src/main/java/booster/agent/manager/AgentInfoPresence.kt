package booster.agent.manager

/**
 * Reports whether localeName is set, separately from the value it holds.
 */
interface AgentInfoPresence {
    /**
     * ```
     * Whether the localized name for the agent is set
     * ```
     */
    val hasLocaleName: kotlin.Boolean
}

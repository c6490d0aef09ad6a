package booster.agent.manager

/**
 * Read-only view of which optional fields are set. Only message tracks presence.
 */
internal interface AgentComponentPushMessageEventPresence {
    val hasMessage: Boolean
}

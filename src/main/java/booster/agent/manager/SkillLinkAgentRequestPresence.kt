package booster.agent.manager

/**
 * Presence flags, only for the two fields that have them: activated and shortcut.
 */
interface SkillLinkAgentRequestPresence {
    val hasActivated: Boolean
    val hasShortcut: Boolean
}

/*
 * Records whether the optional activated and shortcut fields were explicitly set.
 */
package booster.agent.manager

interface SkillLinkAgentRequestPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    val hasActivated: Boolean
    val hasShortcut: Boolean
}

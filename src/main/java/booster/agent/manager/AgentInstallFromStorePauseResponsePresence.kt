/*
 * Read-only view that reports whether the task field is set.
 */
package booster.agent.manager

interface AgentInstallFromStorePauseResponsePresence {
    val hasTask: Boolean
}

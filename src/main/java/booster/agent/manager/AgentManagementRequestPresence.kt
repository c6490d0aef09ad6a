/*
 * Lets callers ask whether a request's operation was explicitly set.
 */
package booster.agent.manager

public interface AgentManagementRequestPresence {
    val hasOperation: Boolean
}

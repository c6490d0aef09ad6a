/*
 * Reports only whether the response's optional agent field is set.
 */
package booster.agent.manager

public interface InstallAgentWithHashResponsePresence {
    val hasAgent: Boolean
}

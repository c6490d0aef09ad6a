/*
 * Read-only view of whether the agent field has been set.
 */
package booster.agent.manager

public interface SetAgentResponsePresence {
    public val hasAgent: Boolean
}

/*
 * Read-only view of which optional fields of a GetAgentResponse are set.
 */
package booster.agent.manager

public interface GetAgentResponsePresence {
    public val hasAgent: Boolean
}

/*
 * Declares the response as a sealed interface whose Builder subtype is itself a response.
 */
package booster.agent.manager

/**
 * Response for AgentManagement.
 */
public sealed interface AgentManagementResponse {
    public companion object;

    public sealed interface Builder : booster.agent.manager.AgentManagementResponse
}

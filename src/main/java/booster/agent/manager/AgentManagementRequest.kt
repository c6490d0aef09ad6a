/*
 * Declares a request with a nullable operation, whose Builder subtype makes that operation
 * reassignable.
 */
package booster.agent.manager

public interface AgentManagementRequest {
    public val operation: AgentManagementOperation?

    public interface Builder : AgentManagementRequest {
        override var operation: AgentManagementOperation?
    }

    public companion object
}

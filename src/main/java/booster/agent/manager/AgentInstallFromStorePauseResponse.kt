/*
 * Sets out the response as a read-only task property, and Builder makes that property mutable.
 * Because both interfaces are sealed, implementations must live in the same package and module.
 */
package booster.agent.manager

public sealed interface AgentInstallFromStorePauseResponse {

    public val task: AgentInstallFromStoreTask

    /**
     * DSL for constructing a message
     */
    public sealed interface Builder: AgentInstallFromStorePauseResponse {
        public override var task: AgentInstallFromStoreTask
    }

    public companion object
}

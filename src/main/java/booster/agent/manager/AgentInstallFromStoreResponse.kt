/*
 * Declares the response shape: a read-only task, made writable in the nested Builder.
 */
package booster.agent.manager

public sealed interface AgentInstallFromStoreResponse {
    public val task: AgentInstallFromStoreTask

    public sealed interface Builder : AgentInstallFromStoreResponse {
        public override var task: AgentInstallFromStoreTask
    }

    public companion object
}

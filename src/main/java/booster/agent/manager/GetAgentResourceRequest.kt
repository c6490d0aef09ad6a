/*
 * Exposes agentId and agentResourcePath as read-only, while Builder redeclares both as writable.
 */
package booster.agent.manager

public sealed interface GetAgentResourceRequest {
    public companion object;

    public val agentId: String

    public val agentResourcePath: String
    public sealed interface Builder : GetAgentResourceRequest {
        public override var agentId: String

        public override var agentResourcePath: String
    }
}

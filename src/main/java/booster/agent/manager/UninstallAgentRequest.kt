/*
 * Read-only message with a string id; its Builder makes id writable.
 */
package booster.agent.manager

public interface UninstallAgentRequest {
    public val id: String

    public companion object {}

    public interface Builder : UninstallAgentRequest {
        public override var id: String
    }
}

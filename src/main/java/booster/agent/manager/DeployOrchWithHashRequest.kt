/*
 * Declares a request carrying one hash string, and its Builder makes hash writable.
 */
package booster.agent.manager

public sealed interface DeployOrchWithHashRequest {
    public interface Builder : DeployOrchWithHashRequest {
        override var hash: String
    }

    public companion object {}

    public val hash: String
}

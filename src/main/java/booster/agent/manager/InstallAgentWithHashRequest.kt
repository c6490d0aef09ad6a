/*
 * Declares a read-only view of a request carrying hash and triggerSource, with Builder making both
 * writable.
 */
package booster.agent.manager

public sealed interface InstallAgentWithHashRequest {
    public val hash: String

    public val triggerSource: String

    public companion object {}

    public interface Builder : InstallAgentWithHashRequest {
        override var hash: String

        override var triggerSource: String
    }
}

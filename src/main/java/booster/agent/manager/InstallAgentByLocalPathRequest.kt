/*
 * Read-only view of a request with image and triggerSource strings; its Builder redeclares both as
 * var so they can be filled in.
 */
package booster.agent.manager

public interface InstallAgentByLocalPathRequest {
    public companion object {}

    public val image: kotlin.String

    public val triggerSource: kotlin.String

    public interface Builder : booster.agent.manager.InstallAgentByLocalPathRequest {
        override var image: kotlin.String

        override var triggerSource: kotlin.String
    }
}

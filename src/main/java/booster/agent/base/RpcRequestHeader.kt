/*
 * Header metadata carried by each RPC request: identifiers, client platform, device, language and
 * an optional client version.
 */
package booster.agent.base

public interface RpcRequestHeader {
    /**
     * Only clientVersion may be absent.
     */
    public val requestId: String

    public val apiId: RpcApiID

    public val appPlatform: String

    public val deviceId: String

    public val language: String

    public val clientVersion: Int?

    public interface Builder : RpcRequestHeader {
        // Builder turns each field into a var, set inside the companion invoke before required
        // fields are checked.
        override var requestId: String

        override var apiId: RpcApiID

        override var appPlatform: String

        override var deviceId: String

        override var language: String

        override var clientVersion: Int?
    }

    public companion object
}

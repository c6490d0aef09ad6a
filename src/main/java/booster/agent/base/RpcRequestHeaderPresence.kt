/*
 * Read-only view reporting whether clientVersion was explicitly set.
 */
package booster.agent.base

public interface RpcRequestHeaderPresence {

    public val hasClientVersion: Boolean
}

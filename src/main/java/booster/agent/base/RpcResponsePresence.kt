/*
 * Exposes whether an RpcResponse's header field has been set.
 */
package booster.agent.base

public interface RpcResponsePresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
    public val hasHeader: Boolean
}

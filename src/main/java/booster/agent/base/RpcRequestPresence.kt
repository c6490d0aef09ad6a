/*
 * Reports whether an RpcRequest's header field has been set.
 */
package booster.agent.base

public interface RpcRequestPresence : kotlinx.rpc.protobuf.internal.InternalPresenceObject {
  public val hasHeader: kotlin.Boolean
}

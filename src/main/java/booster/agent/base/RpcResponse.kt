/*
 * Read-only view of a response message: a header plus raw payload bytes held as a kotlinx.io
 * ByteString. The nested Builder redeclares both properties as var, so code that assembles a
 * response can set them while readers see only the val form.
 */
package booster.agent.base

@kotlinx.rpc.internal.utils.InternalRpcApi
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public interface RpcResponse {
  public val header: booster.agent.base.RpcResponseHeader

  public val payload: kotlinx.io.bytestring.ByteString

  @kotlinx.rpc.internal.utils.InternalRpcApi
  @kotlinx.rpc.internal.utils.ExperimentalRpcApi
  public interface Builder : booster.agent.base.RpcResponse {
    @set:kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public override var header: booster.agent.base.RpcResponseHeader

    @set:kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public override var payload: kotlinx.io.bytestring.ByteString
  }

  @kotlinx.rpc.internal.utils.InternalRpcApi
  @kotlinx.rpc.internal.utils.ExperimentalRpcApi
  public companion object
}

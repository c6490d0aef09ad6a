/*
 * Read-only shape of a response header: which API answered, a server version number, the request
 * id being answered, an operation status and an error text. Builder extends it and redeclares
 * every property as var, so one object can be filled in and then handed out as the plain
 * interface. RpcResponseHeaderInternal is the implementation of Builder.
 */
package booster.agent.base

@kotlinx.rpc.internal.utils.InternalRpcApi
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public interface RpcResponseHeader {
  public val apiId: booster.agent.base.RpcApiID

  public val serverVersion: kotlin.Int

  public val requestId: kotlin.String

  public val operationStatus: booster.agent.base.OperationStatus

  public val errorInfo: kotlin.String

  @kotlinx.rpc.internal.utils.InternalRpcApi
  @kotlinx.rpc.internal.utils.ExperimentalRpcApi
  public interface Builder : booster.agent.base.RpcResponseHeader {
    @set:kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public override var apiId: booster.agent.base.RpcApiID

    @set:kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public override var serverVersion: kotlin.Int

    @set:kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public override var requestId: kotlin.String

    @set:kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public override var operationStatus: booster.agent.base.OperationStatus

    @set:kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public override var errorInfo: kotlin.String
  }

  @kotlinx.rpc.internal.utils.InternalRpcApi
  @kotlinx.rpc.internal.utils.ExperimentalRpcApi
  public companion object
}

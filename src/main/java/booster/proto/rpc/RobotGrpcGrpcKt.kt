package booster.proto.rpc

import booster.proto.rpc.RobotGrpcGrpc.getServiceDescriptor

import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Holder for Kotlin coroutine-based client and server APIs for booster.proto.rpc.RobotGrpc.
 */
public object RobotGrpcGrpcKt {
  /**
   * gRPC builds method paths from this name, for example
   * /booster.proto.rpc.RobotGrpc/RobotRequest, so it must stay identical on client and server.
   */
  public const val SERVICE_NAME: String = "booster.proto.rpc.RobotGrpc"

  /**
   * Reads the descriptor from the Java stub class on every access; nothing is cached here.
   */
  @JvmStatic
  public val serviceDescriptor: ServiceDescriptor
    get() = RobotGrpcGrpc.getServiceDescriptor()

  @JvmStatic
  public val robotRequestMethod: MethodDescriptor<booster.proto.Base.RpcRequest,
      booster.proto.Base.RpcResponse>
    /**
     * Inline getter, so callers compile the RobotGrpcGrpc lookup directly into their own code.
     */
    inline get() = RobotGrpcGrpc.getRobotRequestMethod()

  /**
   * A stub for issuing RPCs to a(n) booster.proto.rpc.RobotGrpc
   * service as suspending coroutines.
   */
  public class RobotGrpcCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT,
  ) : AbstractCoroutineStub<RobotGrpcCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this whenever it needs a copy with changed call options, such as
    // a deadline.
    override fun build(channel: Channel, callOptions: CallOptions): RobotGrpcCoroutineStub =
        RobotGrpcCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][Status].  If the RPC completes with another status, a corresponding
     * `StatusException` is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    public suspend fun robotRequest(request: booster.proto.Base.RpcRequest, headers: Metadata =
        Metadata()): booster.proto.Base.RpcResponse = unaryRpc(
      channel,
      RobotGrpcGrpc.getRobotRequestMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the booster.proto.rpc.RobotGrpc service based on Kotlin coroutines.
   */
  public abstract class RobotGrpcCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for booster.proto.rpc.RobotGrpc.RobotRequest.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC
     * will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun robotRequest(request: booster.proto.Base.RpcRequest):
        booster.proto.Base.RpcResponse = throw
        /**
         * Servers that don't override robotRequest answer with UNIMPLEMENTED and this description.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method booster.proto.rpc.RobotGrpc.RobotRequest is unimplemented"))

    /**
     * Final, so subclasses cannot drop the method binding. The coroutine context comes from the
     * constructor, and ::robotRequest dispatches to the override.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = RobotGrpcGrpc.getRobotRequestMethod(),
      implementation = ::robotRequest
    ))
      .build()
  }
}

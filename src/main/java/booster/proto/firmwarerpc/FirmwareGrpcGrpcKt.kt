package booster.proto.firmwarerpc

import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition

/**
 * Holder for the gRPC service definition.
 */
object FirmwareGrpcGrpcKt {
  /**
   * Must equal the full name held in serviceDescriptor, because clients and servers route calls by
   * this name.
   */
  const val SERVICE_NAME: String = "booster.proto.firmwarerpc.FirmwareGrpc"

  /**
   * Fetched from FirmwareGrpcGrpc on every access instead of being held in this object.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = booster.proto.firmwarerpc.FirmwareGrpcGrpc.getServiceDescriptor()

  /**
   * JvmStatic on the getter lets Java call it as a static method on FirmwareGrpcGrpcKt.
   */
  val robotRequestMethod: io.grpc.MethodDescriptor<booster.proto.firmwarerpc.Firmware.FirmwareRpcRequest, booster.proto.firmwarerpc.Firmware.FirmwareRpcResponse>
    @JvmStatic
    get() = booster.proto.firmwarerpc.FirmwareGrpcGrpc.getRobotRequestMethod()

  /**
   * A stub for issuing unary calls to a server using coroutines.
   */
  public class FirmwareGrpcCoroutineStub @kotlin.jvm.JvmOverloads constructor(
    channel: io.grpc.Channel,
    callOptions: io.grpc.CallOptions = io.grpc.CallOptions.DEFAULT,
  ) : io.grpc.kotlin.AbstractCoroutineStub<FirmwareGrpcCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this whenever call options change, for example when a deadline
    // is added. Returning this exact type keeps robotRequest available on the stub that results.
    override fun build(channel: io.grpc.Channel, callOptions: io.grpc.CallOptions): FirmwareGrpcCoroutineStub = FirmwareGrpcCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun robotRequest(request: booster.proto.firmwarerpc.Firmware.FirmwareRpcRequest, headers: io.grpc.Metadata = io.grpc.Metadata()): booster.proto.firmwarerpc.Firmware.FirmwareRpcResponse = unaryRpc(
      channel,
      booster.proto.firmwarerpc.FirmwareGrpcGrpc.getRobotRequestMethod(),
      request,
      callOptions,
      headers
    )}

  /**
   * Skeletal implementation of the booster.proto.firmwarerpc.FirmwareGrpc service.
   */
  public abstract class FirmwareGrpcCoroutineImplBase(
    coroutineContext: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
  ) : io.grpc.kotlin.AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for booster.proto.firmwarerpc.FirmwareGrpc.RobotRequest.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [io.grpc.Status].  If this method fails with a [java.util.concurrent.CancellationException],
     * the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    public open suspend fun robotRequest(request: booster.proto.firmwarerpc.Firmware.FirmwareRpcRequest): booster.proto.firmwarerpc.Firmware.FirmwareRpcResponse = throw StatusException(Status.UNIMPLEMENTED.withDescription("Method booster.proto.firmwarerpc.FirmwareGrpc.RobotRequest is unimplemented"))

    /**
     * This is final so subclasses change only robotRequest. The method reference dispatches to
     * whatever override they supply. Each call runs in this.context, which comes from the
     * constructor's coroutineContext. An unoverridden robotRequest answers with UNIMPLEMENTED.
     */
    final override fun bindService(): io.grpc.ServerServiceDefinition = builder(booster.proto.firmwarerpc.FirmwareGrpcGrpc.getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
        context = this.context,
        descriptor = booster.proto.firmwarerpc.FirmwareGrpcGrpc.getRobotRequestMethod(),
        implementation = ::robotRequest
      ))
      .build()
  }
}

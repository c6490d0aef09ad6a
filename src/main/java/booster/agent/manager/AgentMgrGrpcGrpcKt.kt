package booster.agent.manager

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentManager.DownloadCloudSkillRequest
import booster.agent.manager.BoosterAgentManager.CloudSkillTransferEvent
import booster.agent.manager.BoosterAgentManager.SkillWatchRequest
import booster.agent.manager.BoosterAgentManager.SkillChangeEvent
import booster.agent.manager.BoosterAgentManager.UploadCloudSkillRequest
import booster.agent.manager.BoosterAgentManager.WatchSkillPlaybackRequest
import booster.agent.manager.BoosterAgentManager.SkillPlaybackEvent
import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServiceDescriptor
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.serverStreamingRpc
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.serverStreamingServerMethodDefinition
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.flow.Flow

/**
 * Holder for Kotlin coroutine-based client and server APIs for booster.agent.manager.AgentMgrGrpc.
 */
public object AgentMgrGrpcGrpcKt {
  /**
   * This is taken from AgentMgrGrpcGrpc so the Kotlin and Java holders always report the same
   * name. Because it is a const val, that source must stay a compile-time constant.
   */
  public const val SERVICE_NAME: String = AgentMgrGrpcGrpc.SERVICE_NAME

  @JvmStatic
  public val serviceDescriptor: ServiceDescriptor
    get() = AgentMgrGrpcGrpc.getServiceDescriptor()

  /**
   * The descriptor getters read from AgentMgrGrpcGrpc on every access and store nothing here.
   * Client stubs and server bindings therefore always use the same descriptors as the Java side.
   */
  public val uploadCloudSkillMethod: MethodDescriptor<BoosterAgentManager.UploadCloudSkillRequest, BoosterAgentManager.CloudSkillTransferEvent>
    @JvmStatic get() = AgentMgrGrpcGrpc.getUploadCloudSkillMethod()

  public val downloadCloudSkillMethod: MethodDescriptor<BoosterAgentManager.DownloadCloudSkillRequest, BoosterAgentManager.CloudSkillTransferEvent>
    @JvmStatic get() = AgentMgrGrpcGrpc.getDownloadCloudSkillMethod()

  /**
   * The client calls this with unaryRpc and the server binds it with unaryServerMethodDefinition,
   * so the descriptor must stay unary on both sides.
   */
  public val rpcRequestMethod: MethodDescriptor<BoosterAgentBase.RpcRequest, BoosterAgentBase.RpcResponse>
    @JvmStatic get() = AgentMgrGrpcGrpc.getRpcRequestMethod()

  /**
   * The client stub invokes this method with serverStreamingRpc, so its descriptor must be of
   * server-streaming type.
   */
  public val watchSkillPlaybackMethod: MethodDescriptor<BoosterAgentManager.WatchSkillPlaybackRequest, BoosterAgentManager.SkillPlaybackEvent>
    @JvmStatic get() = AgentMgrGrpcGrpc.getWatchSkillPlaybackMethod()

  public val watchSkillsMethod: MethodDescriptor<BoosterAgentManager.SkillWatchRequest, BoosterAgentManager.SkillChangeEvent>
    @JvmStatic get() = AgentMgrGrpcGrpc.getWatchSkillsMethod()

  /**
   * A stub for issuing RPCs to a(n) booster.agent.manager.AgentMgrGrpc service as suspending coroutines.
   */
  @Suppress("FunctionName")
  public class AgentMgrGrpcCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<AgentMgrGrpcCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this to make copies with changed call options, for example a
    // deadline. It must therefore return this same stub type, built on exactly the channel and
    // options it is given, or those options would be lost on the copy.
    override fun build(channel: Channel, callOptions: CallOptions): AgentMgrGrpcCoroutineStub =
        AgentMgrGrpcCoroutineStub(channel, callOptions)

    /**
     * Returns a [Flow] that, when collected, executes this RPC and emits responses from the
     * server as they arrive.  That flow finishes normally if the server closes its response with
     * [`Status.OK`][io.grpc.Status], and fails by throwing a [StatusException] otherwise.  If
     * collecting the flow downstream fails exceptionally (including via cancellation), the RPC
     * is cancelled with that exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return A flow that, when collected, emits the responses from the server.
     */
    public fun watchSkills(request: SkillWatchRequest, headers: Metadata = Metadata()): Flow<SkillChangeEvent> = serverStreamingRpc(
      channel = channel,
      method = AgentMgrGrpcGrpc.getWatchSkillsMethod(),
      request = request,
      callOptions = callOptions,
      headers = headers
    )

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
    public suspend fun rpcRequest(request: BoosterAgentBase.RpcRequest, headers: Metadata = Metadata()): BoosterAgentBase.RpcResponse = unaryRpc(
      channel = channel,
      method = AgentMgrGrpcGrpc.getRpcRequestMethod(),
      request = request,
      callOptions = callOptions,
      headers = headers
    )

    /**
     * Returns a [Flow] that, when collected, executes this RPC and emits responses from the
     * server as they arrive.  That flow finishes normally if the server closes its response with
     * [`Status.OK`][io.grpc.Status], and fails by throwing a [StatusException] otherwise.  If
     * collecting the flow downstream fails exceptionally (including via cancellation), the RPC
     * is cancelled with that exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return A flow that, when collected, emits the responses from the server.
     */
    public fun watchSkillPlayback(request: WatchSkillPlaybackRequest, headers: Metadata = Metadata()): Flow<SkillPlaybackEvent> = serverStreamingRpc(
      channel = channel,
      method = AgentMgrGrpcGrpc.getWatchSkillPlaybackMethod(),
      request = request,
      callOptions = callOptions,
      headers = headers
    )

    /**
     * Returns a [Flow] that, when collected, executes this RPC and emits responses from the
     * server as they arrive.  That flow finishes normally if the server closes its response with
     * [`Status.OK`][io.grpc.Status], and fails by throwing a [StatusException] otherwise.  If
     * collecting the flow downstream fails exceptionally (including via cancellation), the RPC
     * is cancelled with that exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return A flow that, when collected, emits the responses from the server.
     */
    public fun uploadCloudSkill(request: UploadCloudSkillRequest, headers: Metadata = Metadata()): Flow<CloudSkillTransferEvent> = serverStreamingRpc(
      channel = channel,
      method = AgentMgrGrpcGrpc.getUploadCloudSkillMethod(),
      request = request,
      callOptions = callOptions,
      headers = headers
    )

    /**
     * Returns a [Flow] that, when collected, executes this RPC and emits responses from the
     * server as they arrive.  That flow finishes normally if the server closes its response with
     * [`Status.OK`][io.grpc.Status], and fails by throwing a [StatusException] otherwise.  If
     * collecting the flow downstream fails exceptionally (including via cancellation), the RPC
     * is cancelled with that exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return A flow that, when collected, emits the responses from the server.
     */
    public fun downloadCloudSkill(request: DownloadCloudSkillRequest, headers: Metadata = Metadata()): Flow<CloudSkillTransferEvent> = serverStreamingRpc(
      channel = channel,
      method = AgentMgrGrpcGrpc.getDownloadCloudSkillMethod(),
      request = request,
      callOptions = callOptions,
      headers = headers
    )
  }

  /**
   * Skeletal implementation of the booster.agent.manager.AgentMgrGrpc service based on Kotlin coroutines.
   */
  @Suppress("FunctionName", "RedundantSuspendModifier")
  public abstract class AgentMgrGrpcCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
  ) : AbstractCoroutineServerImpl(coroutineContext) {

    /**
     * This is the only unary method of the service. Until it is overridden, every call ends with
     * UNIMPLEMENTED status instead of a response.
     */
    public open suspend fun rpcRequest(request: BoosterAgentBase.RpcRequest): BoosterAgentBase.RpcResponse = throw
        StatusException(UNIMPLEMENTED.withDescription("Method booster.agent.manager.AgentMgrGrpc.RpcRequest is unimplemented"))

    /**
     * Unless overridden, this fails the call with UNIMPLEMENTED status, and the description names
     * the method. The same holds for the other streaming methods below.
     */
    public open fun watchSkillPlayback(request: WatchSkillPlaybackRequest): Flow<SkillPlaybackEvent> = throw
        StatusException(UNIMPLEMENTED.withDescription("Method booster.agent.manager.AgentMgrGrpc.WatchSkillPlayback is unimplemented"))

    public open fun watchSkills(request: SkillWatchRequest): Flow<SkillChangeEvent> = throw
        StatusException(UNIMPLEMENTED.withDescription("Method booster.agent.manager.AgentMgrGrpc.WatchSkills is unimplemented"))

    public open fun uploadCloudSkill(request: UploadCloudSkillRequest): Flow<CloudSkillTransferEvent> = throw
        StatusException(UNIMPLEMENTED.withDescription("Method booster.agent.manager.AgentMgrGrpc.UploadCloudSkill is unimplemented"))

    public open fun downloadCloudSkill(request: DownloadCloudSkillRequest): Flow<CloudSkillTransferEvent> = throw
        StatusException(UNIMPLEMENTED.withDescription("Method booster.agent.manager.AgentMgrGrpc.DownloadCloudSkill is unimplemented"))

    /**
     * Each method must be registered with the definition kind its descriptor declares: unary for
     * RpcRequest and server-streaming for the other four. The builder rejects a method that is
     * bound twice. It also rejects one that is missing from the service descriptor, or a
     * descriptor method left unbound, so a method added to AgentMgrGrpcGrpc needs an entry here as
     * well. The function is final so that subclasses supply behaviour only through the open
     * methods below.
     */
    final override fun bindService(): ServerServiceDefinition =
        ServerServiceDefinition.builder(AgentMgrGrpcGrpc.getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
        context = this.context,
        descriptor = AgentMgrGrpcGrpc.getRpcRequestMethod(),
        implementation = ::rpcRequest
      ))
      .addMethod(serverStreamingServerMethodDefinition(
        context = this.context,
        descriptor = AgentMgrGrpcGrpc.getWatchSkillPlaybackMethod(),
        implementation = ::watchSkillPlayback
      ))
      .addMethod(serverStreamingServerMethodDefinition(
        context = this.context,
        descriptor = AgentMgrGrpcGrpc.getWatchSkillsMethod(),
        implementation = ::watchSkills
      ))
      .addMethod(serverStreamingServerMethodDefinition(
        context = this.context,
        descriptor = AgentMgrGrpcGrpc.getUploadCloudSkillMethod(),
        implementation = ::uploadCloudSkill
      ))
      .addMethod(serverStreamingServerMethodDefinition(
        context = this.context,
        descriptor = AgentMgrGrpcGrpc.getDownloadCloudSkillMethod(),
        implementation = ::downloadCloudSkill
      )).build()
  }
}

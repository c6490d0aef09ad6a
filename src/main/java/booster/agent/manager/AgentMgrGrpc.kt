/*
 * Declares the agent manager RPC service, with one suspend request-response method and four
 * methods that return a Flow of events, and ties it to kotlinx.rpc and gRPC. On the client side,
 * the nested stub turns each call into an RpcCall that names the method and carries its single
 * message, then hands it to an RpcClient: call for the suspend method, callServerStreaming for the
 * rest. On the serving side, the companion maps each method name to a callable whose invokator
 * casts args[0] to the request type and calls the matching method on an implementation. delegate
 * builds the gRPC method descriptors under the same names, so the names must agree across the
 * interface, the stub, callables and delegate.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.rpc.RpcCall
import kotlinx.rpc.descriptor.RpcCallableDefault
import kotlinx.rpc.descriptor.RpcParameterDefault
import kotlinx.rpc.descriptor.RpcTypeDefault
import kotlinx.rpc.grpc.descriptor.methodDescriptor

/**
 * Names the stub's companion as this interface's descriptor, the object that holds callables,
 * createInstance and delegate.
 */
@kotlinx.rpc.internal.WithServiceDescriptor(stub = booster.agent.manager.AgentMgrGrpc.`$rpcServiceStub`.Companion::class)
public interface AgentMgrGrpc {
  /**
   * This is the only suspend method. The stub awaits a single RpcResponse for it, and delegate
   * registers it as UNARY.
   */
  public suspend fun RpcRequest(message: booster.agent.base.RpcRequest): booster.agent.base.RpcResponse

  /**
   * Returns a Flow for one request rather than suspending, as do the next three methods; delegate
   * registers all four as SERVER_STREAMING.
   */
  public fun WatchSkillPlayback(message: booster.agent.manager.WatchSkillPlaybackRequest): Flow<booster.agent.manager.SkillPlaybackEvent>

  public fun WatchSkills(message: booster.agent.manager.SkillWatchRequest): Flow<booster.agent.manager.SkillChangeEvent>

  /**
   * Upload and Download both emit CloudSkillTransferEvent, so a collector can't tell which call a
   * Flow came from by its element type alone.
   */
  public fun UploadCloudSkill(message: booster.agent.manager.UploadCloudSkillRequest): Flow<booster.agent.manager.CloudSkillTransferEvent>

  public fun DownloadCloudSkill(message: booster.agent.manager.DownloadCloudSkillRequest): Flow<booster.agent.manager.CloudSkillTransferEvent>

  /**
   * The stub keeps only its id and client, so each call builds a fresh RpcCall and a fresh
   * one-element args array.
   */
  public class `$rpcServiceStub`(
    private val __rpc_stub_id: kotlin.Long,
    private val __rpc_client: kotlinx.rpc.RpcClient
  ) : AgentMgrGrpc {
    // The method name string must equal a key in callables and in delegate's map. Companion is
    // passed as the descriptor the call belongs to.
    override suspend fun RpcRequest(message: booster.agent.base.RpcRequest): booster.agent.base.RpcResponse = __rpc_client.call(RpcCall(Companion, "RpcRequest", arrayOf<kotlin.Any?>(message)))

    // callServerStreaming's element type is inferred from the declared Flow return type, here
    // SkillPlaybackEvent.
    override fun WatchSkillPlayback(message: booster.agent.manager.WatchSkillPlaybackRequest): Flow<booster.agent.manager.SkillPlaybackEvent> = __rpc_client.callServerStreaming(RpcCall(Companion, "WatchSkillPlayback", arrayOf<kotlin.Any?>(message)))

    override fun WatchSkills(message: booster.agent.manager.SkillWatchRequest): Flow<booster.agent.manager.SkillChangeEvent> = __rpc_client.callServerStreaming(RpcCall(Companion, "WatchSkills", arrayOf<kotlin.Any?>(message)))

    override fun UploadCloudSkill(message: booster.agent.manager.UploadCloudSkillRequest): Flow<booster.agent.manager.CloudSkillTransferEvent> = __rpc_client.callServerStreaming(RpcCall(Companion, "UploadCloudSkill", arrayOf<kotlin.Any?>(message)))

    override fun DownloadCloudSkill(message: booster.agent.manager.DownloadCloudSkillRequest): Flow<booster.agent.manager.CloudSkillTransferEvent> = __rpc_client.callServerStreaming(RpcCall(Companion, "DownloadCloudSkill", arrayOf<kotlin.Any?>(message)))

    // The companion acts as both descriptors: the kotlinx.rpc one (names, callables, stub
    // creation) and the gRPC one (delegate).
    public companion object : kotlinx.rpc.descriptor.RpcServiceDescriptor<booster.agent.manager.AgentMgrGrpc>, kotlinx.rpc.grpc.descriptor.GrpcServiceDescriptor {
      // Also used as the io.grpc service name, and it matches the prefix before the slash in every
      // full method name in delegate.
      override val fqName: kotlin.String = "booster.agent.manager.AgentMgrGrpc"

      public val simpleName: kotlin.String = "AgentMgrGrpc"

      // Invokators run on the serving side. Each receives an implementation and the args array
      // with the request at index 0; an empty array or a first element of another type makes the
      // access or cast throw.
      private val RpcRequestInvokator: kotlinx.rpc.descriptor.RpcInvokator.UnaryResponse<booster.agent.manager.AgentMgrGrpc> = object: kotlinx.rpc.descriptor.RpcInvokator.UnaryResponse<booster.agent.manager.AgentMgrGrpc> {
        // The suspend call's result is returned as Any?.
        override suspend fun call(grpc: booster.agent.manager.AgentMgrGrpc, args: kotlin.Array<kotlin.Any?>): kotlin.Any? = grpc.RpcRequest(args[0] as booster.agent.base.RpcRequest)
      }

      // FlowResponse invokators are not suspend. They hand back the implementation's Flow as
      // Flow<Any?> without collecting it.
      private val WatchSkillPlaybackInvokator: kotlinx.rpc.descriptor.RpcInvokator.FlowResponse<booster.agent.manager.AgentMgrGrpc> = object: kotlinx.rpc.descriptor.RpcInvokator.FlowResponse<booster.agent.manager.AgentMgrGrpc> {
        override fun call(grpc: booster.agent.manager.AgentMgrGrpc, args: kotlin.Array<kotlin.Any?>):
            Flow<kotlin.Any?> = grpc.WatchSkillPlayback(args[0] as booster.agent.manager.WatchSkillPlaybackRequest)
      }

      private val WatchSkillsInvokator: kotlinx.rpc.descriptor.RpcInvokator.FlowResponse<booster.agent.manager.AgentMgrGrpc> = object: kotlinx.rpc.descriptor.RpcInvokator.FlowResponse<booster.agent.manager.AgentMgrGrpc> {
        override fun call(grpc: booster.agent.manager.AgentMgrGrpc, args: kotlin.Array<kotlin.Any?>):
            Flow<kotlin.Any?> = grpc.WatchSkills(args[0] as booster.agent.manager.SkillWatchRequest)
      }

      private val UploadCloudSkillInvokator: kotlinx.rpc.descriptor.RpcInvokator.FlowResponse<booster.agent.manager.AgentMgrGrpc> = object: kotlinx.rpc.descriptor.RpcInvokator.FlowResponse<booster.agent.manager.AgentMgrGrpc> {
        override fun call(grpc: booster.agent.manager.AgentMgrGrpc, args: kotlin.Array<kotlin.Any?>):
            Flow<kotlin.Any?> = grpc.UploadCloudSkill(args[0] as booster.agent.manager.UploadCloudSkillRequest)
      }

      // Same shape as the Upload invokator; only the request type in the cast and the method
      // called differ.
      private val DownloadCloudSkillInvokator: kotlinx.rpc.descriptor.RpcInvokator.FlowResponse<booster.agent.manager.AgentMgrGrpc> = object: kotlinx.rpc.descriptor.RpcInvokator.FlowResponse<booster.agent.manager.AgentMgrGrpc> {
        override fun call(grpc: booster.agent.manager.AgentMgrGrpc, args: kotlin.Array<kotlin.Any?>):
            Flow<kotlin.Any?> = grpc.DownloadCloudSkill(args[0] as booster.agent.manager.DownloadCloudSkillRequest)
      }

      // Each entry pairs a name with a return type, an invokator, one parameter named message and
      // a boolean. The boolean is false only for RpcRequest and true for the four Flow methods.
      // For the Flow methods the recorded return type is the element type, not Flow. For example,
      // the WatchSkills entry records SkillChangeEvent and true.
      public val callables: kotlin.collections.Map<kotlin.String, kotlinx.rpc.descriptor.RpcCallable<booster.agent.manager.AgentMgrGrpc>> =
          mapOf(
          "RpcRequest" to RpcCallableDefault(
              "RpcRequest",
              RpcTypeDefault(typeOf<booster.agent.base.RpcResponse>()),
              RpcRequestInvokator,
              arrayOf(RpcParameterDefault("message", RpcTypeDefault(typeOf<booster.agent.base.RpcRequest>()))),
              false
          ),
          "WatchSkillPlayback" to RpcCallableDefault(
              "WatchSkillPlayback",
              RpcTypeDefault(typeOf<booster.agent.manager.SkillPlaybackEvent>()),
              WatchSkillPlaybackInvokator,
              arrayOf(RpcParameterDefault("message", RpcTypeDefault(typeOf<booster.agent.manager.WatchSkillPlaybackRequest>()))),
              true
          ),
          "WatchSkills" to RpcCallableDefault(
              "WatchSkills",
              RpcTypeDefault(typeOf<booster.agent.manager.SkillChangeEvent>()),
              WatchSkillsInvokator,
              arrayOf(RpcParameterDefault("message", RpcTypeDefault(typeOf<booster.agent.manager.SkillWatchRequest>()))),
              true
          ),
          "UploadCloudSkill" to RpcCallableDefault(
              "UploadCloudSkill",
              RpcTypeDefault(typeOf<booster.agent.manager.CloudSkillTransferEvent>()),
              UploadCloudSkillInvokator,
              arrayOf(RpcParameterDefault("message", RpcTypeDefault(typeOf<booster.agent.manager.UploadCloudSkillRequest>()))),
              true
          ),
          "DownloadCloudSkill" to RpcCallableDefault(
              "DownloadCloudSkill",
              RpcTypeDefault(typeOf<booster.agent.manager.CloudSkillTransferEvent>()),
              DownloadCloudSkillInvokator,
              arrayOf(RpcParameterDefault("message", RpcTypeDefault(typeOf<booster.agent.manager.DownloadCloudSkillRequest>()))),
              true
          )
              )

      // Returns null for any name that is not a key in callables. The lookup is case-sensitive, so
      // "rpcrequest" finds nothing.
      public fun getCallable(name: kotlin.String): kotlinx.rpc.descriptor.RpcCallable<booster.agent.manager.AgentMgrGrpc>? = callables[name]


      // Each call makes a new stub bound to the given id and client; the companion keeps no
      // reference to it.
      override fun createInstance(stubId: kotlin.Long, client: kotlinx.rpc.RpcClient): booster.agent.manager.AgentMgrGrpc
          = `$rpcServiceStub`(stubId, client)

      // Each call rebuilds both the method map and the io.grpc ServiceDescriptor. Marshallers come
      // from each message type's MARSHALLER object, not from marshallerResolver.
      override fun delegate(marshallerResolver: kotlinx.rpc.grpc.marshaller.GrpcMarshallerResolver,
          json: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig?): kotlinx.rpc.grpc.descriptor.GrpcServiceDelegate {
          // Only the generated marshallers are used; a marshaller config, if given, is not used.
          // Each method's request and response marshallers must match its types in callables.
          // Upload and Download share a response marshaller because both stream
          // CloudSkillTransferEvent. Each method type must match the method's shape: UNARY for the
          // suspend call, SERVER_STREAMING for the Flow ones.
          val methodDescriptors = mapOf(
              "RpcRequest" to methodDescriptor("booster.agent.manager.AgentMgrGrpc/RpcRequest",
                  booster.agent.base.RpcRequestInternal.MARSHALLER,
                  booster.agent.base.RpcResponseInternal.MARSHALLER,
                  kotlinx.rpc.grpc.descriptor.GrpcMethodType.UNARY),
              "WatchSkillPlayback" to methodDescriptor("booster.agent.manager.AgentMgrGrpc/WatchSkillPlayback",
                  booster.agent.manager.WatchSkillPlaybackRequestInternal.MARSHALLER,
                  booster.agent.manager.SkillPlaybackEventInternal.MARSHALLER,
                  kotlinx.rpc.grpc.descriptor.GrpcMethodType.SERVER_STREAMING),
              "WatchSkills" to methodDescriptor("booster.agent.manager.AgentMgrGrpc/WatchSkills",
                  booster.agent.manager.SkillWatchRequestInternal.MARSHALLER,
                  booster.agent.manager.SkillChangeEventInternal.MARSHALLER,
                  kotlinx.rpc.grpc.descriptor.GrpcMethodType.SERVER_STREAMING),
              "UploadCloudSkill" to methodDescriptor("booster.agent.manager.AgentMgrGrpc/UploadCloudSkill",
                  booster.agent.manager.UploadCloudSkillRequestInternal.MARSHALLER,
                  booster.agent.manager.CloudSkillTransferEventInternal.MARSHALLER,
                  kotlinx.rpc.grpc.descriptor.GrpcMethodType.SERVER_STREAMING),
              "DownloadCloudSkill" to methodDescriptor("booster.agent.manager.AgentMgrGrpc/DownloadCloudSkill",
                  booster.agent.manager.DownloadCloudSkillRequestInternal.MARSHALLER,
                  booster.agent.manager.CloudSkillTransferEventInternal.MARSHALLER,
                  kotlinx.rpc.grpc.descriptor.GrpcMethodType.SERVER_STREAMING)
          )
          // The ServiceDescriptor is named by fqName and receives every descriptor in the map.
          // io.grpc's build() rejects a method whose service part differs from that name, and it
          // rejects duplicate methods. For example,
          // "booster.agent.manager.AgentMgrGrpc/WatchSkills" has the service part
          // "booster.agent.manager.AgentMgrGrpc", which equals fqName.
          return kotlinx.rpc.grpc.descriptor.GrpcServiceDelegate(methodDescriptors, io.grpc.ServiceDescriptor.newBuilder(fqName).apply {
              // Methods are added in the map's insertion order, which mapOf keeps.
              for (descriptor in methodDescriptors.values) {
                  addMethod(descriptor)
              }
          }.build())
      }
    }
  }
}

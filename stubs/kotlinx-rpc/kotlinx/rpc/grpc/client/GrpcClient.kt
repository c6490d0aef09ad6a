// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): a gRPC
// client on one host:port, carrying service-stub calls over a grpc-java channel.
package kotlinx.rpc.grpc.client

import io.grpc.ChannelCredentials
import io.grpc.Grpc
import io.grpc.InsecureChannelCredentials
import io.grpc.ManagedChannel
import io.grpc.MethodDescriptor
import io.grpc.TlsChannelCredentials
import io.grpc.kotlin.ClientCalls
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.rpc.RpcCall
import kotlinx.rpc.RpcClient
import kotlinx.rpc.descriptor.RpcServiceDescriptor
import kotlinx.rpc.grpc.descriptor.GrpcServiceDelegate
import kotlinx.rpc.grpc.descriptor.GrpcServiceDescriptor
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerResolver

/**
 * Carries service-stub calls over one grpc-java channel to host and port, TLS unless configure
 * sets other credentials; each call looks up its method descriptor in the service's delegate,
 * built once per descriptor and cached.
 */
public class GrpcClient(host: String, port: Int, configure: Config.() -> Unit = {}) : RpcClient {
    public class Config {
        /** TLS unless set otherwise. */
        public var credentials: ChannelCredentials = TlsChannelCredentials.create()

        public fun plaintext(): ChannelCredentials = InsecureChannelCredentials.create()
    }

    private val channel: ManagedChannel =
        Grpc.newChannelBuilderForAddress(host, port, Config().apply(configure).credentials).build()

    private val delegates = ConcurrentHashMap<RpcServiceDescriptor<*>, GrpcServiceDelegate>()

    @Suppress("UNCHECKED_CAST")
    private fun method(call: RpcCall): MethodDescriptor<Any?, Any?> {
        val service = call.descriptor as? GrpcServiceDescriptor
            ?: error("${call.descriptor.fqName} is not a gRPC service")
        val delegate = delegates.getOrPut(call.descriptor) { service.delegate(object : GrpcMarshallerResolver {}, null) }
        return delegate.methodDescriptorMap[call.callableName] as? MethodDescriptor<Any?, Any?>
            ?: error("${call.descriptor.fqName} has no method ${call.callableName}")
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> call(call: RpcCall): T =
        ClientCalls.unaryRpc(channel, method(call), call.arguments.single()) as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> callServerStreaming(call: RpcCall): Flow<T> =
        ClientCalls.serverStreamingRpc(channel, method(call), call.arguments.single()) as Flow<T>

    public fun shutdown() {
        channel.shutdown()
    }
}

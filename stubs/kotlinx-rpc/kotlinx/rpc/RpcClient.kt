// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): the
// client side of a service call, as AgentMgrGrpc's generated stub and GrpcApiClient use it.
package kotlinx.rpc

import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.rpc.descriptor.RpcServiceDescriptor
import kotlinx.rpc.internal.WithServiceDescriptor

/** One call of [callableName] on the service that [descriptor] describes. */
public class RpcCall(
    public val descriptor: RpcServiceDescriptor<*>,
    public val callableName: String,
    public val arguments: Array<Any?>,
)

/** Carries the calls of a service stub to the other side. */
public interface RpcClient {
    public suspend fun <T> call(call: RpcCall): T

    public fun <T> callServerStreaming(call: RpcCall): Flow<T>
}

private val stubIds = AtomicLong()

/** A client stub of service [T], found through the descriptor its interface names. */
public inline fun <reified T : Any> RpcClient.withService(): T = withService(T::class)

public fun <T : Any> RpcClient.withService(service: KClass<T>): T {
    val annotation = service.java.getAnnotation(WithServiceDescriptor::class.java)
        ?: error("${service.qualifiedName} names no service descriptor")
    @Suppress("UNCHECKED_CAST")
    val descriptor = annotation.stub.objectInstance as? RpcServiceDescriptor<T>
        ?: error("${annotation.stub.qualifiedName} is not a service descriptor object")
    return descriptor.createInstance(stubIds.incrementAndGet(), this)
}

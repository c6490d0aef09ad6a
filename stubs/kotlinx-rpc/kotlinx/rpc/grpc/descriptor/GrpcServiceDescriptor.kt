// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): a
// generated service's grpc-java method descriptors, built from its message marshallers.
package kotlinx.rpc.grpc.descriptor

import io.grpc.MethodDescriptor
import io.grpc.ServiceDescriptor
import java.io.InputStream
import kotlinx.io.asInputStream
import kotlinx.io.asSource
import kotlinx.io.buffered
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerResolver

public enum class GrpcMethodType { UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING }

/** A service's methods by name, and the grpc-java descriptor of the whole service. */
public class GrpcServiceDelegate(
    public val methodDescriptorMap: Map<String, MethodDescriptor<*, *>>,
    public val serviceDescriptor: ServiceDescriptor,
)

public interface GrpcServiceDescriptor {
    public fun delegate(marshallerResolver: GrpcMarshallerResolver, json: GrpcMarshallerConfig?): GrpcServiceDelegate
}

public fun <Request, Response> methodDescriptor(
    fullMethodName: String,
    requestMarshaller: GrpcMarshaller<Request>,
    responseMarshaller: GrpcMarshaller<Response>,
    type: GrpcMethodType,
): MethodDescriptor<Request, Response> =
    MethodDescriptor.newBuilder(requestMarshaller.toGrpc(), responseMarshaller.toGrpc())
        .setFullMethodName(fullMethodName)
        .setType(MethodDescriptor.MethodType.valueOf(type.name))
        .build()

private fun <T> GrpcMarshaller<T>.toGrpc(): MethodDescriptor.Marshaller<T> =
    object : MethodDescriptor.Marshaller<T> {
        override fun stream(value: T): InputStream =
            (encode(value, null) ?: throw IllegalStateException("Failed to encode $value")).asInputStream()

        override fun parse(stream: InputStream): T = decode(stream.asSource().buffered(), null)
    }

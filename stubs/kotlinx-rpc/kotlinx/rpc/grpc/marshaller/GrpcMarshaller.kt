// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): the
// message marshaller that generated *Internal.MARSHALLER objects implement.
package kotlinx.rpc.grpc.marshaller

import kotlin.reflect.KClass
import kotlinx.io.Source

/** Settings a marshaller may be handed (ProtoConfig is one). */
public interface MarshallerConfig

/** The config argument of a marshaller: optional, callers pass null for the defaults. */
public typealias GrpcMarshallerConfig = MarshallerConfig?

/** Turns messages of type [T] into bytes and back. encode gives null when the message can't be written. */
public interface GrpcMarshaller<T> {
    public fun encode(value: T, config: GrpcMarshallerConfig): Source?

    public fun decode(source: Source, config: GrpcMarshallerConfig): T
}

/** Names the marshaller object of a message type. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
public annotation class WithGrpcMarshaller(val marshaller: KClass<*>)

/** Hands a service descriptor the marshallers it does not hold itself. */
public interface GrpcMarshallerResolver

// Stand-in for the kotlinx-rpc 0.11.0-grpc preview runtime (not served by any registry): the
// protobuf settings and the errors of encoding and decoding.
package kotlinx.rpc.protobuf

import kotlinx.rpc.grpc.marshaller.MarshallerConfig

/** Settings of the protobuf codec. */
public interface ProtoConfig : MarshallerConfig {
    /** How deep messages may nest while decoding. */
    public val recursionLimit: Int

    /** Drops fields a message does not know while decoding instead of keeping them. */
    public val discardUnknownFields: Boolean get() = false
}

public class ProtobufDecodingException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

public class ProtobufEncodingException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

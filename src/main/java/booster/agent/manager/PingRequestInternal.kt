/*
 * Implements a fieldless ping message for gRPC, where one class serves as both the stored message
 * and its builder. Its equality, hashing and text form depend only on the exact class. The nested
 * MARSHALLER encodes a PingRequest by calling asInternal and encodeWith on a JVM wire encoder. It
 * decodes by running decodeWith into a new instance and then calling checkRequiredFields. Unknown
 * fields are kept in a buffer that copies carry along.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class PingRequestInternal() : InternalMessage(0), PingRequest.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null

    public override val _unknownFields: Buffer = Buffer()

    /**
     * Computed on first read and then cached by lazy.
     */
    public override val _size: Int by lazy { computeSize() }

    /**
     * The body runs on the new instance first, and only then are this instance's unknown fields
     * copied into its buffer.
     */
    public fun copyInternal(body: PingRequestInternal.() -> Unit): PingRequestInternal = PingRequestInternal().also {
        body(it)

        _unknownFields.copyTo(it._unknownFields)
    }

    /**
     * For indent 2 the result is "PingRequest(" and a newline, then two spaces and ")".
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val braceIndentation = " ".repeat(n = indent)
        val propertyIndentation = " ".repeat(n = indent + 4)
        return buildString {
            appendLine(value = "PingRequest(")


            append(braceIndentation)
            append(")")
        }
    }

    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) {
            return true
        }
        // Needs an exact class match, so subclasses compare unequal; any two instances that pass
        // this check are equal.
        if (other?.javaClass != PingRequestInternal::class.java) {
            return false
        }

        other as PingRequestInternal
        other.checkRequiredFields()

        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        // Every instance shares this class-based hash, which matches equals.
        return PingRequestInternal::class.hashCode()
    }

    public override fun toString(): String = asString(indent = 0)

    public override fun copyInternal(): PingRequestInternal = copyInternal { }

    public object MARSHALLER : GrpcMarshaller<PingRequest> {
        public override fun encode(value: PingRequest, config: GrpcMarshallerConfig): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            // An IOException while encoding is printed and makes encode return null instead of a
            // source.
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            encoder.flush()
            return buffer
        }

        public override fun decode(source: Source, config: GrpcMarshallerConfig): PingRequest {
            val decoder = WireDecoderJvm(source)
            // use closes the decoder whether decoding returns or throws.
            return decoder.use {
                PingRequestInternal().apply {
                    try {
                        // A protobuf parse failure is rethrown as ProtobufDecodingException, with
                        // a fallback message when the original has none.
                        PingRequestInternal.decodeWith(this, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                    checkRequiredFields()
                }
            }
        }
    }

    public companion object {
        public val DEFAULT: PingRequest by lazy { PingRequestInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.PingRequest"
    }
}

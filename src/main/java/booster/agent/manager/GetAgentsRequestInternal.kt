/*
 * Defines the concrete GetAgentsRequest message, which has no declared fields, and the gRPC
 * marshaller that converts it to and from wire bytes. Decoding creates a fresh instance, fills it
 * with decodeWith, then runs checkRequiredFields before returning it. Encoding converts the given
 * value with asInternal, writes it into a new Buffer and flushes the encoder. With no fields,
 * equality, hashing and text form depend only on the class, and the _unknownFields buffer is the
 * only per-instance content that copyInternal carries over.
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

public class GetAgentsRequestInternal : InternalMessage(0), booster.agent.manager.GetAgentsRequest.Builder {


    /**
     * Once both sides pass checkRequiredFields, any two instances of this exact class are equal,
     * because there are no fields to compare.
     */
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        checkRequiredFields()
        if (this === other) return true
        @Suppress("SENSELESS_COMPARISON")
        if (other == null) return false
        // The exact runtime classes are compared, so an object of any other class is never equal,
        // even if it implements the same interface.
        if (this::class != other::class) return false

        other as booster.agent.manager.GetAgentsRequestInternal
        other.checkRequiredFields()

        return true
    }

    public override fun hashCode(): kotlin.Int {
        checkRequiredFields()
        // Every instance returns the class's hash, which agrees with equals treating all instances
        // as equal.
        return this::class.hashCode()
    }

    public override fun toString(): kotlin.String = asString()

    /**
     * Only the header and the closing parenthesis are written, so indent 2 yields
     * "GetAgentsRequest(\n  )".
     */
    public fun asString(indent: kotlin.Int = 0): kotlin.String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)

        val sb = buildString {
            append("GetAgentsRequest(\n")

            append(indentString + ")")
        }

        return sb
    }

    public fun copyInternal(body: kotlin.Function1<booster.agent.manager.GetAgentsRequestInternal, kotlin.Unit>):
            booster.agent.manager.GetAgentsRequestInternal {
        // The body runs on the new instance first, and this instance's unknown-field bytes are
        // copied into the copy's buffer afterwards.
        return booster.agent.manager.GetAgentsRequestInternal().also {
            body(it)
            _unknownFields.copyTo(it._unknownFields)
        }
    }

    public override fun copyInternal(): booster.agent.manager.GetAgentsRequestInternal = copyInternal { }

    /**
     * The size is computed once, on first read, and then kept for the life of the instance.
     */
    public override val _size: kotlin.Int by kotlin.lazy { computeSize() }

    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null


    public companion object {
        /**
         * Created lazily on first access, then shared by every caller.
         */
        public val DEFAULT: booster.agent.manager.GetAgentsRequest by kotlin.lazy { booster.agent.manager.GetAgentsRequestInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: kotlin.String = "booster.agent.manager.GetAgentsRequest"
    }

    public object MARSHALLER : GrpcMarshaller<booster.agent.manager.GetAgentsRequest> {
        /**
         * The use block closes the decoder on both normal return and exceptions.
         */
        public override fun decode(source: Source, config: GrpcMarshallerConfig?): booster.agent.manager.GetAgentsRequest {
            // The decoder is closed once the message has been read
            return WireDecoderJvm(source).use { decoder ->
                val message = booster.agent.manager.GetAgentsRequestInternal()
                try {
                    booster.agent.manager.GetAgentsRequestInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // An InvalidProtocolBufferException is rethrown as ProtobufDecodingException,
                    // with a fixed message when the original has none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                message.checkRequiredFields()
                message
            }
        }

        public override fun encode(value: booster.agent.manager.GetAgentsRequest, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                // IOException is checked in Java, so it is wrapped in an unchecked
                // RuntimeException to fit this signature.
                throw RuntimeException(e)
            }
            // Flushing before the buffer is returned makes any bytes still held by the encoder
            // reach the buffer.
            encoder.flush()
            return buffer
        }
    }
}

/*
 * Implements the fieldless OrchDeleteResponse message. It keeps only a buffer of unknown wire
 * bytes, which copyInternal carries into each copy. equals, hashCode and asString call
 * checkRequiredFields, but no field values affect their results. MARSHALLER decodes bytes into a
 * fresh instance, wrapping parse errors and checking required fields. Encoding writes through
 * WireEncoderJvm into a Buffer that is returned after a flush.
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

public class OrchDeleteResponseInternal : InternalMessage(0), OrchDeleteResponse.Builder {

    override val _unknownFields: Buffer = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed once on first read and cached by lazy.
     */
    override val _size: Int by lazy { computeSize() }


    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        (other as OrchDeleteResponseInternal).checkRequiredFields()
        // With no fields, any two instances that pass checkRequiredFields are equal; unknown
        // fields are not compared.
        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        // Every instance hashes to its class's hash, which agrees with equals treating all
        // instances as equal.
        return this::class.hashCode()
    }

    override fun toString(): String = asString()

    /**
     * Creates a copy of this message, applies [body] to it and carries over the unknown fields.
     */
    fun copyInternal(body: OrchDeleteResponseInternal.() -> Unit): OrchDeleteResponseInternal {
        val copy = OrchDeleteResponseInternal()
        // The copy gets no values from this message, only what body sets and then the original's
        // unknown bytes.
        copy.body()
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): OrchDeleteResponseInternal = copyInternal { }

    /**
     * Returns a human-readable string representation of this message.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val padding = " ".repeat(indent)
        val paddingInner = " ".repeat(indent + 4)
        return buildString {
            appendLine("OrchDeleteResponse(")
            // For indent 0 this gives "OrchDeleteResponse(" on one line and ")" on the next.
            append("${padding})")
        }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchDeleteResponse"
    }

    companion object {
        val DEFAULT: OrchDeleteResponse by lazy { OrchDeleteResponseInternal() }
    }

    object MARSHALLER : GrpcMarshaller<OrchDeleteResponse> {
        override fun decode(message: Source, context: GrpcMarshallerConfig?): OrchDeleteResponse {
            // use closes the decoder whether decoding returns or throws.
            return WireDecoderJvm(message).use { decoder ->
                val msg = OrchDeleteResponseInternal()
                // A parse failure becomes ProtobufDecodingException; a fixed text is used when the
                // cause has no message.
                try {
                    OrchDeleteResponseInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                msg.checkRequiredFields()

                msg
            }
        }

        override fun encode(value: OrchDeleteResponse, context: GrpcMarshallerConfig?): Source {
            val sink = Buffer()
            val encoder = WireEncoderJvm(sink)
            val msg = value.asInternal()

            // A write failure is rethrown wrapped in IllegalStateException.
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }

            // Flushing pushes any bytes the encoder still holds into sink before it is returned.
            encoder.flush()
            return sink
        }
    }
}

/*
 * Holds an uninstall-agent request with one string field, id, as a mutable message with value
 * equality, an indented text form and copying. It is adapted to gRPC through MARSHALLER, which
 * encodes into a Buffer, decodes from a Source, and checks required fields after decoding.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import java.io.IOException

class UninstallAgentRequestInternal : UninstallAgentRequest.Builder, InternalMessage(0) {

    /**
     * Computed by computeSize on first read, then cached by lazy.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Holds the bytes of fields this message does not know; copyInternal appends them to each
     * copy.
     */
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    internal val __idDelegate = MsgFieldDelegate(null) { "" }

    override var id: String by __idDelegate

    override operator fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        // Classes must match exactly, so another implementation of UninstallAgentRequest never
        // equals this one.
        if (other == null || this::class != other::class) return false

        other as UninstallAgentRequestInternal

        other.checkRequiredFields()

        // Only id is compared, which matches hashCode; unknown fields play no part.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        return id.hashCode()
    }

    override fun toString(): String = asString()

    /**
     * With indent 2, the id line gets 6 leading spaces and the closing parenthesis gets 2.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val spaces = " ".repeat(indent)
        val spaces4 = " ".repeat(indent + 4)

        return "UninstallAgentRequest(\n" +
                "${spaces4}id=$id,\n" +
                "$spaces)"
    }

    /**
     * Copies id first so that body can override it, then appends this message's unknown fields to
     * the copy.
     */
    fun copyInternal(body: UninstallAgentRequestInternal.() -> Unit): UninstallAgentRequestInternal {
        val copy = UninstallAgentRequestInternal()
        copy.id = this.id
        copy.body()
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): UninstallAgentRequestInternal = copyInternal { }

    companion object {
        val DEFAULT: UninstallAgentRequest by lazy { UninstallAgentRequestInternal() }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.UninstallAgentRequest"
    }

    /* Marshaller implementation */

    object MARSHALLER : GrpcMarshaller<UninstallAgentRequest> {
        override fun encode(value: UninstallAgentRequest, config: GrpcMarshallerConfig?): Source {
            val buf = Buffer()
            val encoder = WireEncoderJvm(buf)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }
            // Flushed after encoding so that bytes held by the encoder reach buf before it is
            // returned.
            encoder.flush()
            return buf
        }

        /**
         * use closes the decoder whether decoding returns or throws; parse errors keep their own
         * message when they have one.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): UninstallAgentRequest =
            WireDecoderJvm(source).use { d ->
                val msg = UninstallAgentRequestInternal()
                try {
                    UninstallAgentRequestInternal.decodeWith(msg, d, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                msg
            }
    }
}

/*
 * Models an empty protobuf request for gRPC, with one mutable class serving as both the message
 * and its builder. The nested marshaller decodes by filling a blank instance through decodeWith
 * and then calling checkRequiredFields. It encodes by converting the value to its internal form
 * and writing it through WireEncoderJvm into a Buffer. Bytes of unrecognized fields are kept in
 * _unknownFields and carried into every copy, and equals, hashCode and toString each call
 * checkRequiredFields before answering.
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
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class GetAgentUiComponentListRequestInternal : InternalMessage(), GetAgentUiComponentListRequest, GetAgentUiComponentListRequest.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Evaluated on first read and then cached, so later changes to this instance do not update it.
     */
    override val _size: Int by lazy {
        computeSize()
    }

    override val _unknownFields: Buffer = Buffer()

    internal fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val space = " ".repeat(indent)
        val innerIndent = 4
        val space2 = " ".repeat(indent + innerIndent)
        // With indent 0 the result is the type name, an opening parenthesis, a newline and a
        // closing parenthesis.
        return buildString {
            append("GetAgentUiComponentListRequest", "(\n")
            append(space, ")")
        }
    }

    /**
     * The body runs on the new instance first, and this instance's unknown-field bytes are
     * appended to the copy afterwards.
     */
    internal fun copyInternal(body: GetAgentUiComponentListRequestInternal.() -> Unit): GetAgentUiComponentListRequestInternal {
        val new = GetAgentUiComponentListRequestInternal()
        body(new)
        _unknownFields.copyTo(new._unknownFields)
        return new
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true

        if (other == null) return false
        // Requires the exact same runtime class, so a subtype never compares equal.
        if (this::class.java != other::class.java) return false

        other as GetAgentUiComponentListRequestInternal

        // The message has no fields, so any two valid instances are equal
        other.checkRequiredFields()
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        var result = 0
        // The hash comes from the class alone, so all instances hash alike, which matches equals.
        result = 31 * result + this@GetAgentUiComponentListRequestInternal::class.hashCode()
        return result
    }

    override fun toString(): String {
        return asString()
    }

    override fun copyInternal(): GetAgentUiComponentListRequestInternal = copyInternal { }

    companion object {
        val DEFAULT: GetAgentUiComponentListRequest by lazy { GetAgentUiComponentListRequestInternal() }
    }

    internal object MARSHALLER : GrpcMarshaller<GetAgentUiComponentListRequest> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): GetAgentUiComponentListRequest {
            // The inline use closes the decoder when the block ends, and the return inside it
            // leaves decode directly. Only InvalidProtocolBufferException is rewrapped; other
            // exceptions pass through unchanged.
            return WireDecoderJvm(source).use { decoder ->
                val message = GetAgentUiComponentListRequestInternal()
                try {
                    GetAgentUiComponentListRequestInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                message.checkRequiredFields()
                return message
            }
        }

        override fun encode(
            value: GetAgentUiComponentListRequest,
            config: GrpcMarshallerConfig
        ): Source? {
            val result = Buffer()
            val encoder = WireEncoderJvm(result)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                // An IOException while writing is printed, and the caller receives null instead of
                // an exception.
                e.printStackTrace()
                return null
            }
            // Pushes any bytes the encoder still holds into result before the buffer is handed
            // back.
            encoder.flush()
            return result
        }
    }

    object DESCRIPTOR {
        val fullName: String
            get() = "booster.agent.manager.GetAgentUiComponentListRequest"
    }
}

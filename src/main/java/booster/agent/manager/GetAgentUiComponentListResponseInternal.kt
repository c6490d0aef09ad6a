/*
 * Models an empty protobuf response for gRPC, where one mutable class acts as both the message and
 * its builder. Decoding creates a blank instance, lets decodeWith fill it and then runs
 * checkRequiredFields. Encoding writes the internal form through WireEncoderJvm into a fresh
 * Buffer. Unrecognized-field bytes live in _unknownFields and are carried into copies, and equals,
 * hashCode and toString each call checkRequiredFields first.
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

public class GetAgentUiComponentListResponseInternal : InternalMessage(), GetAgentUiComponentListResponse, GetAgentUiComponentListResponse.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed once on first access and then reused, so it does not follow later changes to this
     * instance.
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
        // For indent 0 this yields the type name, an opening parenthesis, a newline and a closing
        // parenthesis.
        return buildString {
            append("GetAgentUiComponentListResponse", "(\n")
            append(space, ")")
        }
    }

    /**
     * The body is applied to the fresh instance before this instance's unknown-field bytes are
     * appended to it.
     */
    internal fun copyInternal(body: GetAgentUiComponentListResponseInternal.() -> Unit): GetAgentUiComponentListResponseInternal {
        val new = GetAgentUiComponentListResponseInternal()
        body(new)
        _unknownFields.copyTo(new._unknownFields)
        return new
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true

        if (other == null) return false
        // Exact runtime class equality is required, so subtypes never compare equal.
        if (this::class.java != other::class.java) return false

        other as GetAgentUiComponentListResponseInternal

        // The message has no fields, so any two valid instances are equal
        other.checkRequiredFields()
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        var result = 0
        // Only the class contributes, so every instance shares one hash, consistent with equals.
        result = 31 * result + this@GetAgentUiComponentListResponseInternal::class.hashCode()
        return result
    }

    override fun toString(): String {
        return asString()
    }

    override fun copyInternal(): GetAgentUiComponentListResponseInternal = copyInternal { }

    companion object {
        val DEFAULT: GetAgentUiComponentListResponse by lazy { GetAgentUiComponentListResponseInternal() }
    }

    internal object MARSHALLER : GrpcMarshaller<GetAgentUiComponentListResponse> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): GetAgentUiComponentListResponse {
            // use closes the decoder after the block, and the return inside the inline lambda
            // exits decode itself. Only InvalidProtocolBufferException becomes a
            // ProtobufDecodingException.
            return WireDecoderJvm(source).use { decoder ->
                val message = GetAgentUiComponentListResponseInternal()
                try {
                    GetAgentUiComponentListResponseInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                message.checkRequiredFields()
                return message
            }
        }

        override fun encode(
            value: GetAgentUiComponentListResponse,
            config: GrpcMarshallerConfig
        ): Source? {
            val result = Buffer()
            val encoder = WireEncoderJvm(result)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                // On an IOException the trace is printed and null is returned rather than
                // rethrown.
                e.printStackTrace()
                return null
            }
            // Moves any bytes still held by the encoder into result before returning it.
            encoder.flush()
            return result
        }
    }

    object DESCRIPTOR {
        val fullName: String
            get() = "booster.agent.manager.GetAgentUiComponentListResponse"
    }
}

/*
 * Represents a request message that declares no fields, so its only data is the unknown-field
 * bytes kept in _unknownFields. All instances compare equal and share one hash, and the text form
 * is just the type name with empty parentheses. MARSHALLER moves messages over gRPC: encode writes
 * the internal form into a fresh buffer, and decode fills a new instance with decodeWith, then
 * runs checkRequiredFields before returning it.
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

public class GetAgentRuntimeCapabilitiesRequestInternal : InternalMessage(0), GetAgentRuntimeCapabilitiesRequest.Builder {
    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.GetAgentRuntimeCapabilitiesRequest"
    }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    override val _size: Int by lazy { // computed once on first access
        computeSize()
    }

    /**
     * Runs checkRequiredFields first, then prints nothing between the parentheses; with indent 2
     * the result is the type name, "(", a newline, two spaces and ")".
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val objectIndent = " ".repeat(indent)
        val fieldIndent = " ".repeat(indent + 4)

        val result = buildString {
            append("GetAgentRuntimeCapabilitiesRequest(\n")
            append(objectIndent).append(")")
        }

        return result
    }

    /**
     * Runs body on the new instance before copying this instance's unknown-field bytes into it, so
     * those bytes land after anything body already wrote there.
     */
    fun copyInternal(
        body: GetAgentRuntimeCapabilitiesRequestInternal.() -> Unit
    ): GetAgentRuntimeCapabilitiesRequestInternal {
        val new = GetAgentRuntimeCapabilitiesRequestInternal()
        body(new)
        _unknownFields.copyTo(new._unknownFields)
        return new
    }

    override fun copyInternal(): GetAgentRuntimeCapabilitiesRequestInternal = copyInternal { }

    /**
     * Only identity and exact class are checked, so two instances with different unknown fields
     * still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (this::class != other?.let { it::class }) return false
        other as GetAgentRuntimeCapabilitiesRequestInternal
        other.checkRequiredFields()

        return true
    }

    /**
     * Uses only the class hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        var result = GetAgentRuntimeCapabilitiesRequestInternal::class.hashCode()

        return result
    }

    override fun toString(): String = asString()

    object MARSHALLER : GrpcMarshaller<GetAgentRuntimeCapabilitiesRequest> {
        // An IOException from encodeWith is printed and becomes a null return rather than being
        // thrown; on success the encoder is flushed before the buffer is returned.
        override fun encode(value: GetAgentRuntimeCapabilitiesRequest, config: GrpcMarshallerConfig?): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            encoder.flush()
            return buffer
        }

        // use closes the decoder on every path; InvalidProtocolBufferException is rethrown as
        // ProtobufDecodingException, with a fallback message when it has none.
        override fun decode(source: Source, config: GrpcMarshallerConfig?): GetAgentRuntimeCapabilitiesRequest {
            WireDecoderJvm(source).use { decoder ->
                val internal = GetAgentRuntimeCapabilitiesRequestInternal()
                try {
                    GetAgentRuntimeCapabilitiesRequestInternal.decodeWith(internal, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                internal.checkRequiredFields()
                return internal
            }
        }
    }

    companion object {
        val DEFAULT: GetAgentRuntimeCapabilitiesRequest by lazy { GetAgentRuntimeCapabilitiesRequestInternal() }
    }
}

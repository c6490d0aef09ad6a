/*
 * Holds a message with a single bytes field, resourceContent, in a mutable class that also serves
 * as the public Builder interface. MARSHALLER.decode reads a stream into a fresh instance through
 * the companion's decodeWith and then calls checkRequiredFields. MARSHALLER.encode converts the
 * value to this class and writes it into a new buffer. equals, hashCode and asString each call
 * checkRequiredFields before reading the field. _size is a lazy value, so it is computed once and
 * then kept.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.io.bytestring.ByteString
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.protoToString

public class GetAgentResourceResponseInternal : InternalMessage(0), GetAgentResourceResponse.Builder {
    /**
     * Because this is a lazy value, setting resourceContent after the first read of _size leaves
     * the stored size stale, so set fields before anything reads the size.
     */
    public override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The lambda supplies ByteString() as the default for resourceContent.
     */
    internal val __resourceContentDelegate = MsgFieldDelegate(null) { ByteString() }

    /**
     * The closing parenthesis uses the caller's indent, and each field is indented four more
     * spaces; for example, with indent 2 the output is "GetAgentResourceResponse(", then a line
     * with six spaces and "resourceContent=…,", then two spaces and ")".
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val indentString4 = " ".repeat(indent + 4)
        return buildString {
            append("GetAgentResourceResponse(")
            append('\n')
            append(indentString4)
            append("resourceContent=")
            append(resourceContent.protoToString())
            append(',')
            append('\n')
            append(indentString)
            append(')')
        }
    }

    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        // The check compares exact classes rather than using an is-check, so a subclass instance
        // never equals this one.
        if (this::class != other::class) return false
        other as GetAgentResourceResponseInternal
        other.checkRequiredFields()

        // Only resourceContent is compared, and _unknownFields is ignored, so two messages that
        // differ only in unknown bytes are equal.
        if (resourceContent != other.resourceContent) return false
        
        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        // This uses the same single field as equals, which keeps equal messages at equal hash
        // codes.
        return resourceContent.hashCode()
    }

    public override fun toString(): String = asString()

    public override var resourceContent: ByteString by __resourceContentDelegate

    /**
     * The field is copied first, then body runs and may overwrite it, and last the unknown bytes
     * are appended to the copy's buffer.
     */
    public fun copyInternal(body: GetAgentResourceResponseInternal.() -> Unit):
            GetAgentResourceResponseInternal = GetAgentResourceResponseInternal().also {
        it.resourceContent = this.resourceContent
        body(it)
        _unknownFields.copyTo(it._unknownFields)
    }
    public override fun copyInternal(): GetAgentResourceResponseInternal = copyInternal {  }

    public companion object {
        /**
         * One instance is built on first access and shared by all callers, although its class is
         * mutable.
         */
        public val DEFAULT: GetAgentResourceResponse by lazy {
            GetAgentResourceResponseInternal()
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.GetAgentResourceResponse"
    }

    public object MARSHALLER : GrpcMarshaller<GetAgentResourceResponse> {
        public override fun decode(source: Source, config: GrpcMarshallerConfig?): GetAgentResourceResponse =
            WireDecoderJvm(source).use {
                val result = GetAgentResourceResponseInternal()
                try {
                    GetAgentResourceResponseInternal.Companion.decodeWith(result, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    // When the cause has no message, a fixed fallback text is used.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Missing required fields are rejected after a full decode, before the caller gets
                // the result.
                result.checkRequiredFields()
                return@use result
            }
        
        public override fun encode(value: GetAgentResourceResponse, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                // The IOException is wrapped in an unchecked exception, so encode declares no
                // checked exceptions.
                throw RuntimeException(e)
            }
            // The encoder is flushed before the buffer is returned, so bytes still held by the
            // encoder reach the buffer.
            encoder.flush()
            return buffer
        }
    }
}

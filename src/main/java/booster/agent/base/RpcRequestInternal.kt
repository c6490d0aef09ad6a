/*
 * Implements a mutable protobuf message with an optional header sub-message and a byte payload,
 * plus a gRPC marshaller for it. Field values live in delegates that record presence in the
 * inherited presenceMask. Equality, hashing, copying and text rendering all test bit 0 of that
 * mask, so an unset header is treated differently from one set to its default. MARSHALLER decodes
 * a source into a fresh instance and then checks required fields; it encodes by writing into an
 * in-memory buffer, which it returns after flushing.
 */
package booster.agent.base

import com.google.protobuf.InvalidProtocolBufferException

import java.io.IOException

import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.io.bytestring.ByteString
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.protoToString

/**
 * The same class acts as its own builder, so the property setters change this instance directly.
 */
public class RpcRequestInternal : InternalMessage(1), RpcRequest.Builder {
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    private val owner: RpcRequestInternal = this

    /**
     * lazy computes the size on first access and then keeps returning that first value.
     */
    override val _size: Int by lazy {
        computeSize()
    }

    public val _presence: RpcRequestPresence = object : RpcRequestPresence {
        // Reads the same bit that PresenceIndices.header names and that the header delegate sets
        // on assignment.
        override val hasHeader: Boolean get() = this@RpcRequestInternal.presenceMask[0]
        override val _message: RpcRequestInternal get() = owner
        override fun hasExtension(extension: InternalExtensionDescriptor): Boolean {
            throw NullPointerException()
        }
    }

    /**
     * Passing presence index 0 makes assigning header mark it present; while unset, reads fall
     * back to RpcRequestHeaderInternal.DEFAULT.
     */
    internal val __headerDelegate = MsgFieldDelegate(PresenceIndices.header) { RpcRequestHeaderInternal.DEFAULT }
    /**
     * A null index means payload has no presence bit, so it is always compared, hashed and
     * printed, defaulting to an empty ByteString.
     */
    internal val __payloadDelegate = MsgFieldDelegate(null) { ByteString() }

    override var header: RpcRequestHeader by __headerDelegate
    override var payload: ByteString by __payloadDelegate

    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val startIndent = " ".repeat(indent)
        // Fields sit four spaces deeper than the closing parenthesis; with indent 0 they get 4
        // spaces, the parenthesis gets 0, and a nested header is rendered at indent 4.
        val endIndent = " ".repeat(indent + 4)
        return buildString {
            append("RpcRequest(\n")
            if (presenceMask[0]) append(endIndent).append("header=").append(header.asInternal().asString(indent + 4)).append(",\n")
            else append(endIndent).append("header=<unset>,\n")
            append(endIndent).append("payload=").append(payload.protoToString()).append(",\n")
            append(startIndent).append(")")
        }
    }

    override fun copyInternal(): RpcRequestInternal = copyInternal { }

    public fun copyInternal(block: RpcRequestInternal.() -> Unit): RpcRequestInternal {
        val message = RpcRequestInternal()
        // Copies the header only when it is present, so the copy's presence bit matches the
        // source.
        if (presenceMask[0]) message.header = header.copy()
        message.payload = payload
        // Runs after the fields are copied, so the block can override them.
        message.block()
        _unknownFields.copyTo(message._unknownFields)
        return message
    }

    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as RpcRequestInternal
        other.checkRequiredFields()
        // Comparing masks first means a header explicitly set to its default is not equal to an
        // unset one.
        if (presenceMask != other.presenceMask) return false
        if (presenceMask[0] && header != other.header) return false
        if (payload != other.payload) return false
        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0
        // An unset header contributes 0, so only the payload hash shapes the result.
        result = 31 * result + (if (presenceMask[0]) header.hashCode() else 0)
        result = 31 * result + payload.hashCode()
        return result
    }

    public override fun toString(): String = asString()

    public companion object {
        @Suppress("RedundantVisibilityModifier")
        public final val DEFAULT: RpcRequest by lazy {
            RpcRequestInternal()
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.base.RpcRequest"
    }

    public object MARSHALLER : GrpcMarshaller<RpcRequest> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): RpcRequest =
            WireDecoderJvm(source).use { reader ->
                val result = RpcRequestInternal()
                try {
                    RpcRequestInternal.decodeWith(result, reader, null)
                } catch (protoError: InvalidProtocolBufferException) {
                    // Rewraps the parse error and supplies a fallback text when it has no message.
                    throw ProtobufDecodingException(
                        message = protoError.message ?: "Failed to decode protobuf message.",
                        cause = protoError,
                    )
                }
                // Required fields are checked only once the whole message has been read.
                result.checkRequiredFields()
                result
            }

        override fun encode(value: RpcRequest, config: GrpcMarshallerConfig): Source? {
            val buffer: Buffer = Buffer()
            val encoder: WireEncoder = WireEncoderJvm(buffer)
            val internal: RpcRequestInternal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (streamError: IOException) {
                kotlinx.rpc.internal.utils.handleException(streamError)
                return null
            }
            // Flushes so that all encoded bytes reach buffer before it is returned.
            encoder.flush()
            return buffer
        }
    }

    public object PresenceIndices {
        public const val header: Int = 0
    }
}

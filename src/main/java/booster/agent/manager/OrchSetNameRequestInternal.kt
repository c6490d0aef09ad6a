/*
 * Holds the mutable OrchSetNameRequest message, which has two string fields, orchId and name,
 * neither tracked for presence. MARSHALLER decodes wire bytes into a fresh instance via decodeWith
 * followed by checkRequiredFields, and encodes any OrchSetNameRequest into a new buffer.
 * copyInternal, equals, hashCode and asString all work over just those two strings plus the
 * unknown-field buffer where copying is concerned.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder


/**
 * InternalMessage gets 0 presence slots, because both fields are plain strings.
 */
public class OrchSetNameRequestInternal : InternalMessage(0), OrchSetNameRequest.Builder {
    internal val __orchIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __nameDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    override var orchId: String by __orchIdDelegate
    override var name: String by __nameDelegate

    /**
     * An empty presence view: OrchSetNameRequestPresence declares no members, so there is nothing
     * to query on it.
     */
    val _presence: OrchSetNameRequestPresence = object : OrchSetNameRequestPresence {}

    /**
     * body runs after orchId and name are copied, so it can overwrite either; unknown-field bytes
     * are added afterwards.
     */
    fun copyInternal(body: OrchSetNameRequestInternal.() -> Unit): OrchSetNameRequestInternal {
        val copiedMessage = OrchSetNameRequestInternal()
        copiedMessage.orchId = this.orchId
        copiedMessage.name = this.name
        copiedMessage.body()
        _unknownFields.copyTo(copiedMessage._unknownFields)
        return copiedMessage
    }

    override fun copyInternal(): OrchSetNameRequestInternal = copyInternal { }

    /**
     * Cached by lazy on first read; later changes to orchId or name do not update it.
     */
    override val _size by lazy {
        computeSize()
    }

    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val spaces = " ".repeat(indent)
        val nestedIndentSpaces = " ".repeat(indent + 4)
        return buildString {
            appendLine("OrchSetNameRequest(")
            append(nestedIndentSpaces).append("orchId=").append(orchId.toString()).appendLine(",")
            append(nestedIndentSpaces).append("name=").append(name.toString()).appendLine(",")
            append(spaces).append(')')
        }
    }

    /**
     * Equal only for the exact class with matching masks and identical orchId and name;
     * checkRequiredFields runs on both sides first.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || other::class != OrchSetNameRequestInternal::class) return false
        other as OrchSetNameRequestInternal
        other.checkRequiredFields()
        if (presenceMask != other.presenceMask) return false
        if (this.orchId != other.orchId) return false
        if (this.name != other.name) return false
        return true
    }

    /**
     * Worked value: result becomes 31 * orchId.hashCode() + name.hashCode(); with both strings
     * empty this is 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0
        result = 31 * result + this.orchId.hashCode()
        result = 31 * result + this.name.hashCode()
        return result
    }

    override fun toString(): String = asString()

    public companion object {
        val DEFAULT: OrchSetNameRequest by lazy {
            OrchSetNameRequestInternal()
        }
    }

    internal object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<OrchSetNameRequest> {
        override fun decode(
            value: kotlinx.io.Source,
            config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig,
        ): OrchSetNameRequest {
            val decoder = WireDecoder(value)
            decoder.use {
                val internalMessage = OrchSetNameRequestInternal()
                // A decoding failure surfaces as ProtobufDecodingException, and the required-field
                // check below runs only if decoding succeeds.
                try {
                    OrchSetNameRequestInternal.decodeWith(internalMessage, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                internalMessage.checkRequiredFields()
                return internalMessage
            }
        }

        override fun encode(
            value: OrchSetNameRequest,
            config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig,
        ): kotlinx.io.Source? {
            val buffer = kotlinx.io.Buffer()
            val encoder = WireEncoder(buffer)
            // An IOException during encoding is passed to handleException and yields null instead
            // of a Source.
            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (ioe: IOException) {
                kotlinx.rpc.internal.utils.handleException(ioe)
                return null
            }
            encoder.flush()
            return buffer
        }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null
    override val _unknownFields = kotlinx.io.Buffer()

    internal object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchSetNameRequest"
    }
}

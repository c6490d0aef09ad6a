/*
 * Holds the single agent field of a GetAgentResponse message, records in a presence mask whether
 * it has been set, and keeps unparsed bytes in _unknownFields. Equality, hashing and the text form
 * each call checkRequiredFields first and look at agent only when its presence bit is set.
 * MARSHALLER encodes a message into a buffered byte source through encodeWith and decodes one
 * through decodeWith, then checks required fields. copyInternal builds a fresh instance,
 * deep-copies agent if set, runs the caller's block and then copies unknown fields.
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
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class GetAgentResponseInternal : InternalMessage(1), GetAgentResponse.Builder {
    /**
     * Kotlin's lazy computes this on first read and caches it, so it reflects the field values at
     * that moment only.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Ties agent to the presence bit at PresenceIndices.agent; the lambda supplies
     * AgentInfoInternal.DEFAULT as the fallback value.
     */
    internal val __agentDelegate = MsgFieldDelegate(PresenceIndices.agent) { AgentInfoInternal.DEFAULT }
    override var agent: AgentInfo by __agentDelegate

    private val _owner: GetAgentResponseInternal = this

    // Reports which optional fields of this message have been set.
    val _presence: GetAgentResponsePresence = object : GetAgentResponsePresence {
        val _message: GetAgentResponseInternal get() = this@GetAgentResponseInternal._owner
        override val hasAgent: Boolean get() = presenceMask[PresenceIndices.agent]
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || other !is GetAgentResponseInternal) return false

        other.checkRequiredFields()

        // Masks are compared first, so a message with agent set and one without it are unequal
        // even if the set value matches the default.
        if (presenceMask != other.presenceMask) return false
        if (presenceMask[PresenceIndices.agent] && agent != other.agent) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0
        // With one field the hash is agent.hashCode() when agent is set and 0 otherwise.
        if (presenceMask[PresenceIndices.agent]) result = result * 31 + agent.hashCode()
        return result
    }

    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val innerIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("GetAgentResponse(")
            if (presenceMask[PresenceIndices.agent]) {
                // The nested message is printed with indent + 4 so its closing parenthesis lines
                // up with this field.
                appendLine("${innerIndentString}agent=${agent.asInternal().asString(indent + 4)},")
            } else {
                appendLine("${innerIndentString}agent=<unset>,")
            }
            append("${indentString})")
        }
    }

    override fun toString(): String = asString()

    fun copyInternal(body: GetAgentResponseInternal.() -> Unit): GetAgentResponseInternal {
        return GetAgentResponseInternal().also { copy ->
            if (presenceMask[PresenceIndices.agent]) copy.agent = agent.copy()
            // The block runs after agent is copied, so it can overwrite that value; unknown fields
            // are appended after the block.
            body(copy)
            _unknownFields.copyTo(copy._unknownFields)
        }
    }

    override fun copyInternal(): GetAgentResponseInternal = copyInternal { }

    object PresenceIndices {
        const val agent = 0
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.GetAgentResponse"
    }

    companion object {
        val DEFAULT: GetAgentResponse by lazy { GetAgentResponseInternal() }
    }

    // Converts messages to and from the protobuf wire format.
    object MARSHALLER : GrpcMarshaller<GetAgentResponse> {
        override fun encode(value: GetAgentResponse, config: GrpcMarshallerConfig?): Source {
            val out = Buffer()
            val encoder = WireEncoderJvm(out)
            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            // Flushing before returning makes sure every encoded byte has reached out.
            encoder.flush()
            return out
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): GetAgentResponse {
            return WireDecoderJvm(source).use { decoder ->
                val message = GetAgentResponseInternal()
                try {
                    GetAgentResponseInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Checked after decoding, so input missing a required field fails here instead of
                // on later use.
                message.checkRequiredFields()
                message
            }
        }
    }
}

/*
 * Holds the mutable in-memory form of the SetAgentResponse message, whose only field is the
 * optional agent, with bit 0 of presenceMask recording whether agent is set. Printing, equality,
 * hashing and copying all read that bit, so an unset agent counts as absent rather than as its
 * default value. MARSHALLER converts between this form and protobuf wire bytes for gRPC, encoding
 * into a Buffer and decoding into a fresh instance that is checked for required fields before it
 * is returned.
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
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class SetAgentResponseInternal : InternalMessage(1), SetAgentResponse.Builder {
    /**
     * Slot of agent in presenceMask; the delegate below and the direct presenceMask[0] reads must
     * agree on index 0.
     */
    internal object PresenceIndices {
        const val agent = 0
    }

    private val _owner: SetAgentResponseInternal = this

    public val _presence: SetAgentResponsePresence = object : SetAgentResponsePresence {
        override val hasAgent: Boolean
            get() = presenceMask[0]

        val _message: SetAgentResponseInternal
            get() = _owner

        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
    }

    /**
     * Cached by lazy on first read, so it reflects the fields as they stood at that moment.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Bytes of unrecognised fields, carried into copies.
     */
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Index 0 ties agent to its presence bit; the lambda yields AgentInfoInternal.DEFAULT as the
     * fallback value.
     */
    internal val __agentDelegate = MsgFieldDelegate(PresenceIndices.agent) { AgentInfoInternal.DEFAULT }

    public override var agent: AgentInfo by __agentDelegate

    /**
     * With indent 0 the header has no padding, fields get 4 spaces and a nested agent is printed
     * with indent 4, so its closing parenthesis lines up under "agent=".
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val outerIndent = " ".repeat(indent)
        val indent = indent + 4
        val indentS = " ".repeat(indent)

        return buildString {
            appendLine("SetAgentResponse(")
            if (presenceMask[0]) {
                append(indentS); append("agent="); append(agent.asInternal().asString(indent)); append(",")
                appendLine()
            } else {
                append(indentS); append("agent=<unset>,"); appendLine()
            }
            append(outerIndent); append(")")
        }
    }

    /**
     * Agent is copied only when its bit is set, so an unset field stays unset; block runs
     * afterwards and can override it, and unknown fields are added last.
     */
    public fun copyInternal(block: SetAgentResponseInternal.() -> Unit): SetAgentResponseInternal =
        SetAgentResponseInternal().also { copy ->
            if (presenceMask[0]) {
                copy.agent = agent.copy()
            }

            copy.block()

            // Copies the bytes and leaves this message's own unknown fields in place.
            _unknownFields.copyTo(copy._unknownFields)
        }

    public override fun copyInternal(): SetAgentResponseInternal = copyInternal { }

    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SetAgentResponseInternal
        other.checkRequiredFields()

        // Masks are compared first, so two messages with agent unset are equal whatever value is
        // stored.
        if (presenceMask != other.presenceMask) return false
        if (presenceMask[0] && agent != other.agent) return false

        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()

        var result: Int = 0

        if (presenceMask[0]) {
            // With agent unset the hash stays 0; otherwise it is 0 * 31 + agent.hashCode(), which
            // matches equals.
            result = result * 31 + agent.hashCode()
        }

        return result
    }

    public override fun toString(): String = asString()

    public companion object {
        public val DEFAULT: SetAgentResponse by lazy { SetAgentResponseInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.SetAgentResponse"
    }

    public object MARSHALLER : GrpcMarshaller<SetAgentResponse> {
        override fun encode(value: SetAgentResponse, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()

            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                // An IOException from encoding surfaces to gRPC as an IllegalStateException.
                throw IllegalStateException(e)
            }

            // Flushing moves any bytes the encoder still holds into buffer before buffer is
            // returned.
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): SetAgentResponse {
            // use closes the decoder even when decoding throws.
            WireDecoderJvm(source).use {
                val internal = SetAgentResponseInternal()

                try {
                    SetAgentResponseInternal.decodeWith(internal, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    // The protobuf exception is rethrown as ProtobufDecodingException, with a
                    // fixed message when it has none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                internal.checkRequiredFields()
                return internal
            }
        }
    }
}

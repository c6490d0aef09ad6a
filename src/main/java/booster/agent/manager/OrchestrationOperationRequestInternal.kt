/*
 * Holds one OrchestrationOperationRequest in mutable form and moves it to and from the gRPC wire
 * format. MARSHALLER.decode fills a fresh instance from the decoder, rewraps protobuf parse errors
 * and then checks required fields. encode writes the internal form of any request into a new
 * buffer. Field values live in MsgFieldDelegate properties, and agentReq is tied to presence index
 * 0, which asString, copyInternal, equals and hashCode read to tell an unset agentReq from a set
 * one. Bytes for unrecognised fields are kept in _unknownFields and carried into copies.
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

public class OrchestrationOperationRequestInternal() : InternalMessage(1), OrchestrationOperationRequest.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null
    override val _unknownFields: Buffer = Buffer()

    object PresenceIndices {
        // This is agentReq's slot in presenceMask. agentId has no slot because its delegate is
        // created with null.
        const val agentReq: Int = 0
    }

    private val _owner: OrchestrationOperationRequestInternal = this

    /**
     * hasAgentReq reads agentReq's bit in presenceMask.
     */
    val _presence: OrchestrationOperationRequestPresence = object : OrchestrationOperationRequestPresence {
        override val _message: OrchestrationOperationRequestInternal
            get() = _owner
        override val hasAgentReq: Boolean get() = presenceMask[PresenceIndices.agentReq]
    }

    object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.OrchestrationOperationRequest"
    }

    object MARSHALLER : GrpcMarshaller<OrchestrationOperationRequest> {
        override fun decode(data: Source, config: GrpcMarshallerConfig?): OrchestrationOperationRequest {
            WireDecoderJvm(data).use { decoder ->
                val message = OrchestrationOperationRequestInternal()
                try {
                    // decodeWith fills message in place. Only InvalidProtocolBufferException is
                    // rewrapped, and other exceptions pass through unchanged.
                    OrchestrationOperationRequestInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // The check runs after decoding so it sees every decoded field.
                message.checkRequiredFields()
                return message
            }
        }

        override fun encode(value: OrchestrationOperationRequest, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            // asInternal lets encode accept any OrchestrationOperationRequest value. An
            // IOException while writing is rethrown as IllegalStateException.
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            // The encoder is flushed before the buffer is returned so all written bytes are in it.
            encoder.flush()
            return buffer
        }
    }

    /**
     * agentId has no presence slot, so an unset agentId and one set to its default look the same
     * to equals and hashCode.
     */
    internal val __agentIdDelegate = MsgFieldDelegate(
        null,
        {
            ""
        },
    )

    override var agentId: String by __agentIdDelegate

    /**
     * agentReq is tracked by presence. Reading it while unset gives
     * AgentOrchestrationRequestInternal.DEFAULT, and hasAgentReq stays false.
     */
    internal val __agentReqDelegate = MsgFieldDelegate(
        PresenceIndices.agentReq,
        {
            AgentOrchestrationRequestInternal.DEFAULT
        },
    )

    override var agentReq: AgentOrchestrationRequest by __agentReqDelegate

    /**
     * _size is computed once, on first use, by lazy; later field changes do not update it.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Nested agentReq output is indented four more spaces. With indent 0, fields start at column 4
     * and the closing paren sits at column 0.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indent1 = " ".repeat(indent)
        val indent2 = " ".repeat(indent + 4)

        return buildString {
            append("OrchestrationOperationRequest(\n")
            append(indent2).append("agentId=").append(agentId).append(",")
            append('\n')
            if (_presence.hasAgentReq) {
                append(indent2).append("agentReq=").append(agentReq.asInternal().asString(indent + 4)).append(",")
                append('\n')
            } else {
                append(indent2).append("agentReq=<unset>,").append('\n')
            }
            append(indent1).append(")")
        }
    }

    /**
     * Fields are copied before body runs, so body's edits win. agentReq is copied only if set, and
     * unknown fields are appended last.
     */
    fun copyInternal(body: OrchestrationOperationRequestInternal.() -> Unit): OrchestrationOperationRequestInternal = OrchestrationOperationRequestInternal().also { other ->
        other.agentId = this@OrchestrationOperationRequestInternal.agentId
        if (_presence.hasAgentReq) other.agentReq = this@OrchestrationOperationRequestInternal.agentReq.copy()

        body(other)

        this._unknownFields.copyTo(other._unknownFields)
    }

    override fun copyInternal(): OrchestrationOperationRequestInternal = copyInternal { }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other !is OrchestrationOperationRequestInternal) return false
        other.checkRequiredFields()

        // Comparing presence masks first makes an agentReq set to its default differ from an unset
        // one.
        if (presenceMask != other.presenceMask) return false

        if (this.agentId != other.agentId) return false

        // agentReq is compared only when set; by this point both masks already match.
        if (_presence.hasAgentReq && this.agentReq != other.agentReq) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        var result = agentId.hashCode()
        // With agentReq unset the result is 31 * agentId.hashCode(), which matches equals ignoring
        // agentReq in that case.
        result = 31 * result + if (_presence.hasAgentReq) agentReq.hashCode() else 0

        return result
    }

    override fun toString(): String {
        return asString()
    }

    companion object {
        /**
         * DEFAULT is one empty instance, created on first access and shared by every reader.
         */
        val DEFAULT: OrchestrationOperationRequest by lazy { OrchestrationOperationRequestInternal() }
    }
}

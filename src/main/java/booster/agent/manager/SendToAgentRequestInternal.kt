/*
 * Implements the SendToAgentRequest message on top of InternalMessage, storing agentId and
 * agentReq through MsgFieldDelegate and recording in presenceMask whether agentReq was set.
 * Equality, hashing, printing and copying all consult that mask, so an unset agentReq is skipped
 * rather than treated as its default. MARSHALLER converts the message to and from protobuf wire
 * bytes for gRPC, and decoding checks required fields before returning the message.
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

public class SendToAgentRequestInternal :
    InternalMessage(1), SendToAgentRequest.Builder {
    object PresenceIndices {
        const val agentReq = 0
    }
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Computed on first access and cached from then on.
     */
    override val _size: Int by lazy {
        computeSize()
    }
    override val `_unknownFields`: Buffer = Buffer()

    /**
     * agentId has no presence index, so its presence is never tracked and it reads as its default
     * until assigned.
     */
    internal val __agentIdDelegate: MsgFieldDelegate<kotlin.String> =
        MsgFieldDelegate(
            null
        ) { "" }
    /**
     * agentReq records presence under index 0 and reads as AgentUiRequestInternal.DEFAULT while
     * unset.
     */
    internal val __agentReqDelegate: MsgFieldDelegate<AgentUiRequest> =
        MsgFieldDelegate(PresenceIndices.agentReq) { AgentUiRequestInternal.DEFAULT }

    private val _owner: SendToAgentRequestInternal = this
    val _presence: SendToAgentRequestPresence = object : SendToAgentRequestPresence {
        override val hasAgentReq: Boolean
            get() = presenceMask[PresenceIndices.agentReq]

        val _message: SendToAgentRequestInternal
            get() = this@SendToAgentRequestInternal._owner

        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
    }

    override var agentId: kotlin.String by __agentIdDelegate

    override var agentReq: AgentUiRequest by __agentReqDelegate

    public companion object {
        public val DEFAULT: SendToAgentRequest by lazy {
            SendToAgentRequestInternal()
        }
    }

    fun copyInternal(body: SendToAgentRequestInternal.() -> kotlin.Unit): SendToAgentRequestInternal {
        val new = SendToAgentRequestInternal().also {
            it.agentId = agentId
            // Only a set agentReq is copied, through copy(). An unset one stays unset in the new
            // message instead of becoming a present default.
            if (presenceMask[PresenceIndices.agentReq]) {
                it.agentReq = agentReq.copy()
            }
        }
        // body runs after the fields are copied, so its assignments override the copied values.
        // Unknown fields are carried over only afterwards.
        new.body()
        `_unknownFields`.copyTo(new.`_unknownFields`)
        return new
    }

    override fun copyInternal(): SendToAgentRequestInternal = copyInternal { }

    override fun hashCode(): kotlin.Int {
        checkRequiredFields()

        var hash = agentId.hashCode()
        // An unset agentReq contributes 0. For example, agentId "a" (hashCode 97) with no agentReq
        // gives 31 * 97 + 0 = 3007.
        hash = 31 * hash + (if (presenceMask[PresenceIndices.agentReq]) agentReq.hashCode() else 0)
        return hash
    }

    override fun toString(): kotlin.String = asString(0)

    fun asString(indent: kotlin.Int = 0): String {
        checkRequiredFields()

        // With indent 0 the header starts the line and fields get four spaces. A nested agentReq
        // prints at indent 4, so its fields sit at eight.
        val indentation = " ".repeat(indent)
        val fieldIndentation = " ".repeat(indent + 4)

        return buildString {
            appendLine("SendToAgentRequest(")

            appendLine("${fieldIndentation}agentId=$agentId,")
            if (presenceMask[PresenceIndices.agentReq]) {
                val it = agentReq
                appendLine("${fieldIndentation}agentReq=${it.asInternal().asString(indent + 4)},")
            } else {
                appendLine("${fieldIndentation}agentReq=<unset>,")
            }

            append("$indentation)")
        }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        checkRequiredFields()

        if (this === other) return true
        // A null other makes let yield null, and null != false is true, so the method returns
        // false. A different class likewise returns false.
        if (other?.let { this::class != it::class } != false) return false

        (other as SendToAgentRequestInternal).checkRequiredFields()

        // Messages whose agentReq presence differs are unequal even if both read the same value.
        if (presenceMask != other.presenceMask) return false

        if (agentId != other.agentId) return false
        if (presenceMask[PresenceIndices.agentReq] && agentReq != other.agentReq) return false
        return true
    }

    object MARSHALLER : GrpcMarshaller<SendToAgentRequest> {
        /**
         * encodeWith writes into a fresh Buffer. Any IOException goes to handleException, and the
         * encoder is flushed before the buffer is returned as the Source.
         */
        override fun encode(value: SendToAgentRequest, config: GrpcMarshallerConfig?): Source = Buffer().also {
            val encoder = WireEncoderJvm(it)
            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                kotlinx.rpc.internal.utils.handleException(e)
            }
            encoder.flush()
        }

        /**
         * Parse errors are rethrown as ProtobufDecodingException, with fallback text when the
         * cause has no message. use closes the decoder afterwards.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): SendToAgentRequest =
            WireDecoderJvm(source).use {
                SendToAgentRequestInternal().apply {
                    try {
                        SendToAgentRequestInternal.decodeWith(this, it, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }

                    checkRequiredFields()
                }
            }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.SendToAgentRequest"
    }
}

/*
 * Holds an uninstall-agent response as a mutable message with one optional agent field, whose set
 * or unset state lives in a presence bit, and keeps any bytes it did not recognize in
 * _unknownFields. MARSHALLER decodes wire bytes into a fresh instance through Companion.decodeWith
 * and encodes an instance through encodeWith. Equality, hashing, text output and copying all check
 * the presence bit first, so an unset agent is skipped rather than compared, hashed or copied.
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

public class UninstallAgentResponseInternal : InternalMessage(1), UninstallAgentResponse.Builder {
    /**
     * Computed once by lazy on first read; if agent is assigned after that, this cached size is
     * not recomputed.
     */
    override val _size: kotlin.Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Reads presenceMask on every access, so it reflects assignments made after this view was
     * created.
     */
    val _presence: UninstallAgentResponsePresence = object : UninstallAgentResponsePresence {
        override val hasAgent: kotlin.Boolean get() = presenceMask[PresenceIndices.agent]
        fun hasExtension(descriptor: InternalExtensionDescriptor): kotlin.Boolean = throw NullPointerException()

        fun get_message(): UninstallAgentResponseInternal = this@UninstallAgentResponseInternal

    }

    /**
     * Runs checkRequiredFields on both messages, then treats them as equal when their presence
     * masks match and, if agent is set, their agents are equal; unknown fields are not compared.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false

        other as UninstallAgentResponseInternal
        other.checkRequiredFields()
        if (presenceMask != other.presenceMask) return false
        if (presenceMask[PresenceIndices.agent]) {
            if (agent != other.agent) return false
        }
        return true
    }

    override fun hashCode(): kotlin.Int {
        checkRequiredFields()
        // An unset agent contributes 0, which matches equals ignoring agent when its bit is clear.
        var result = if (presenceMask[PresenceIndices.agent]) agent.hashCode() else 0
        return result
    }

    /**
     * With indent 0, the field line gets 4 spaces and the closing parenthesis none; a nested agent
     * is printed at indent + 4, so each level of nesting shifts right by four.
     */
    fun asString(indent: kotlin.Int = 0): kotlin.String {
        checkRequiredFields()
        val spaces = " ".repeat(indent)
        val nested = " ".repeat(indent + 4)
        return buildString {
            appendLine("UninstallAgentResponse(")
            if (presenceMask[PresenceIndices.agent]) {
                appendLine("${nested}agent=${agent.asInternal().asString(indent + 4)},")
            } else {
                appendLine("${nested}agent=<unset>,")
            }
            append("${spaces})")
        }
    }

    override fun toString(): kotlin.String = asString()

    override fun copyInternal(): UninstallAgentResponseInternal {
        return copyInternal { }
    }
    
    /**
     * Agent is deep-copied before body runs, so body can reassign agent on the copy without
     * affecting this message; unknown fields are appended after body.
     */
    fun copyInternal(body: UninstallAgentResponseInternal.() -> kotlin.Unit): UninstallAgentResponseInternal {
        val messageCopy = UninstallAgentResponseInternal()
        if (presenceMask[PresenceIndices.agent]) {
            messageCopy.agent = this.agent.copy()
        }
        body(messageCopy)
        _unknownFields.copyTo(messageCopy._unknownFields)
        return messageCopy
    }


    object MARSHALLER : GrpcMarshaller<UninstallAgentResponse> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): UninstallAgentResponse {
            // Decodes into a new message, rewraps a protobuf parse failure as
            // ProtobufDecodingException with a fallback text when it has no message, and checks
            // required fields before returning; use closes the decoder.
            return WireDecoderJvm(source).use {
                val message = UninstallAgentResponseInternal()
                try {
                    Companion.decodeWith(message, it, null)
                } catch (ex: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(ex.message ?: "Failed to decode protobuf message.", ex)
                }
                message.checkRequiredFields()
                message
            }
        }
    
        override fun encode(value: UninstallAgentResponse, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            WireEncoderJvm(buffer).let {
                try {
                    value.asInternal().encodeWith(it, null)
                } catch (ex: IOException) {
                    kotlinx.rpc.internal.utils.handleException(ex)
                    return null!!
                }
                // Flushing pushes any pending encoded bytes into buffer before it is returned.
                it.flush()
            }
            return buffer
        }
    }

    /**
     * Index 0 is PresenceIndices.agent; the lambda supplies AgentInfoInternal.DEFAULT as the
     * fallback value.
     */
    internal val __agentDelegate = MsgFieldDelegate<AgentInfo>(0) { AgentInfoInternal.DEFAULT }
    override var agent: AgentInfo
        by __agentDelegate

    object PresenceIndices {
        const val agent = 0
    }



    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.UninstallAgentResponse"
    }


    companion object {
        /**
         * Created on first access and then shared as the single empty instance.
         */
        val DEFAULT: UninstallAgentResponse by lazy { UninstallAgentResponseInternal() }
    }
}

/*
 * Holds the AgentRequest message as a mutable object: two optional integers whose presence is
 * tracked by bit in the inherited presenceMask, a language string with an empty default, and a
 * oneof body. The PresenceIndices slots key both the field delegates and every presence check in
 * asString, copyInternal, equals and hashCode, so these methods agree on which fields count as
 * set. MARSHALLER turns messages into wire bytes through WireEncoderJvm and back through
 * WireDecoderJvm. After decoding, it runs checkRequiredFields before handing the message out.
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
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/**
 * The base receives 2, and PresenceIndices defines exactly two slots, 0 and 1.
 */
public class AgentRequestInternal : InternalMessage(2), AgentRequest.Builder {
    /**
     * Because this is lazy, the size is computed on first read and cached, so later field changes
     * are not reflected in it.
     */
    public override val _size: Int by lazy { computeSize() }

    /**
     * Holds bytes for fields this class does not model, and copyInternal carries them into each
     * copy.
     */
    public override val _unknownFields: Buffer = Buffer()

    // Reports which optional fields have been set, backed by the presence mask.
    public val _presence: AgentRequestPresence = object : AgentRequestPresence {
        override val _message: AgentRequestInternal
            get() = this@AgentRequestInternal._owner

        override val hasAppApiLevel: Boolean
            get() = this@AgentRequestInternal.presenceMask.get(PresenceIndices.appApiLevel)

        override val hasAgentManagerApiLevel: Boolean
            get() = this@AgentRequestInternal.presenceMask.get(PresenceIndices.agentManagerApiLevel)
    }

    /**
     * Gives the presence view a reference back to this message.
     */
    private val _owner: AgentRequestInternal = this

    public override var body: AgentRequest.Body? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Delegate bound to presence slot 1, so assigning agentManagerApiLevel sets that bit, and
     * reads fall back to null.
     */
    internal val __agentManagerApiLevelDelegate: MsgFieldDelegate<Int?> = MsgFieldDelegate(PresenceIndices.agentManagerApiLevel, {
        null
    })

    internal val __appApiLevelDelegate: MsgFieldDelegate<Int?> = MsgFieldDelegate(PresenceIndices.appApiLevel, {
        null
    })

    /**
     * With a null slot, language has no presence bit, so it is always printed, copied, compared
     * and hashed, and "" is its default.
     */
    internal val __languageDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null, {
        ""
    })

    internal var _unknownFieldsEncoder: WireEncoder? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    public override var appApiLevel: Int? by __appApiLevelDelegate

    public override var language: String by __languageDelegate

    public override var agentManagerApiLevel: Int? by __agentManagerApiLevelDelegate

    /**
     * Fails on missing required fields before building any text. Unset optional fields print as
     * <unset> rather than null. For example, indent 0 puts each field line at 4 spaces and the
     * closing parenthesis at column 0.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("AgentRequest(")
            if (presenceMask.get(PresenceIndices.appApiLevel)) {
                appendLine("${nextIndentString}appApiLevel=${appApiLevel},")
            } else {
                appendLine("${nextIndentString}appApiLevel=<unset>,")
            }
            appendLine("${nextIndentString}language=${language},")
            if (presenceMask.get(PresenceIndices.agentManagerApiLevel)) {
                appendLine("${nextIndentString}agentManagerApiLevel=${agentManagerApiLevel},")
            } else {
                appendLine("${nextIndentString}agentManagerApiLevel=<unset>,")
            }
            appendLine("${nextIndentString}body=${body},")
            append("${indentString})")
        }
    }

    /**
     * Copies only optional fields whose bits are set, so the copy ends with the same presence
     * mask. The caller's block runs after the field copy and can override any value, while unknown
     * fields are appended after the block.
     */
    public fun copyInternal(body: AgentRequestInternal.() -> Unit): AgentRequestInternal {
        val copy = AgentRequestInternal()
        if (presenceMask.get(PresenceIndices.appApiLevel)) {
            copy.appApiLevel = this.appApiLevel
        }
        copy.language = this.language
        if (presenceMask.get(PresenceIndices.agentManagerApiLevel)) {
            copy.agentManagerApiLevel = this.agentManagerApiLevel
        }
        // The oneof payload is rebuilt through oneOfCopy, so the copy holds its own body rather
        // than sharing the original's.
        copy.body = this.body?.oneOfCopy()
        body.invoke(copy)
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    public override fun copyInternal(): AgentRequestInternal {
        return copyInternal { }
    }

    /**
     * Presence masks are compared first, so a message with appApiLevel unset is never equal to one
     * that has it set, whatever the stored values.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as AgentRequestInternal
        other.checkRequiredFields()
        if (presenceMask != other.presenceMask) return false
        if (presenceMask.get(PresenceIndices.appApiLevel) && appApiLevel != other.appApiLevel) return false
        if (language != other.language) return false
        if (presenceMask.get(PresenceIndices.agentManagerApiLevel) && agentManagerApiLevel != other.agentManagerApiLevel) return false
        if (body != other.body) return false
        return true
    }

    /**
     * Unset optional fields add 0, matching equals, which ignores their values. Each step
     * multiplies the running result by 31 before adding the next field.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()
        var result = if (presenceMask.get(PresenceIndices.appApiLevel)) appApiLevel?.hashCode() ?: 0 else 0
        result = 31 * result + language.hashCode()
        result = 31 * result + if (presenceMask.get(PresenceIndices.agentManagerApiLevel)) agentManagerApiLevel?.hashCode() ?: 0 else 0
        result = 31 * result + (body?.oneOfHashCode() ?: 0)
        return result
    }

    /**
     * Keeps the same oneof case and copies its payload with value.copy().
     */
    public fun AgentRequest.Body.oneOfCopy(): AgentRequest.Body {
        return when (this) {
            is AgentRequest.Body.SendToAgent -> AgentRequest.Body.SendToAgent(this.value.copy())
            is AgentRequest.Body.OrchestrationOperation -> AgentRequest.Body.OrchestrationOperation(this.value.copy())
            is AgentRequest.Body.AgentManagement -> AgentRequest.Body.AgentManagement(this.value.copy())
        }
    }

    public fun AgentRequest.Body.oneOfHashCode(): Int {
        // Offset by the case index so equal payloads in different cases hash differently.
        val offset = when (this) {
            is AgentRequest.Body.SendToAgent -> 0
            is AgentRequest.Body.OrchestrationOperation -> 1
            is AgentRequest.Body.AgentManagement -> 2
        }
        // For example, a payload with hash 10 gives 10 as SendToAgent and 12 as AgentManagement.
        return hashCode() + offset
    }

    public override fun toString(): String = asString()

    public companion object {
        // A single all-default instance, created on first use.
        public val DEFAULT: AgentRequest by lazy { AgentRequestInternal() }

    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.AgentRequest"
            get() {
                return field
            }

    }

    public object MARSHALLER : GrpcMarshaller<AgentRequest> {
        /**
         * When encoding throws IOException, the error goes to handleException and null is
         * returned. Otherwise the encoder is flushed so every byte reaches the buffer before it is
         * returned.
         */
        public override fun encode(value: AgentRequest, config: GrpcMarshallerConfig?): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internalMsg = value.asInternal()
            try {
                internalMsg.encodeWith(encoder, null)
            } catch (e: IOException) {
                kotlinx.rpc.internal.utils.handleException(e)
                return null
            }
            encoder.flush()
            return buffer
        }

        /**
         * The decoder is closed by use even on failure. Protobuf parse errors are rethrown as
         * ProtobufDecodingException, with a fixed message when the cause has none.
         */
        public override fun decode(source: Source, config: GrpcMarshallerConfig?): AgentRequest {
            val decoder = WireDecoderJvm(source)
            val msg = decoder.use {
                val decoded = AgentRequestInternal()
                try {
                    AgentRequestInternal.decodeWith(decoded, it, null)
                } catch(e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                decoded.checkRequiredFields()
                decoded
            }
            return msg
        }

    }

    /**
     * Bit positions in presenceMask, one per optional field.
     */
    public object PresenceIndices {
        public const val agentManagerApiLevel: Int = 1

        public const val appApiLevel: Int = 0

    }
}

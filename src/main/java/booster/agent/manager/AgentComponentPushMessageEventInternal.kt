/*
 * Holds the mutable state of a component push event in the kotlinx.rpc protobuf runtime and serves
 * as the builder behind the public interface. Field values live in delegates, and only the message
 * field is presence-tracked, through bit 0 of presenceMask. The string form, hashing and equality
 * each call checkRequiredFields before reading fields. MARSHALLER moves instances to and from wire
 * bytes, and decode checks required fields on the result before returning it.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*
import com.google.protobuf.kotlin.*

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.kotlin.Value
import com.google.protobuf.kotlin.ValueInternal
import com.google.protobuf.kotlin.asInternal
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

/**
 * Event carrying a message pushed by an agent component.
 */
public class AgentComponentPushMessageEventInternal() : InternalMessage(1),
    AgentComponentPushMessageEvent.Builder {
    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.AgentComponentPushMessageEvent"
    }

    object PresenceIndices {
        /**
         * This index must match the 0 passed to the message delegate and the bit read by
         * hasMessage.
         */
        const val message = 0
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The size is worked out on the first read of _size and then cached by lazy.
     */
    private val sizeDelegate = lazy { computeSize() }

    override val _size: Int
        get() = sizeDelegate.value

    /**
     * Keeps bytes for fields this type does not know, so copies can carry them over.
     */
    override val _unknownFields: Buffer = Buffer()

    /**
     * The null index means componentId has no presence bit, and an unread field yields "".
     */
    internal val __componentIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    override var componentId: String by __componentIdDelegate

    /**
     * Assigning message sets presence bit 0, and reading it while unset yields
     * ValueInternal.DEFAULT.
     */
    internal val __messageDelegate: MsgFieldDelegate<Value> = MsgFieldDelegate(0) { ValueInternal.DEFAULT }
    override var message: Value by __messageDelegate

    private val _owner = this

    val _presence: AgentComponentPushMessageEventPresence = object : AgentComponentPushMessageEventPresence {
        override val hasMessage: Boolean
            get() = presenceMask.get(0)
    }

    /**
     * With indent 0, each field line gets four spaces, the nested message is printed at indent 4,
     * and the closing parenthesis gets no indent.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nestedIndent = indent + 4
        val nestedIndentString = " ".repeat(nestedIndent)
        val content = buildString {
            append("AgentComponentPushMessageEvent(\n")
            append("${nestedIndentString}componentId=${componentId},\n")
            if (_presence.hasMessage) {
                append("${nestedIndentString}message=${message.asInternal().asString(nestedIndent)},\n")
            } else {
                append("${nestedIndentString}message=<unset>,\n")
            }
        }
        return "$content$indentString)"
    }

    /**
     *  Makes a copy.
     */
    override fun copyInternal(): AgentComponentPushMessageEventInternal {
        return copyInternal {}
    }

    /**
     *  Makes a copy and applies the changes in block to it.
     */
    fun copyInternal(block: AgentComponentPushMessageEventInternal.() -> Unit):
        AgentComponentPushMessageEventInternal {
        val other = AgentComponentPushMessageEventInternal()
        other.componentId = componentId
        // The message is deep-copied only when it is set, so an unset field stays unset and its
        // presence bit stays clear in the copy.
        if (_presence.hasMessage) other.message = message.asInternal().copyInternal()
        // The block runs before unknown fields are copied, so it cannot clear them.
        block(other)
        _unknownFields.copyTo(other._unknownFields)
        return other
    }

    override fun hashCode(): Int = run {
        checkRequiredFields()
        var result = componentId.hashCode()
        // An unset message adds 0, so only the componentId hash counts, times 31.
        result = (31 * result) + if (_presence.hasMessage) message.hashCode() else 0
        result
    }

    override fun toString(): String {
        return asString()
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as AgentComponentPushMessageEventInternal
        other.checkRequiredFields()
        // The presence masks are compared first, so when both masks have bit 0 clear, the message
        // values are skipped.
        return presenceMask == other.presenceMask &&
            componentId == other.componentId && (!_presence.hasMessage || message == other.message)
    }

    companion object {
        /**
         * An empty instance, built only on first use.
         */
        val DEFAULT: AgentComponentPushMessageEvent by lazy { AgentComponentPushMessageEventInternal() }
    }

    object MARSHALLER : GrpcMarshaller<AgentComponentPushMessageEvent> {
        override fun encode(value: AgentComponentPushMessageEvent, config: GrpcMarshallerConfig): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val messageInternal = value.asInternal()
            try {
                messageInternal.encodeWith(encoder, null)
            } catch (e: IOException) {
                // A write failure yields a null source rather than an exception.
                return null
            }
            // Flushing pushes any bytes still held by the encoder into the buffer before it is
            // handed back.
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): AgentComponentPushMessageEvent {
            return WireDecoderJvm(source).use {
                val message = AgentComponentPushMessageEventInternal()
                try {
                    AgentComponentPushMessageEventInternal.decodeWith(message, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    // A parse error becomes a ProtobufDecodingException, with fixed text when the
                    // cause has no message.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // use closes the decoder after this block, even if the check throws.
                message.checkRequiredFields()
                message
            }
        }
    }
}

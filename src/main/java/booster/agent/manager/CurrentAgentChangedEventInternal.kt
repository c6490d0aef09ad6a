/*
 * Holds the mutable internal form of the CurrentAgentChangedEvent message, which has one optional
 * agent field, and serves as its builder too. Whether agent is set lives in presenceMask bit 0,
 * which the _presence object reads and PresenceIndices.agent names. equals, hashCode, asString and
 * copyInternal all check that bit before touching agent. MARSHALLER turns messages into gRPC wire
 * bytes and back, and checks required fields after decoding.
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

public class CurrentAgentChangedEventInternal : InternalMessage(1), CurrentAgentChangedEvent.Builder {
    /**
     * The size is computed once, on first read, and then cached, so later changes to agent do not
     * change it.
     */
    override val _size by lazy {
        computeSize()
    }
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * copyInternal carries the raw bytes kept here over to every copy.
     */
    override val _unknownFields: Buffer = Buffer()

    /**
     * Index 0 is the same bit that hasAgent reads and PresenceIndices.agent names, and the lambda
     * yields AgentInfoInternal.DEFAULT.
     */
    internal val __agentDelegate = MsgFieldDelegate(0) { AgentInfoInternal.DEFAULT }

    override var agent: AgentInfo by __agentDelegate

    /**
     * Inside the object expression below, this refers to the presence object, so the outer message
     * is reached through this reference.
     */
    private val _owner = this

    val _presence = object : CurrentAgentChangedEventPresence {
        val _message: CurrentAgentChangedEventInternal
            get() = _owner

        override val hasAgent: Boolean
            get() = _owner.presenceMask.get(0)

        @Suppress("INVISIBLE_REFERENCE")
        fun hasExtension(descriptor: kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor): Boolean {
            throw NullPointerException()
        }
    }

    /**
     * Makes a new message and deep-copies agent only when its presence bit is set. Then it runs
     * block on the copy and last appends this message's unknown fields. An unset agent stays unset
     * unless block assigns it.
     */
    fun copyInternal(block: CurrentAgentChangedEventInternal.() -> Unit): CurrentAgentChangedEventInternal {
        val new = CurrentAgentChangedEventInternal()
        if (presenceMask[0]) {
            new.agent = this.agent.copy()
        }
        block(new)
        this._unknownFields.copyTo(new._unknownFields)

        return new
    }

    /**
     * Fields are indented by indent+4 spaces. For example, indent 0 puts agent at column 4 and
     * passes 4 on to the nested agent's asString.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val __indent = " ".repeat(indent)
        val __i = indent + 4
        val __indentField = " ".repeat(__i)

        val __result = StringBuilder()

        __result
            .append("CurrentAgentChangedEvent(")
            .append('\n') // new line before fields

        if (_presence.hasAgent) {
            __result.append(__indentField)
                .append("agent").append('=').append(agent.asInternal().asString(__i))
                .append(',')
                .append('\n') // new line after field
        } else {
            __result.append(__indentField)
                .append("agent").append('=').append("<unset>")
                .append(',')
                .append('\n') // new line after field
        }

        // close
        return __result
            .append(__indent)
            .append(')')
            .toString()
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CurrentAgentChangedEventInternal

        other.checkRequiredFields()

        // Differing presence bits make the messages unequal before any values are compared, so a
        // message with agent set never equals one without it.
        if (this.presenceMask != other.presenceMask) return false
        if (other._presence.hasAgent) {
            if (this.agent != other.agent) return false
        }
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // An unset agent leaves the hash at 0. When agent is set, 0*31 + agent.hashCode() gives
        // the agent's own hash.
        var result = 0

        if (_presence.hasAgent) {
            result = result * 31 + agent.hashCode()
        }

        return result
    }

    override fun toString(): String = asString()

    override fun copyInternal(): CurrentAgentChangedEventInternal = copyInternal { }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.CurrentAgentChangedEvent"
    }

    companion object {
        /**
         * Created once, on first access, and shared by every caller.
         */
        val DEFAULT: CurrentAgentChangedEvent by lazy { CurrentAgentChangedEventInternal() }
    }

    object MARSHALLER : GrpcMarshaller<CurrentAgentChangedEvent> {
        /**
         * An IOException during encoding is printed and makes the result null. Otherwise the
         * encoder is flushed so that all bytes reach the buffer before it is returned.
         */
        override fun encode(value: CurrentAgentChangedEvent, config: GrpcMarshallerConfig): Source? = Buffer().apply {
            val encoder = WireEncoderJvm(this)
            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            encoder.flush()
        }

        /**
         * Decodes into a fresh message and rewraps InvalidProtocolBufferException as
         * ProtobufDecodingException, using a fallback text when the exception has no message. It
         * checks required fields before returning, and use closes the decoder on every path.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig): CurrentAgentChangedEvent = WireDecoderJvm(source).use {
            val dst = CurrentAgentChangedEventInternal()
            try {
                CurrentAgentChangedEventInternal.decodeWith(dst, it, null)
            } catch (e: InvalidProtocolBufferException) {
                throw ProtobufDecodingException(
                    e.message ?: "Failed to decode protobuf message.",
                    e
                )
            }
            dst.checkRequiredFields()
            dst
        }
    }

    object PresenceIndices {
        const val agent: Int = 0
    }
}

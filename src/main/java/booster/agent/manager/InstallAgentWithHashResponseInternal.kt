/*
 * Holds a mutable protobuf message with a single optional message field, agent, whose set/unset
 * state lives in bit 0 of the presence mask inherited from InternalMessage. The agent property is
 * backed by a MsgFieldDelegate that is given a factory returning AgentInfoInternal.DEFAULT.
 * Equality, hashing and the text form each call checkRequiredFields first, and they read agent
 * only when its presence bit is set. MARSHALLER moves instances to and from wire bytes for gRPC.
 * When decoding, it fills a fresh instance and checks required fields before handing it back.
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
import kotlin.io.use

class InstallAgentWithHashResponseInternal : InternalMessage(1),
    InstallAgentWithHashResponse.Builder {

    /**
     * Nested messages indent their own lines by passing innerIndent down. With indent 0, the agent
     * line starts at 4 spaces and the closing parenthesis sits at column 0.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentStr = " ".repeat(indent)
        val innerIndent = indent + 4
        val propertyIndentStr = " ".repeat(innerIndent)

        return buildString {
            appendLine("InstallAgentWithHashResponse(")
            if (_presence.hasAgent) {
                appendLine("$propertyIndentStr${"agent=${agent.asInternal().asString(innerIndent)},"}")
            } else {
                appendLine("$propertyIndentStr${"agent=<unset>,"}")
            }
            append("$indentStr)")
        }
    }

    /**
     * The copy's agent is made with agent.copy(), so edits to the copy do not reach this message.
     * body runs after that, so it can overwrite agent, and unknown fields are copied last.
     */
    public fun copyInternal(body: InstallAgentWithHashResponseInternal.() -> Unit):
            InstallAgentWithHashResponseInternal {
        val copy = InstallAgentWithHashResponseInternal()
        if (_presence.hasAgent) {
            copy.agent = agent.copy()
        }
        copy.body()
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // The comparison is by exact runtime class, so a subclass instance never equals this one.
        if (other == null || other::class != this::class) return false

        other as InstallAgentWithHashResponseInternal

        other.checkRequiredFields()

        // Presence is compared first, so an unset agent and an explicitly set agent differ even
        // when the set value equals the default.
        if (presenceMask != other.presenceMask) {
            return false
        }
        if (_presence.hasAgent) {
            if (agent != other.agent) {
                return false
            }
        }
        return true
    }

    /**
     * An unset agent gives 0. A set agent gives 0 * 31 + agent.hashCode(), which is just the
     * agent's hash.
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        var result = 0
        if (_presence.hasAgent) {
            result = result * 31 + agent.hashCode()
        }
        return result
    }

    override fun toString(): String = asString()

    public companion object {
        // A single shared empty instance, created lazily on first access.
        public val DEFAULT: InstallAgentWithHashResponse by lazy {
            InstallAgentWithHashResponseInternal()
        }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The size is computed once on first read and then cached.
     */
    override val _size: Int by lazy { computeSize() }

    internal object PresenceIndices {
        const val agent: Int = 0
    }

    override val _unknownFields: Buffer = Buffer()

    /**
     * Index 0 ties this delegate to the same mask bit that _presence.hasAgent reads.
     */
    internal val __agentDelegate = MsgFieldDelegate(PresenceIndices.agent) { AgentInfoInternal.DEFAULT }

    override var agent: AgentInfo by __agentDelegate

    /**
     * This lets the anonymous presence object below expose its enclosing message as _message.
     */
    private val _owner: InstallAgentWithHashResponseInternal = this

    // Reports which optional fields are set, backed by the presence mask.
    val _presence: InstallAgentWithHashResponsePresence = object :
        InstallAgentWithHashResponsePresence {
        override val hasAgent: Boolean
            get() = presenceMask[PresenceIndices.agent]

        val _message: InstallAgentWithHashResponseInternal
            get() = _owner
    }

    /**
     * This is the same as copying with an empty body: agent and unknown fields are carried over
     * and nothing else changes.
     */
    override fun copyInternal(): InstallAgentWithHashResponseInternal = copyInternal { }

    public object MARSHALLER : GrpcMarshaller<InstallAgentWithHashResponse> {
        override fun encode(
            value: InstallAgentWithHashResponse,
            config: GrpcMarshallerConfig
        ): Source? {
            val bufferSink = Buffer()
            val encoder = WireEncoderJvm(bufferSink)
            val message = value.asInternal()
            // An IOException while encoding is printed and turned into a null result instead of
            // being thrown.
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            // Flushing pushes any bytes still held by the encoder into bufferSink before it is
            // returned.
            encoder.flush()
            return bufferSink
        }

        override fun decode(
            source: Source,
            config: GrpcMarshallerConfig
        ): InstallAgentWithHashResponse {
            val decoder = WireDecoderJvm(source)
            // use closes the decoder whether decoding finishes or throws.
            val message = decoder.use {
                val m = InstallAgentWithHashResponseInternal()
                try {
                    InstallAgentWithHashResponseInternal.decodeWith(m, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(
                        (e.message ?: "Failed to decode protobuf message."), e
                    )
                }
                m.checkRequiredFields()
                m
            }
            return message
        }
    }

    public object DESCRIPTOR {
        /**
         * This is the fully qualified protobuf name of the message.
         */
        val fullName: String =
            "booster.agent.manager.InstallAgentWithHashResponse"
    }
}

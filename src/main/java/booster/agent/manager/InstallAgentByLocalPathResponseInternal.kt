/*
 * Holds the internal, mutable form of the InstallAgentByLocalPathResponse message. Its single
 * agent field is stored through a delegate and tracked by presence bit 0. That bit drives
 * asString, equals, hashCode and copyInternal, so an unset agent prints as <unset>, hashes to 0
 * and is not copied. MARSHALLER turns gRPC byte streams into instances and back.
 * checkRequiredFields runs before printing, comparing and hashing, and again after decoding.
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

public class InstallAgentByLocalPathResponseInternal : InternalMessage(1), `InstallAgentByLocalPathResponse`.Builder {
    companion object {
        /**
         * Shared empty instance, built once on first access under a lock.
         */
        public val DEFAULT: `InstallAgentByLocalPathResponse` by lazy(
                LazyThreadSafetyMode.SYNCHRONIZED) { InstallAgentByLocalPathResponseInternal() }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed on the first read and then reused, so later field changes do not recompute it.
     */
    override val _size: Int by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { computeSize() }

    public override val _unknownFields: Buffer = Buffer()

    /**
     * Backs the agent property; 0 is its presence index, matching PresenceIndices.agent and the
     * presenceMask[0] checks, and the lambda yields AgentInfoInternal.DEFAULT.
     */
    internal val __agentDelegate = MsgFieldDelegate(0) { AgentInfoInternal.DEFAULT }

    /**
     * Lets the anonymous presence object below refer to the enclosing message.
     */
    private val _owner = this

    public val _presence: InstallAgentByLocalPathResponsePresence =
            object : InstallAgentByLocalPathResponsePresence {
        val _message: InstallAgentByLocalPathResponseInternal
            get() = _owner

        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()

        // True only when the agent bit is set, whatever value the delegate would return.
        override val hasAgent: Boolean get() = presenceMask[0]
    }

    /**
     * Nested messages print with indent + 4, so each level moves four spaces right; with indent 0
     * and no agent the result is the header line, then four spaces and agent=<unset>, then a
     * closing parenthesis.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val firstIndent = " ".repeat(indent)
        val nextIndent = " ".repeat(indent + 4)
        val stringBuilder = StringBuilder()
        stringBuilder.append("InstallAgentByLocalPathResponse(\n")
        if (presenceMask[0]) {
            stringBuilder.append(nextIndent).append("agent=").append(agent.asInternal().asString(indent + 4)).append(",")
            stringBuilder.append('\n')
        } else {
            stringBuilder.append(nextIndent).append("agent=<unset>,").append('\n')
        }
        return stringBuilder.append(firstIndent).append(")").toString()
    }

    public fun copyInternal(body: (InstallAgentByLocalPathResponseInternal).() -> Unit):
            InstallAgentByLocalPathResponseInternal {
        val current = InstallAgentByLocalPathResponseInternal()
        // Copying only a set agent keeps the new message's agent unset when the source's agent is
        // unset, before body gets a chance to change it.
        if (presenceMask[0]) current.agent = agent.copy()
        current.body()
        // Unknown fields are carried over after body runs, so body cannot remove them from the
        // copy.
        _unknownFields.copyTo(current._unknownFields)
        return current
    }

    override public fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass never equals this message.
        if (other == null || this::class != other::class) return false
        val that: InstallAgentByLocalPathResponseInternal = other as InstallAgentByLocalPathResponseInternal
        that.checkRequiredFields()
        // Messages whose set fields differ are unequal even if an unset agent would read the same;
        // unknown fields are not compared.
        if (presenceMask != that.presenceMask) return false
        if (presenceMask[0] && agent != that.agent) return false
        return true
    }

    override public fun hashCode(): Int {
        checkRequiredFields()
        // Matches equals: an unset agent contributes 0, so an empty message hashes to 0.
        var result = (if (presenceMask[0]) {
            agent.hashCode()
        } else {
            0
        })
        return result
    }

    override public fun toString(): String = asString()

    override public fun copyInternal(): InstallAgentByLocalPathResponseInternal = copyInternal { }

    override public var agent: `AgentInfo` by __agentDelegate

    public object PresenceIndices {
        const val agent: Int = 0
    }

    public object MARSHALLER : GrpcMarshaller<`InstallAgentByLocalPathResponse`> {
        /**
         * Decodes into a fresh message and turns protobuf parse failures into
         * ProtobufDecodingException, using fallback text when the cause has no message; required
         * fields are checked on the result.
         */
        override public fun decode(source: Source, config: GrpcMarshallerConfig):
                `InstallAgentByLocalPathResponse` = WireDecoderJvm(source).use { decoder ->
             InstallAgentByLocalPathResponseInternal().also {
                 try {
                     InstallAgentByLocalPathResponseInternal.decodeWith(it, decoder, null)
                 } catch(e: InvalidProtocolBufferException) {
                     throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                 }
                 it.checkRequiredFields()
             }
        }


        override public fun encode(value: `InstallAgentByLocalPathResponse`, config: GrpcMarshallerConfig): Source {
            val result = Buffer()
            val wireEncoder: WireEncoderJvm = WireEncoderJvm(result)
            // Encoding works on the internal form, so the value passed in is converted with
            // asInternal() first.
            val it: InstallAgentByLocalPathResponseInternal = value.asInternal()
            try {
                it.encodeWith(wireEncoder, null)
            } catch(e: IOException) {
                // Callers see encoder IOExceptions as IllegalStateException.
                throw IllegalStateException(e)
            }
            // Flushing pushes any bytes the encoder still holds into result before it is returned.
            wireEncoder.flush()
            return result
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.InstallAgentByLocalPathResponse"
    }
}

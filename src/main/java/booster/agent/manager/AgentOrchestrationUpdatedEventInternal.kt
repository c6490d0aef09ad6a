/*
 * Holds one optional message field, orch, and carries it through gRPC. MARSHALLER decodes bytes
 * from a Source into a fresh instance and then checks required fields; it encodes by converting a
 * message to its internal form and writing it into a Buffer. Whether orch is set is tracked by bit
 * 0 of presenceMask, which _presence, asString, copyInternal, equals and hashCode all read. So an
 * unset orch prints as <unset>, is skipped on copy and is ignored in comparisons, while
 * _unknownFields is carried onto every copy.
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
public class AgentOrchestrationUpdatedEventInternal : AgentOrchestrationUpdatedEvent.Builder, InternalMessage(1) {
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Computed once, on first access, and never refreshed, so it reflects the field values at that
     * moment; later writes to orch leave it unchanged.
     */
    override val _size: Int by lazy { computeSize() }
    override val _unknownFields: Buffer = Buffer()
    /**
     * The index 0 matches PresenceIndices.orch, and the lambda supplies
     * OrchestrationInfoInternal.DEFAULT as the field's default value.
     */
    internal val __orchDelegate = MsgFieldDelegate(0) { OrchestrationInfoInternal.DEFAULT }
    override var orch: OrchestrationInfo  by __orchDelegate
    /**
     * The anonymous presence object uses this to reach the message, because inside that object
     * `this` means the object itself.
     */
    private val _owner: AgentOrchestrationUpdatedEventInternal = this
    object PresenceIndices {
        const val orch: Int = 0
    }
    val _presence: AgentOrchestrationUpdatedEventPresence = object : AgentOrchestrationUpdatedEventPresence {
        val _message: AgentOrchestrationUpdatedEventInternal get() = _owner
        override val hasOrch: Boolean get() = presenceMask[PresenceIndices.orch]

        fun hasExtension(extension: InternalExtensionDescriptor): Boolean = throw NullPointerException()
    }

    object MARSHALLER : GrpcMarshaller<AgentOrchestrationUpdatedEvent> {
        /**
         * use closes the decoder even when decoding throws. Only InvalidProtocolBufferException is
         * rewrapped; checkRequiredFields runs outside the try, so its failures propagate
         * unwrapped.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): AgentOrchestrationUpdatedEvent {
            return WireDecoderJvm(source).use {
                val msg = AgentOrchestrationUpdatedEventInternal()
                try {
                    AgentOrchestrationUpdatedEventInternal.decodeWith(msg, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                msg
            }
        }

        /**
         * An IOException from writing is rethrown as IllegalStateException. flush must run before
         * the buffer is returned, or bytes still held by the encoder would be missing.
         */
        override fun encode(message: AgentOrchestrationUpdatedEvent, config: GrpcMarshallerConfig?): Source {
            val buf = Buffer()
            val encoder = WireEncoderJvm(buf)
            val internal = message.asInternal()

            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            encoder.flush()
            return buf
        }

    }

    override fun toString(): String = asString()

    /**
     * Nested fields are indented four spaces deeper than the closing parenthesis. For example,
     * with indent 0 the orch line starts with 4 spaces and ")" sits at column 0; the nested
     * message is printed with indent 4.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val spaces = " ".repeat(indent)
        val nestedSpaces = " ".repeat(indent + 4)
        val fields = buildString {
            append("AgentOrchestrationUpdatedEvent(\n")
            if (presenceMask[PresenceIndices.orch]) {
                append(nestedSpaces).append("orch=").append(orch.asInternal().asString(indent + 4)).append(",\n")
            } else {
                append(nestedSpaces).append("orch=<unset>,\n")
            }
        }

        return buildString {
            append(fields).append(spaces).append(")")
        }
    }

    override fun copyInternal(): AgentOrchestrationUpdatedEventInternal {
        return copyInternal {}
    }

    /**
     * orch is copied with copy() only when its presence bit is set. body runs after that, so it
     * can overwrite the copied value. Unknown fields are then copied into the new builder's
     * buffer.
     */
    fun copyInternal(body: AgentOrchestrationUpdatedEventInternal.() -> Unit): AgentOrchestrationUpdatedEventInternal {
        val builder = AgentOrchestrationUpdatedEventInternal()
        if (presenceMask[PresenceIndices.orch]) { builder.orch = (orch.copy()) }
        builder.body()
        _unknownFields.copyTo(builder._unknownFields)
        return builder
    }

    companion object {
         /**
          * Created lazily as an empty instance with orch unset.
          */
         val DEFAULT: AgentOrchestrationUpdatedEvent by lazy { AgentOrchestrationUpdatedEventInternal() }
    }
    object DESCRIPTOR : ProtoDescriptor<AgentOrchestrationUpdatedEvent> {
        override val fullName: String = "booster.agent.manager.AgentOrchestrationUpdatedEvent"
    }

    /**
     * The presence masks must match before any value is compared. If both have orch unset, they
     * are equal whatever their delegates would return; orch values are compared only when set.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other !is AgentOrchestrationUpdatedEventInternal)
            return false

        other.checkRequiredFields()
        if (presenceMask != other.presenceMask)
            return false

        return when {
            !presenceMask[PresenceIndices.orch] || orch == other.orch -> true
            else -> false
        }
    }

    /**
     * With orch unset the result is 0. With orch set it is 31 * 0 + orch.hashCode(), which is just
     * orch's hash, so it agrees with equals.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0

        if (presenceMask[PresenceIndices.orch]) {
            result = 31 * result + orch.hashCode()
        }

        return result
    }
}

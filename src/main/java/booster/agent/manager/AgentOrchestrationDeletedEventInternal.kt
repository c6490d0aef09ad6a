/*
 * Holds the one string field orchId of the deleted-event message and converts it to and from
 * protobuf wire bytes for gRPC. MARSHALLER encodes by turning the public type into this class with
 * asInternal and writing it into a Buffer. It decodes by filling a new instance through decodeWith
 * and then checking required fields. Equality, hashing, printing and copying all read orchId, and
 * every one of them calls checkRequiredFields first.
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

public class AgentOrchestrationDeletedEventInternal : InternalMessage(0), AgentOrchestrationDeletedEvent.Builder {
    /**
     * An unset orchId reads as the empty string.
     */
    internal val __orchIdDelegate = MsgFieldDelegate<String>(
        null,
        default = { "" }
    )

    public override var orchId: String by __orchIdDelegate

    /**
     * Size is computed once, on first access, so a later change to orchId does not update it.
     */
    public override val _size: Int by lazy { computeSize() }

    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    public object MARSHALLER : GrpcMarshaller<AgentOrchestrationDeletedEvent> {
        override fun encode(value: AgentOrchestrationDeletedEvent, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                // Encoding IOExceptions are rethrown unchecked, so encode declares none.
                throw RuntimeException(e)
            }
            // Flushes the encoder so its pending bytes land in buffer before it is returned as the
            // Source.
            encoder.flush()
            return buffer
        }

        /**
         * use closes the decoder whether decoding returns or throws.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): AgentOrchestrationDeletedEvent = WireDecoderJvm(source).use {
            val msg = AgentOrchestrationDeletedEventInternal()
            try {
                AgentOrchestrationDeletedEventInternal.decodeWith(msg, it, null)
            } catch (e: InvalidProtocolBufferException) {
                // Parse errors become ProtobufDecodingException, with a fixed message when the
                // cause has none.
                throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
            }
            // A decoded message that fails the required-field check is never returned.
            msg.checkRequiredFields()
            msg
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.AgentOrchestrationDeletedEvent"
    }

    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentStr = " ".repeat(indent)
        val indentStr2 = " ".repeat(indent + 4)
        // With orchId "a" and indent 0 this yields "AgentOrchestrationDeletedEvent(", then a line
        // of four spaces and "orchId=a,", then ")".
        return buildString {
            append("AgentOrchestrationDeletedEvent(\n")
            append(
                "${indentStr2}orchId=$orchId," +
                        "\n"
            )
            append(indentStr)
            append(")")
        }
    }

    public companion object {
        /**
         * Built once, on first use, with orchId left at its empty default.
         */
        public val DEFAULT: AgentOrchestrationDeletedEvent by lazy { AgentOrchestrationDeletedEventInternal() }
    }

    public fun copyInternal(body: AgentOrchestrationDeletedEventInternal.() -> Unit): AgentOrchestrationDeletedEventInternal =
        AgentOrchestrationDeletedEventInternal().apply {
            // orchId is copied before body runs, so body sees the old value and may overwrite it.
            orchId = this@AgentOrchestrationDeletedEventInternal.orchId
            body()
            // Unknown fields are copied after body, into the new instance's buffer.
            this@AgentOrchestrationDeletedEventInternal._unknownFields.copyTo(this._unknownFields)
        }

    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // Classes must match exactly, so a subclass instance never compares equal.
        if (other == null || this::class != other::class) return false
        other as AgentOrchestrationDeletedEventInternal
        other.checkRequiredFields()

        if (orchId != other.orchId) return false

        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        // Only orchId feeds the hash, which matches the fields that equals compares.
        var result = orchId.hashCode()

        return result
    }

    override fun toString(): String = asString()

    public override fun copyInternal(): AgentOrchestrationDeletedEventInternal = copyInternal { }
}

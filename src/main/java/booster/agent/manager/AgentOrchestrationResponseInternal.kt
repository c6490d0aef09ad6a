/*
 * Models the AgentOrchestrationResponse message, whose only field is an optional oneof operation,
 * as one mutable class that is both the message and its builder. MARSHALLER writes an instance
 * into a kotlinx.io Buffer with WireEncoderJvm, and reads one back by filling a fresh instance
 * through decodeWith and then calling checkRequiredFields. Copying, equality and hashing all route
 * the operation through the oneof helpers, which handle each variant case by case. Unrecognised
 * wire bytes are kept in _unknownFields and carried over into copies.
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
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/**
 * Taking InternalMessage(0) as base and implementing both the interface and its Builder lets one
 * object be read and filled in.
 */
class AgentOrchestrationResponseInternal :
    InternalMessage(0),
    AgentOrchestrationResponse,
    AgentOrchestrationResponse.Builder {
    /**
     * Null means no oneof case is set; hashCode then returns 0 and asString prints
     * "operation=null".
     */
    override var operation: AgentOrchestrationResponse.Operation? = null

    /**
     * Computed on first read and then cached by lazy, so operation must be set before anything
     * asks for the size.
     */
    override val _size: Int by lazy {
        computeSize()
    }

    /**
     * Holds bytes read from the wire that match no known field; copyInternal carries them into
     * each copy.
     */
    override val _unknownFields = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Checks required fields first, then nests the content four spaces deeper than the base
     * indent. With indent 0 the result is "AgentOrchestrationResponse(", then "    operation=…,",
     * then ")" on three lines.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val baseIndent = indent
        val contentIndent = baseIndent + 4

        // This local helper shares its name with the parameter and returns that many spaces.
        fun indent(indent: Int) = " ".repeat(indent)

        return buildString {
            appendLine("AgentOrchestrationResponse(")
            appendLine(indent(contentIndent) + "operation=$operation,")
            append(indent(baseIndent) + ")")
        }
    }

    /** Copies this message's internal state. */
    @Suppress("DuplicatedCode")
    fun copyInternal(body: (AgentOrchestrationResponseInternal.() -> Unit)): AgentOrchestrationResponseInternal {
        // The operation is deep-copied before body runs, so body sees an independent copy and may
        // replace it.
        return AgentOrchestrationResponseInternal().also {
            it.operation = this@AgentOrchestrationResponseInternal.operation?.oneOfCopy()
            body(it)
            // Unknown bytes are copied into the new instance only after body has run.
            _unknownFields.copyTo(it._unknownFields)
        }
    }

    override fun copyInternal(): AgentOrchestrationResponseInternal = copyInternal { }

    /**
     * Required fields are checked on both sides, the exact class must match, and only operation is
     * compared; unknown fields do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true

        return other != null &&
            this::class == other::class &&
            run {
                other as AgentOrchestrationResponseInternal
                other.checkRequiredFields()
                operation == other.operation
            }
    }

    /**
     * Builds a new case of the same kind around value.value.copy(), so the copy shares no nested
     * message with the source.
     */
    fun AgentOrchestrationResponse.Operation.oneOfCopy(): AgentOrchestrationResponse.Operation {
        return when (val value = this) {
            is AgentOrchestrationResponse.Operation.OrchGetAll -> AgentOrchestrationResponse.Operation.OrchGetAll(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchGet -> AgentOrchestrationResponse.Operation.OrchGet(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchCreate -> AgentOrchestrationResponse.Operation.OrchCreate(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchSetActivated -> AgentOrchestrationResponse.Operation.OrchSetActivated(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchGetIcon -> AgentOrchestrationResponse.Operation.OrchGetIcon(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchSetIcon -> AgentOrchestrationResponse.Operation.OrchSetIcon(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchSetName -> AgentOrchestrationResponse.Operation.OrchSetName(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchSetShortcut -> AgentOrchestrationResponse.Operation.OrchSetShortcut(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchDuplicate -> AgentOrchestrationResponse.Operation.OrchDuplicate(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchDelete -> AgentOrchestrationResponse.Operation.OrchDelete(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchGetTrackData -> AgentOrchestrationResponse.Operation.OrchGetTrackData(value.value.copy())
            is AgentOrchestrationResponse.Operation.OrchSetTrackData -> AgentOrchestrationResponse.Operation.OrchSetTrackData(value.value.copy())
            is AgentOrchestrationResponse.Operation.TeachingStart -> AgentOrchestrationResponse.Operation.TeachingStart(value.value.copy())
            is AgentOrchestrationResponse.Operation.TeachingStop -> AgentOrchestrationResponse.Operation.TeachingStop(value.value.copy())
            is AgentOrchestrationResponse.Operation.ShadowOrchExecute -> AgentOrchestrationResponse.Operation.ShadowOrchExecute(value.value.copy())
        }
    }

    /**
     * Adds the case index (0 to 14) to the case object's own hashCode. Cases holding equal-hashing
     * values therefore still tend to differ: OrchGet with hash h gives h + 1, while OrchCreate
     * with the same h gives h + 2.
     */
    fun AgentOrchestrationResponse.Operation.oneOfHashCode(): Int {
        val number = when (this@oneOfHashCode) {
            is AgentOrchestrationResponse.Operation.OrchGetAll -> 0
            is AgentOrchestrationResponse.Operation.OrchGet -> 1
            is AgentOrchestrationResponse.Operation.OrchCreate -> 2
            is AgentOrchestrationResponse.Operation.OrchSetActivated -> 3
            is AgentOrchestrationResponse.Operation.OrchGetIcon -> 4
            is AgentOrchestrationResponse.Operation.OrchSetIcon -> 5
            is AgentOrchestrationResponse.Operation.OrchSetName -> 6
            is AgentOrchestrationResponse.Operation.OrchSetShortcut -> 7
            is AgentOrchestrationResponse.Operation.OrchDuplicate -> 8
            is AgentOrchestrationResponse.Operation.OrchDelete -> 9
            is AgentOrchestrationResponse.Operation.OrchGetTrackData -> 10
            is AgentOrchestrationResponse.Operation.OrchSetTrackData -> 11
            is AgentOrchestrationResponse.Operation.TeachingStart -> 12
            is AgentOrchestrationResponse.Operation.TeachingStop -> 13
            is AgentOrchestrationResponse.Operation.ShadowOrchExecute -> 14
        }

        // Inside this extension, the unqualified hashCode() resolves to the Operation receiver,
        // not to the enclosing message.
        return number + hashCode()
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // A message with no operation set always hashes to 0.
        return operation?.oneOfHashCode() ?: 0
    }

    override fun toString() = asString()

    object MARSHALLER : GrpcMarshaller<AgentOrchestrationResponse> {
        override fun encode(value: AgentOrchestrationResponse, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            // Converts the public interface into this class, so encodeWith can reach the internal
            // fields.
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                // Wraps an IOException in ProtobufEncodingException, with a fallback text when the
                // exception has no message.
                throw ProtobufEncodingException(e.message ?: "Failed to encode protobuf message.", e)
            }
            // Flushes the encoder so all written bytes reach buffer before it is returned as the
            // Source.
            encoder.flush()

            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): AgentOrchestrationResponse {
            // The use block closes the decoder after decoding, whether decoding succeeds or
            // throws.
            return WireDecoderJvm(source).use { decoder ->
                AgentOrchestrationResponseInternal().also {
                    try {
                        AgentOrchestrationResponseInternal.decodeWith(it, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                    // Runs after decoding, so a message missing required fields fails here instead
                    // of being returned.
                    it.checkRequiredFields()
                }
            }
        }
    }

    object DESCRIPTOR {
        /**
         * The fully qualified protobuf name of the message.
         */
        val fullName: String = "booster.agent.manager.AgentOrchestrationResponse"
    }

    companion object {
        /**
         * A single shared instance, created on first use, with no operation set.
         */
        val DEFAULT: AgentOrchestrationResponse by lazy {
            AgentOrchestrationResponseInternal()
        }
    }
}

/*
 * Models a protobuf message whose single field, content, is an optional nested message, and
 * converts it to and from the wire format. Whether content is set is tracked in bit 0 of
 * presenceMask, and the value is held by a field delegate. Equality, hashing, printing and copying
 * all test that bit before touching content. MARSHALLER encodes into an in-memory buffer, decodes
 * into a fresh instance, and checks required fields after each decode.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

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
import com.google.protobuf.InvalidProtocolBufferException

class TeachingDataInternal : InternalMessage(1), TeachingData.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * The size is computed on first access and cached from then on.
     */
    override val _size: Int by lazy { computeSize() }
    override val _unknownFields: Buffer = Buffer()

    object PresenceIndices {
        internal const val content = 0
    }

    /**
     * The index 0 given here must match PresenceIndices.content, the bit that every presence check
     * reads. The lambda supplies OrchestrationTrackContentInternal.DEFAULT.
     */
    internal val __contentDelegate: MsgFieldDelegate<OrchestrationTrackContent> =
        MsgFieldDelegate(0) { OrchestrationTrackContentInternal.DEFAULT }

    /**
     * Inside the object expression below, this refers to the object itself, so _message goes
     * through this field to return the outer message.
     */
    private val _owner: TeachingDataInternal = this

    val _presence: TeachingDataPresence = object :
        TeachingDataPresence,
        kotlinx.rpc.protobuf.internal.InternalPresenceObject {
        override val _message: TeachingDataInternal
            get() = _owner

        override val hasContent: Boolean
            get() = presenceMask.get(PresenceIndices.content)

        override fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean =
            throw NullPointerException()
    }

    override var content: OrchestrationTrackContent by __contentDelegate

    /**
     * A set content is printed through its own asString at indent + 4. For example, with indent 0
     * the content line starts with 4 spaces and the closing parenthesis sits at column 0.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val baseIndent = " ".repeat((indent))
        val nestedIndent = " ".repeat((indent + 4))
        return buildString { append("TeachingData(\n");
  if (presenceMask.get(PresenceIndices.content)) {
    append(nestedIndent); append("content=");
    append(content.asInternal().asString(indent + 4)); append(",");
    append("\n");
  } else append(nestedIndent, "content=<unset>,", "\n");
  append(baseIndent); append(")") }
    }

    /**
     * content is deep-copied only when its bit is set, so an unset field stays unset in the copy.
     * body runs after that copy, so it can overwrite content, and unknown fields are appended
     * last.
     */
    fun copyInternal(body: TeachingDataInternal.() -> Unit): TeachingDataInternal = TeachingDataInternal().also { copy ->
        if (presenceMask.get(PresenceIndices.content)) {
            copy.content = content.copy()
        }
        body(copy)
        _unknownFields.copyTo(copy._unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as TeachingDataInternal
        other.checkRequiredFields()
        // The masks are compared first, so a message with content unset never equals one where
        // content is set, even to a default value.
        if (presenceMask != other.presenceMask) return false
        else {
            if (presenceMask.get(PresenceIndices.content) && content != other.content) return false
        }
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        var hashCode = 0
        // When content is unset the hash stays 0.
        if (presenceMask.get(PresenceIndices.content)) hashCode = content.hashCode()
        return hashCode
    }

    override fun toString(): String = asString()

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.TeachingData"
    }

    companion object {
        /**
         * One empty instance is created on first use and then shared.
         */
        val DEFAULT: TeachingData by lazy { TeachingDataInternal() }
    }

    override fun copyInternal(): TeachingDataInternal = copyInternal {}

    object MARSHALLER : GrpcMarshaller<TeachingData> {
        /**
         * An IOException from encoding is rethrown as IllegalStateException. The flush runs before
         * the buffer is returned so that it holds all encoded bytes.
         */
        override fun encode(value: TeachingData, config: GrpcMarshallerConfig?): Source {
            val sink = Buffer()
            val wireEncoder = WireEncoderJvm(sink)
            val internal = value.asInternal()
            try {
                internal.encodeWith(wireEncoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            wireEncoder.flush()
            return sink
        }

        /**
         * use closes the decoder on every path. A protobuf parse failure becomes
         * ProtobufDecodingException, with a fixed message when the cause has none.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): TeachingData {
            val wireDecoder = WireDecoderJvm(source)
            return wireDecoder.use { decoder ->
                TeachingDataInternal().also {
                    try {
                        TeachingDataInternal.decodeWith(it, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                }.also { it.checkRequiredFields() }
            }
        }
    }
}

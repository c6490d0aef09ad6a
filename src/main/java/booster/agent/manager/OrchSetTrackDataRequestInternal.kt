/*
 * Implements the mutable message and builder for OrchSetTrackDataRequest on top of
 * InternalMessage, recording which optional fields were set in a presence bitmask. Each property
 * is backed by a MsgFieldDelegate tied to its bit in PresenceIndices. equals, hashCode, asString
 * and copyInternal all check that mask, so an unset field is treated differently from one that
 * holds a value. trackId has no bit and is always included. MARSHALLER converts instances to wire
 * bytes and back, and equals, hashCode, asString and decode first call checkRequiredFields.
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

@kotlinx.rpc.internal.utils.InternalRpcApi
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public class OrchSetTrackDataRequestInternal : OrchSetTrackDataRequest, InternalMessage(3), OrchSetTrackDataRequest.Builder { 
    /**
     * Folds the fields in declaration order with the factor 31, and an unset optional contributes
     * 0. Example: with only trackId set and its hash h, the running result goes 0, h, 31h, 961h.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = presenceMask.let { if (it.get(PresenceIndices.orchId)) orchId.hashCode() else 0 }
        result = 31 * result + trackId.hashCode()
        result = 31 * result + presenceMask.let { if (it.get(PresenceIndices.trackType)) trackType.hashCode() else 0 }
        result = 31 * result + presenceMask.let { if (it.get(PresenceIndices.content)) content.hashCode() else 0 }
        return result
    }

    override fun toString(): String = this.asString()

    /**
     * Nested content prints through its own asString with indent + 4, so each nesting level moves
     * four more spaces right. Unset optionals print as <unset> rather than their default value.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val innerIndent = " ".repeat(indent + 4)
        return buildString {
            appendLine("OrchSetTrackDataRequest(")
            if (presenceMask.get(PresenceIndices.orchId)) {
                appendLine(innerIndent + "orchId=${orchId},")
            } else {
                appendLine(innerIndent + "orchId=<unset>,")
            }
            appendLine(innerIndent + "trackId=${trackId},")
            if (presenceMask.get(PresenceIndices.trackType)) {
                appendLine(innerIndent + "trackType=${trackType},")
            } else {
                appendLine(innerIndent + "trackType=<unset>,")
            }
            if (presenceMask.get(PresenceIndices.content)) {
                appendLine(innerIndent + "content=${content.asInternal().asString(indent + 4)},")
            } else {
                appendLine(innerIndent + "content=<unset>,")
            }
            append(indentString + ")")
        }
    }

    /**
     * Presence masks are compared before any values, so a field set to its default never equals
     * the same field left unset. After that, only fields marked present are compared, and trackId
     * is compared in every case.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false
        other as OrchSetTrackDataRequestInternal
        other.checkRequiredFields()
        if (presenceMask != other.presenceMask) return false
        if (presenceMask.get(PresenceIndices.orchId) && orchId != other.orchId) return false
        if (trackId != other.trackId) return false
        if (presenceMask.get(PresenceIndices.trackType) && trackType != other.trackType) return false
        if (presenceMask.get(PresenceIndices.content) && content != other.content) return false
        return true
    }

    /**
     * Bit positions in presenceMask. The three bits match the 3 passed to InternalMessage, and
     * trackId has no entry.
     */
    internal object PresenceIndices {
        const val orchId: Int = 0

        const val trackType: Int = 1

        const val content: Int = 2

    }

    internal object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchSetTrackDataRequest"
    }

    /**
     * Bound to presence bit 0, with null as its default.
     */
    internal val __orchIdDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(0) { null }

    override var orchId: String?
        get() = __orchIdDelegate.getValue(this, this::orchId)
        set(value) = __orchIdDelegate.setValue(this, this::orchId, value)

    /**
     * Built with null instead of a presence index, so trackId has no presence bit and defaults to
     * the empty string.
     */
    internal val __trackIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    override var trackId: String
        get() = __trackIdDelegate.getValue(this, this::trackId)
        set(value) = __trackIdDelegate.setValue(this, this::trackId, value)

    internal val __trackTypeDelegate: MsgFieldDelegate<AgentTrackType?> = MsgFieldDelegate(1) { null }

    override var trackType: AgentTrackType?
        get() = __trackTypeDelegate.getValue(this, this::trackType)
        set(value) = __trackTypeDelegate.setValue(this, this::trackType, value)

    /**
     * When unset, content reads as OrchestrationTrackContentInternal.DEFAULT rather than null.
     */
    internal val __contentDelegate: MsgFieldDelegate<OrchestrationTrackContent> = MsgFieldDelegate(2) { OrchestrationTrackContentInternal.DEFAULT }

    override var content: OrchestrationTrackContent
        get() = __contentDelegate.getValue(this, this::content)
        set(value) = __contentDelegate.setValue(this, this::content, value)

    /**
     * Gives the anonymous presence object below a way to reach this message, because inside that
     * object this refers to the object itself.
     */
    private val _owner: OrchSetTrackDataRequestInternal = this

    /**
     * Reads presenceMask on every access, so it reflects later setter calls instead of holding a
     * snapshot.
     */
    val _presence: OrchSetTrackDataRequestPresence = object : OrchSetTrackDataRequestPresence {
        override val hasOrchId: Boolean get() = _owner.presenceMask.get(PresenceIndices.orchId)

        override val hasTrackType: Boolean get() = _owner.presenceMask.get(PresenceIndices.trackType)

        override val hasContent: Boolean get() = _owner.presenceMask.get(PresenceIndices.content)

        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean {
            throw NullPointerException()
        }

        val _message: OrchSetTrackDataRequestInternal get() = _owner 

    }

    /**
     * Copies present fields first, and content goes through copy() so the two messages don't share
     * it. body runs next so it can overwrite the copied values, and the unknown field bytes are
     * copied last.
     */
    fun copyInternal(body: OrchSetTrackDataRequestInternal.() -> Unit): OrchSetTrackDataRequestInternal = OrchSetTrackDataRequestInternal().also { 
        if (presenceMask.get(PresenceIndices.orchId)) { 
            it.orchId = this.orchId
        }
        it.trackId = this.trackId
        if (presenceMask.get(PresenceIndices.trackType)) { 
            it.trackType = this.trackType
        }
        if (presenceMask.get(PresenceIndices.content)) { 
            it.content = this.content.copy()
        }
        it.body()
        _unknownFields.copyTo(it._unknownFields)
    }

    override fun copyInternal(): OrchSetTrackDataRequestInternal = copyInternal { 
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    override val _unknownFields: Buffer = Buffer()

    /**
     * Computed by computeSize on first read and then cached, so setter calls made after that point
     * don't change it.
     */
    override val _size: Int by lazy { computeSize() }

    object MARSHALLER : GrpcMarshaller<OrchSetTrackDataRequest> {
        /**
         * The encoder writes into the returned Buffer. flush runs before the buffer is handed back
         * so that no encoded bytes stay pending in the encoder.
         */
        override fun encode(value: OrchSetTrackDataRequest, context: GrpcMarshallerConfig): Source = Buffer()
            .also { buffer ->
                val encoder = WireEncoderJvm(buffer)
                try {
                    value.asInternal().encodeWith(encoder, null)
                } catch (e: IOException) {
                    throw e
                }
                encoder.flush()
            }

        /**
         * Decodes into a fresh instance and closes the decoder through use. Protobuf parse errors
         * are rewrapped as ProtobufDecodingException with a fallback message, and the
         * required-field check runs before the result is returned.
         */
        override fun decode(source: Source, context: GrpcMarshallerConfig): OrchSetTrackDataRequest = WireDecoderJvm(source).use { jvmDecoder ->
            val result = OrchSetTrackDataRequestInternal()
            try {
                OrchSetTrackDataRequestInternal.decodeWith(result, jvmDecoder, null)
            } catch (ex: InvalidProtocolBufferException) {
                throw ProtobufDecodingException(ex.message ?: "Failed to decode protobuf message.", ex)
            }
            result.checkRequiredFields()
            result
        }
    }

    public companion object {
        /**
         * Created once, on first access, as an instance with no field set.
         */
        val DEFAULT: OrchSetTrackDataRequest by lazy { OrchSetTrackDataRequestInternal() }

    }
}

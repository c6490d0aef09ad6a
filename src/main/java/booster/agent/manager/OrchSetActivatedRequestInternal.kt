/*
 * Holds a message with two optional fields, orchId and activated, and records whether each is set
 * through a presence mask indexed by PresenceIndices. MARSHALLER decodes bytes from a Source into
 * a fresh instance and checks required fields, and encodes by writing the internal form into a
 * Buffer. Copying, equality, hashing and text rendering all consult the presence mask, so they
 * skip unset fields or print them as unset. Bytes the decoder does not recognise are kept in
 * _unknownFields and carried into copies.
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

public class OrchSetActivatedRequestInternal : InternalMessage(2), OrchSetActivatedRequest.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed on first access and then cached for the object's lifetime, so field changes made
     * after the first read do not update it.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Holds field bytes the decoder did not recognise; copyInternal appends them to every copy.
     */
    override val _unknownFields: Buffer = Buffer()

    /**
     * Tied to presence bit PresenceIndices.orchId, and its default supplier yields null.
     */
    internal val __orchIdDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(PresenceIndices.orchId) { null }

    internal val __activatedDelegate: MsgFieldDelegate<Boolean?> = MsgFieldDelegate(PresenceIndices.activated) { null }

    private val _owner: OrchSetActivatedRequestInternal = this

    /**
     * Reads bits straight from this message's mask, so it reflects later changes rather than a
     * snapshot taken at construction.
     */
    val _presence: OrchSetActivatedRequestPresence = object : OrchSetActivatedRequestPresence {
        override val hasOrchId: Boolean
            get() = this@OrchSetActivatedRequestInternal.presenceMask.get(PresenceIndices.orchId)
        override val hasActivated: Boolean
            get() = this@OrchSetActivatedRequestInternal.presenceMask.get(PresenceIndices.activated)

        val _message: OrchSetActivatedRequestInternal
            get() = this@OrchSetActivatedRequestInternal._owner

        fun hasExtension(extension: InternalExtensionDescriptor): Boolean =
            throw NullPointerException()
    }

    override var orchId: String? by __orchIdDelegate

    override var activated: Boolean? by __activatedDelegate

    /**
     * The header line is not indented, field lines get indent+4 spaces and the closing parenthesis
     * gets indent spaces. For example, indent 2 puts field lines at 6 spaces and ")" at 2.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentStr = " ".repeat(indent)
        val indentStrP4 = " ".repeat(indent + 4)

        return buildString {
            appendLine("OrchSetActivatedRequest(")
            if (this@OrchSetActivatedRequestInternal.presenceMask.get(PresenceIndices.orchId))
                appendLine(indentStrP4 + "orchId=${this@OrchSetActivatedRequestInternal.orchId},")
            else
                appendLine(indentStrP4 + "orchId=<unset>,")
            if (this@OrchSetActivatedRequestInternal.presenceMask.get(PresenceIndices.activated))
                appendLine(indentStrP4 + "activated=${this@OrchSetActivatedRequestInternal.activated},")
            else
                appendLine(indentStrP4 + "activated=<unset>,")
            append("$indentStr)")
        }
    }

    /**
     * Only set fields are copied, so unset ones stay unset in the copy. body runs afterwards and
     * can override any of them.
     */
    fun copyInternal(body: OrchSetActivatedRequestInternal.() -> Unit): OrchSetActivatedRequestInternal {
        val copy = OrchSetActivatedRequestInternal()
        if (presenceMask.get(PresenceIndices.orchId)) {
            copy.orchId = orchId
        }
        if (presenceMask.get(PresenceIndices.activated)) {
            copy.activated = activated
        }
        copy.body()
        // Unknown bytes are appended after body runs, so body cannot remove them from the copy.
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): OrchSetActivatedRequestInternal = copyInternal { }

    override fun toString(): String = asString()

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other)
            return true

        // The exact runtime class is compared, so an instance of a subclass never equals this one.
        if (other == null || other::class.java != this::class.java)
            return false

        other as OrchSetActivatedRequestInternal
        other.checkRequiredFields()

        // Comparing masks first makes messages that differ only in which fields are set unequal,
        // even when their stored values match.
        if (presenceMask != other.presenceMask)
            return false

        if (presenceMask.get(PresenceIndices.orchId) && orchId != other.orchId)
            return false

        if (presenceMask.get(PresenceIndices.activated) && activated != other.activated)
            return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        var hashCode = 0
        // An unset field adds 0, so only set fields affect the hash, which keeps it in line with
        // equals. For example, with orchId unset and activated=true the result is 31*(31*0+0)+1231
        // = 1231.
        hashCode = 31 * hashCode + (if (presenceMask.get(PresenceIndices.orchId)) orchId?.hashCode() ?: 0 else 0)
        hashCode = 31 * hashCode + (if (presenceMask.get(PresenceIndices.activated)) activated?.hashCode() ?: 0 else 0)

        return hashCode
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchSetActivatedRequest"
    }

    object MARSHALLER : GrpcMarshaller<OrchSetActivatedRequest> {
        override fun decode(source: Source, config: GrpcMarshallerConfig?): OrchSetActivatedRequest {
            // use closes the decoder even when decoding throws. Protobuf parse errors are rethrown
            // as ProtobufDecodingException, and required fields are checked only after the whole
            // message is read.
            WireDecoderJvm(source).use { decoder ->
                val msg = OrchSetActivatedRequestInternal()
                try {
                    OrchSetActivatedRequestInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                return msg
            }
        }

        override fun encode(value: OrchSetActivatedRequest, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internalMsg = value.asInternal()
            try {
                internalMsg.encodeWith(encoder, null)
            } catch (e: IOException) {
                // Failures are rethrown unchecked, so callers of encode see no IOException.
                throw RuntimeException(e)
            }
            // Pushes any bytes the encoder still holds into buffer before it is returned.
            encoder.flush()
            return buffer
        }
    }

    /**
     * Bit positions in the presence mask, one for each field.
     */
    object PresenceIndices {
        const val orchId: Int = 0
        const val activated: Int = 1
    }

    companion object {
        /**
         * Built on first use and shared afterwards as an instance with no fields set.
         */
        val DEFAULT: OrchSetActivatedRequest by lazy { OrchSetActivatedRequestInternal() }
    }
}

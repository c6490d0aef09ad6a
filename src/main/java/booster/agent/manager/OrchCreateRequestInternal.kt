/*
 * Holds a mutable OrchCreateRequest message with four fields and turns it to and from protobuf
 * wire bytes for gRPC. Field values live in MsgFieldDelegate instances; name and iconContent also
 * set flags in the inherited presenceMask. The nested presence view reads that mask, and equals,
 * hashCode, copyInternal and asString consult it before touching those two fields. MARSHALLER is
 * the transport entry point: encode converts any OrchCreateRequest via asInternal and writes it
 * through a JVM wire encoder, while decode fills a fresh instance and runs checkRequiredFields
 * before returning it. Bytes of unknown wire fields are kept in a buffer and carried along by
 * copies.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.io.bytestring.ByteString
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.protoToString

// Two fields track presence: name and iconContent
class OrchCreateRequestInternal : OrchCreateRequest.Builder, InternalMessage(2) {
    companion object {
        /**
         * Shared instance built on first access, with every field at its delegate default: name
         * and iconContent null and unset, id empty, activated false.
         */
        val DEFAULT: OrchCreateRequest by lazy {
            OrchCreateRequestInternal()
        }
    }

    /**
     * Bit positions in presenceMask; the delegates for name and iconContent are constructed with
     * these indices, which tie each field to its flag.
     */
    object PresenceIndices {
        const val name = 0
        const val iconContent = 1
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchCreateRequest"
    }

    /**
     * Alias for this, so the anonymous presence object below can reach the enclosing message's
     * mask without a qualified this.
     */
    private val _owner: OrchCreateRequestInternal = this
    val _presence: OrchCreateRequestPresence = object : OrchCreateRequestPresence {
        val `_message`: OrchCreateRequestInternal
            get() = _owner

        override val `hasName`: Boolean
            get() = _owner.presenceMask[PresenceIndices.name]
        override val `hasIconContent`: Boolean
            get() = _owner.presenceMask[PresenceIndices.iconContent]

        fun hasExtension(extension: InternalExtensionDescriptor): Boolean = throw NullPointerException()
    }

    internal val __nameDelegate = MsgFieldDelegate<String?>(PresenceIndices.name) { null }
    override var name: String? by __nameDelegate

    /**
     * Built with no presence index, so id and activated have no presence flag and equals, hashCode
     * and copies always handle them; they default to an empty string and false.
     */
    internal val __idDelegate = MsgFieldDelegate(null) { "" }
    override var id: String by __idDelegate

    internal val __activatedDelegate = MsgFieldDelegate(null) { false }
    override var activated: Boolean by __activatedDelegate

    internal val __iconContentDelegate = MsgFieldDelegate<ByteString?>(PresenceIndices.iconContent) { null }
    override var iconContent: ByteString? by __iconContentDelegate

    /**
     * Computed once on first read and cached for this instance.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Holds the raw bytes of fields this type does not know; copyInternal copies them into the new
     * message.
     */
    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Compares presenceMask before any values, so a message with name set and one with name unset
     * are unequal even when the name values match. Once the masks agree, optional fields are
     * compared only when present, so values behind an unset flag are ignored.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as OrchCreateRequestInternal
        other.checkRequiredFields()

        if (presenceMask != other.presenceMask) return false
        if (_presence.hasName) {
            if (name != other.name) return false
        }
        if (id != other.id) return false
        if (activated != other.activated) return false
        if (_presence.hasIconContent) {
            if (iconContent != other.iconContent) return false
        }
        return true
    }

    /**
     * Creates a new message, copies the optional fields that are set and both plain fields, then
     * runs body on the copy so it can overwrite them; unknown fields are appended only after body
     * runs.
     */
    fun copyInternal(body: OrchCreateRequestInternal.() -> Unit): OrchCreateRequestInternal {
        val result = OrchCreateRequestInternal()
        if (_presence.hasName) result.name = this@OrchCreateRequestInternal.name
        result.id = this@OrchCreateRequestInternal.id
        result.activated = this@OrchCreateRequestInternal.activated
        if (_presence.hasIconContent) result.iconContent = this@OrchCreateRequestInternal.iconContent

        result.body()
        this@OrchCreateRequestInternal._unknownFields.copyTo(result._unknownFields)
        return result
    }

    override fun copyInternal(): OrchCreateRequestInternal = copyInternal { }

    /**
     * Uses the 31-multiplier pattern and hashes optional fields as 0 when unset. Example with all
     * defaults: name gives 0, then 31*0 + "".hashCode() = 0, then 31*0 + false.hashCode() = 1237,
     * then 31*1237 + 0 = 38347.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        val nameHash: Int = if (_presence.hasName) {
            name?.hashCode() ?: 0
        } else {
            0
        }
        var result = nameHash
        result = (31 * result) + (id.hashCode())
        result = (31 * result) + (activated.hashCode())
        result = (31 * result) + (if (_presence.hasIconContent) iconContent?.hashCode() ?: 0 else 0)
        return result
    }

    override fun toString(): String = asString()

    /**
     * indent sets the column of the closing parenthesis, and fields go four spaces deeper; the
     * opening line gets no indent, so a caller nesting this output positions it. Unset optional
     * fields print as <unset> rather than as their default.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val ind = " ".repeat(indent)
        val ind2 = " ".repeat(indent + 4)
        val _result = StringBuilder()
        _result.append("OrchCreateRequest(\n")
        if (_presence.hasName) {
            _result.append(ind2)
            _result.append("name=").append(name).append(',').appendLine()
        } else {
            _result.append(ind2)
            _result.append("name=<unset>").append(',').appendLine()
        }
        _result.append(ind2)
        _result.append("id=").append(id).append(',').appendLine()
        _result.append(ind2)
        _result.append("activated=").append(activated).append(',').appendLine()
        if (_presence.hasIconContent) {
            _result.append(ind2)
            _result.append("iconContent=").append(iconContent?.let { it.protoToString() }).append(',')
                .appendLine()
        } else {
            _result.append(ind2)
            _result.append("iconContent=<unset>").append(',').appendLine()
        }
        _result.append(ind).append(')')
        return _result.toString()
    }

    object MARSHALLER : GrpcMarshaller<OrchCreateRequest> {
        /**
         * Writes into an in-memory Buffer and rethrows an IOException from encoding as unchecked;
         * flush runs before returning so the buffered bytes reach the Buffer.
         */
        override fun encode(value: OrchCreateRequest, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internalMessage = value.asInternal()
            try {
                internalMessage.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            encoder.flush()
            return buffer
        }

        /**
         * The use block closes the decoder on every exit path. A protobuf parse error surfaces as
         * ProtobufDecodingException, with a fixed message when the cause has none, and
         * checkRequiredFields runs only after decoding succeeds.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): OrchCreateRequest {
            WireDecoderJvm(source).use { decoder ->
                val message = OrchCreateRequestInternal()
                try {
                    OrchCreateRequestInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                message.checkRequiredFields()
                return message
            }
        }
    }
}

/*
 * Holds a mutable protocol buffer message for a cloud skill download request and implements both
 * the read interface and its Builder. Each field lives in a MsgFieldDelegate: cloudManifestId and
 * localeName have presence bits in presenceMask, at positions from PresenceIndices, while the
 * other eight fall back to fixed defaults. asString, copyInternal, equals and hashCode all read
 * those bits, so an unset optional field prints as <unset>, is not copied, and adds nothing to
 * comparison or hashing. MARSHALLER turns gRPC byte streams into instances through decodeWith and
 * back through encodeWith.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.LocaleString
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal as asCommonInternal
import booster.agent.common.copy
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/**
 * The superclass argument 2 matches the two entries in PresenceIndices.
 */
@OptIn(InternalRpcApi::class)
public class DownloadCloudSkillRequestInternal : DownloadCloudSkillRequest.Builder, InternalMessage(2) {

    /**
     * Starts as null; nothing in this class assigns it.
     */
    internal var _unknownFieldsEncoder: WireEncoder? = null
    
    /**
     * Computed once, on first access, and then cached, so changing a field afterwards does not
     * change the reported size; set every field before anything reads _size.
     */
    override val _size: Int by lazy {
        computeSize()
    }

    /**
     * Keeps wire data for fields this message does not declare, so copyInternal can carry it over.
     */
    override val _unknownFields: Buffer = Buffer()

    // Only cloudManifestId and localeName track presence (indices from PresenceIndices)
    internal val __cloudSkillIdDelegate = MsgFieldDelegate(null) { 0uL }
    /**
     * A null presence index means the field keeps no presence bit; the lambda gives the value read
     * before any assignment, here 0.
     */
    internal val __cloudVersionDelegate = MsgFieldDelegate(null) { 0uL }
    internal val __downloadUrlDelegate = MsgFieldDelegate(null) { "" }
    internal val __sizeBytesDelegate = MsgFieldDelegate(null) { 0uL }
    internal val __contentMd5Delegate = MsgFieldDelegate(null) { "" }
    /**
     * An enum field that has never been assigned reads as CloudSkillDownloadMode.UNKNOWN.
     */
    internal val __modeDelegate = MsgFieldDelegate<CloudSkillDownloadMode>(null) { CloudSkillDownloadMode.UNKNOWN }
    /**
     * Defaults to null and uses presence bit 0, so a null value alone cannot tell unset apart from
     * set.
     */
    internal val __cloudManifestIdDelegate = MsgFieldDelegate<String?>(PresenceIndices.cloudManifestId) { null }
    /**
     * Defaults to LocaleStringInternal.DEFAULT and uses presence bit 1.
     */
    internal val __localeNameDelegate = MsgFieldDelegate<LocaleString>(PresenceIndices.localeName) { LocaleStringInternal.DEFAULT }
    internal val __iconUrlDelegate = MsgFieldDelegate(null) { "" }
    internal val __displaySequenceDelegate = MsgFieldDelegate(null) { 0u }


    /**
     * Each property reads and writes through its delegate, so a field never assigned returns that
     * delegate's default.
     */
    public override var cloudSkillId: ULong by __cloudSkillIdDelegate

    public override var cloudVersion: ULong by __cloudVersionDelegate

    public override var downloadUrl: String by __downloadUrlDelegate

    public override var sizeBytes: ULong by __sizeBytesDelegate

    public override var contentMd5: String by __contentMd5Delegate

    public override var mode: CloudSkillDownloadMode by __modeDelegate

    public override var cloudManifestId: String? by __cloudManifestIdDelegate

    public override var localeName: LocaleString by __localeNameDelegate

    public override var iconUrl: String by __iconUrlDelegate

    public override var displaySequence: UInt by __displaySequenceDelegate


    /**
     * Gives the anonymous presence object a name for the enclosing message, since `this` inside
     * that object means the object itself.
     */
    private val _owner: DownloadCloudSkillRequestInternal = this

    /**
     * A read-only view that answers presence questions straight from the owner's presenceMask
     * bits.
     */
    val _presence: DownloadCloudSkillRequestPresence =
        object : DownloadCloudSkillRequestPresence {
            override val _message: DownloadCloudSkillRequestInternal
                get() = _owner

            override val hasCloudManifestId: kotlin.Boolean
                get() = _owner.presenceMask[PresenceIndices.cloudManifestId]

            override val hasLocaleName: kotlin.Boolean
                get() = _owner.presenceMask[PresenceIndices.localeName]

            override fun hasExtension(type: InternalExtensionDescriptor): kotlin.Boolean {
                throw NullPointerException()
            }
        }

    /**
     * Runs checkRequiredFields first. With indent 0, each field line gets 4 spaces and the closing
     * parenthesis none. The opening line gets no leading spaces, so the text can follow a "name="
     * prefix inline.
     */
    public fun asString(indent: kotlin.Int = 0): String {
        checkRequiredFields()

        val blanks = " ".repeat(indent)
        val nested = " ".repeat(indent + 4)
        return buildString {
            append("DownloadCloudSkillRequest(").appendLine()
            append(nested).append("cloudSkillId").append('=').append(cloudSkillId).append(',').appendLine()
            append(nested).append("cloudVersion").append('=').append(cloudVersion).append(',').appendLine()
            append(nested).append("downloadUrl").append('=').append(downloadUrl).append(',').appendLine()
            append(nested).append("sizeBytes").append('=').append(sizeBytes).append(',').appendLine()
            append(nested).append("contentMd5").append('=').append(contentMd5).append(',').appendLine()
            append(nested).append("mode").append('=').append(mode).append(',').appendLine()
            // Only the presence bit decides this branch, not whether the stored value is null.
            if (presenceMask[PresenceIndices.cloudManifestId]) {
                append(nested).append("cloudManifestId").append('=').append(cloudManifestId).append(',').appendLine()
            } else {
                append(nested).append("cloudManifestId").append('=').append("<unset>").append(',').appendLine()
            }
            if (presenceMask[PresenceIndices.localeName]) {
                // The nested message is printed with indent + 4, so its own fields sit 4 spaces
                // deeper than this message's fields.
                append(nested).append("localeName").append('=').append(localeName.asCommonInternal().asString(indent + 4)).append(',').appendLine()
            } else {
                append(nested).append("localeName").append('=').append("<unset>").append(',').appendLine()
            }
            append(nested).append("iconUrl").append('=').append(iconUrl).append(',').appendLine()
            append(nested).append("displaySequence").append('=').append(displaySequence).append(',').appendLine()
            
            append(blanks).append(')')
        }
    }

    @OptIn(InternalRpcApi::class)
    public fun copyInternal(body: DownloadCloudSkillRequestInternal.() -> kotlin.Unit): DownloadCloudSkillRequestInternal {
        val copy = DownloadCloudSkillRequestInternal()

        copy.cloudSkillId = this.cloudSkillId
        copy.cloudVersion = this.cloudVersion
        copy.downloadUrl = this.downloadUrl
        copy.sizeBytes = this.sizeBytes
        copy.contentMd5 = this.contentMd5
        copy.mode = this.mode
        if (presenceMask[PresenceIndices.cloudManifestId]) {
            copy.cloudManifestId = this.cloudManifestId
        }
        if (presenceMask[PresenceIndices.localeName]) {
            // Calls copy() on the nested message, so later changes to either instance's localeName
            // do not reach the other.
            copy.localeName = this.localeName.copy()
        }
        copy.iconUrl = this.iconUrl
        copy.displaySequence = this.displaySequence

        copy.body()

        this._unknownFields.copyTo(copy._unknownFields)

        return copy
    }

    override fun copyInternal(): DownloadCloudSkillRequestInternal = copyInternal { }

    /**
     * Both sides must pass checkRequiredFields. Presence masks are compared first, so a field set
     * to its default value is not equal to the same field left unset.
     */
    public override fun equals(other: Any?): kotlin.Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DownloadCloudSkillRequestInternal

        other.checkRequiredFields()

        if (this.presenceMask != other.presenceMask) return false

        if (this.cloudSkillId != other.cloudSkillId) return false
        if (this.cloudVersion != other.cloudVersion) return false
        if (this.downloadUrl != other.downloadUrl) return false
        if (this.sizeBytes != other.sizeBytes) return false
        if (this.contentMd5 != other.contentMd5) return false
        if (this.mode != other.mode) return false
        // Because the masks are already equal, this check runs only when both messages have the
        // field set.
        if (presenceMask[PresenceIndices.cloudManifestId]) {
            if (this.cloudManifestId != other.cloudManifestId) return false
        }
        if (presenceMask[PresenceIndices.localeName]) {
            if (this.localeName != other.localeName) return false
        }
        if (this.iconUrl != other.iconUrl) return false
        if (this.displaySequence != other.displaySequence) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31. An unset optional field adds 0, which keeps the hash in
     * step with equals ignoring unset fields.
     */
    public override fun hashCode(): kotlin.Int {
        checkRequiredFields()

        var result = this.cloudSkillId.hashCode()
        result = result * 31 + this.cloudVersion.hashCode()
        result = result * 31 + this.downloadUrl.hashCode()
        result = result * 31 + this.sizeBytes.hashCode()
        result = result * 31 + this.contentMd5.hashCode()
        result = result * 31 + this.mode.hashCode()
        result = result * 31 + (if (presenceMask[PresenceIndices.cloudManifestId]) {
            this.cloudManifestId?.hashCode() ?: 0
        } else 0)
        result = result * 31 + (if (presenceMask[PresenceIndices.localeName]) {
            this.localeName.hashCode()
        } else 0)
        result = result * 31 + this.iconUrl.hashCode()
        result = result * 31 + this.displaySequence.hashCode()

        return result
    }

    public override fun toString(): kotlin.String = asString()

    public object DESCRIPTOR {
        public val fullName: kotlin.String =
            "booster.agent.manager.DownloadCloudSkillRequest"
    }

    /**
     * Bit positions in presenceMask; these must agree with the indices passed to the two tracking
     * delegates.
     */
    public object PresenceIndices {
        public const val cloudManifestId: kotlin.Int = 0

        public const val localeName: kotlin.Int = 1

    }


    public companion object {
        /**
         * One lazily built instance with every field at its default and no presence bits set.
         */
        public val DEFAULT: DownloadCloudSkillRequest by lazy { DownloadCloudSkillRequestInternal() }
    }

    public object MARSHALLER :
            GrpcMarshaller<DownloadCloudSkillRequest> {
        override fun decode(source: Source, config: GrpcMarshallerConfig?): DownloadCloudSkillRequest {
            val decoder = WireDecoderJvm(source)

            // `use` closes the decoder once decoding ends, whether it returns or throws.
            return decoder.use {
                val message = DownloadCloudSkillRequestInternal()
                try {
                    DownloadCloudSkillRequestInternal.decodeWith(message, decoder, null)
                } catch (error: InvalidProtocolBufferException) {
                    // Turns the parser exception into ProtobufDecodingException and supplies a
                    // fixed message when the original has none.
                    throw ProtobufDecodingException(
                        error.message ?: "Failed to decode protobuf message.",
                        error,
                    )
                }
                // The required-field check runs only after the whole message has been read.
                message.checkRequiredFields()
                message
            }
        }

        override fun encode(value: DownloadCloudSkillRequest, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            // Converts the public interface type to this internal class before encoding.
            val protoMessage = value.asInternal()
            try {
                protoMessage.encodeWith(encoder, null)
            } catch (e: IOException) {
                // Wraps the checked IOException in RuntimeException so encode can throw it
                // unchecked.
                throw RuntimeException(e)
            }

            // Flushes the encoder so all written bytes reach the buffer before it is returned.
            encoder.flush()

            return buffer
        }
    }
}

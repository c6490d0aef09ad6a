/*
 * Holds the mutable internal form of the UploadCloudSkillRequest message and its gRPC marshaller.
 * Four fields live in MsgFieldDelegate instances, and only targetCloudVersion has a presence bit,
 * which the _presence view reads from presenceMask. asString, copyInternal, equals and hashCode
 * all check that bit, so an unset version is printed, copied and compared differently from a set
 * one. MARSHALLER encodes through encodeWith into a Buffer and decodes into a fresh instance
 * through decodeWith, turning IO and parse failures into kotlinx.rpc protobuf exceptions. Bytes of
 * unrecognised fields are kept in _unknownFields and carried over by copyInternal.
 */
@file:OptIn(InternalRpcApi::class)

package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException

import java.io.IOException

import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class UploadCloudSkillRequestInternal : InternalMessage(1), UploadCloudSkillRequest.Builder {
    public companion object {
        /**
         * Built lazily on first access and then shared: an instance whose fields all hold their
         * delegate defaults.
         */
        public val DEFAULT: UploadCloudSkillRequest by lazy { UploadCloudSkillRequestInternal() }
    }

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    @InternalRpcApi
    override val _size: Int by lazy { computeSize() }

    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    /**
     * A null index means no presence bit; the lambda supplies the default, here an empty string.
     * The next two delegates default to an empty list and 0.
     */
    internal val __preparationIdDelegate = MsgFieldDelegate<String>(null) { "" }

    internal val __targetsDelegate = MsgFieldDelegate<List<CloudSkillUploadTarget>>(null) { emptyList() }

    internal val __cloudSkillIdDelegate = MsgFieldDelegate<ULong>(null) { 0uL }

    // Only this field tracks presence, in bit PresenceIndices.targetCloudVersion
    internal val __targetCloudVersionDelegate =
        MsgFieldDelegate<ULong?>(PresenceIndices.targetCloudVersion) { null }

    /**
     * Gives the anonymous presence object below a path back to this message through _message.
     */
    private val _owner = this

    @InternalRpcApi
    public val _presence: UploadCloudSkillRequestPresence = object : UploadCloudSkillRequestPresence {
        val _message: UploadCloudSkillRequestInternal
            get() = this@UploadCloudSkillRequestInternal._owner

        override val hasTargetCloudVersion: Boolean
            get() = presenceMask[PresenceIndices.targetCloudVersion]

        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean =
            throw NullPointerException()
    }

    override var preparationId: String by __preparationIdDelegate
    override var targets: List<CloudSkillUploadTarget> by __targetsDelegate
    override var cloudSkillId: ULong by __cloudSkillIdDelegate
    override var targetCloudVersion: ULong? by __targetCloudVersionDelegate

    public fun asString(indent: Int = 0): String {
        // The string form, equals and hashCode all run checkRequiredFields before reading any
        // field.
        checkRequiredFields()
        // With indent = 2, the closing parenthesis gets 2 spaces and each field line gets 6; the
        // opening line is never indented.
        val spaces = " ".repeat(indent)
        val nested = " ".repeat(indent + 4)
        return buildString {
            append("UploadCloudSkillRequest(\n")
            appendLine("${nested}preparationId=${this@UploadCloudSkillRequestInternal.preparationId},")
            appendLine("${nested}targets=${this@UploadCloudSkillRequestInternal.targets},")
            appendLine("${nested}cloudSkillId=${this@UploadCloudSkillRequestInternal.cloudSkillId},")
            // An unset version prints as "<unset>" instead of its value, so unset and null can be
            // told apart in the output.
            if (this@UploadCloudSkillRequestInternal._presence.hasTargetCloudVersion) {
                appendLine("${nested}targetCloudVersion=${this@UploadCloudSkillRequestInternal.targetCloudVersion},")
            } else {
                appendLine("${nested}targetCloudVersion=<unset>,")
            }
            append(spaces, ")")
        }
    }

    public fun copyInternal(block: UploadCloudSkillRequestInternal.() -> Unit): UploadCloudSkillRequestInternal {
        // Each target is copied with copy(), so the new list does not share elements with this
        // one. The version is assigned only when present, leaving the copy's presence bit clear
        // otherwise. block runs last and can overwrite any copied value.
        val copy = UploadCloudSkillRequestInternal().apply {
            preparationId = this@UploadCloudSkillRequestInternal.preparationId
            targets = this@UploadCloudSkillRequestInternal.targets.map { it.copy() }
            cloudSkillId = this@UploadCloudSkillRequestInternal.cloudSkillId
            if (this@UploadCloudSkillRequestInternal._presence.hasTargetCloudVersion) {
                targetCloudVersion = this@UploadCloudSkillRequestInternal.targetCloudVersion
            }
            block()
        }
        // Runs after apply, so unknown fields are copied even when block changes the declared
        // ones.
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): UploadCloudSkillRequestInternal = copyInternal { }

    public object PresenceIndices {
        public const val targetCloudVersion: Int = 0
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // Requires the exact same runtime class; a subclass instance is never equal.
        if (other == null || this::class != other::class) return false
        other as UploadCloudSkillRequestInternal
        other.checkRequiredFields()
        // Comparing the masks first means a set version and an unset one are never equal. The
        // version itself is compared only when this side has it set.
        if (presenceMask != other.presenceMask) return false
        if (this.preparationId != other.preparationId) return false
        if (this.targets != other.targets) return false
        if (this.cloudSkillId != other.cloudSkillId) return false
        if (_presence.hasTargetCloudVersion && this.targetCloudVersion != other.targetCloudVersion) return false
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        var result = preparationId.hashCode()
        result = 31 * result + targets.hashCode()
        result = 31 * result + cloudSkillId.hashCode()
        // An unset version and a version set to null both add 0 to the hash.
        result = 31 * result + if (_presence.hasTargetCloudVersion) (targetCloudVersion?.hashCode() ?: 0) else 0
        return result
    }

    override fun toString(): String = asString()

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.UploadCloudSkillRequest"
    }

    public object MARSHALLER : GrpcMarshaller<UploadCloudSkillRequest> {
        override fun encode(value: UploadCloudSkillRequest, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            // The public interface is turned into the internal type before its encodeWith can be
            // called.
            val internalValue = value.asInternal()
            try {
                internalValue.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw ProtobufEncodingException(
                    "Failed to write output: ${e.message}",
                    e,
                )
            }

            // Flushed before returning, so any bytes the encoder still holds reach the buffer.
            encoder.flush()

            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): UploadCloudSkillRequest {
            // use closes the decoder whether decoding returns or throws.
            WireDecoderJvm(source).use { decoder ->
                val message = UploadCloudSkillRequestInternal()
                try {
                    UploadCloudSkillRequestInternal.decodeWith(message, decoder, null)
                } catch (cause: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(
                        cause.message ?: "Failed to decode protobuf message.",
                        cause,
                    )
                }
                // Required fields are checked only after decoding finishes, so a missing one fails
                // here rather than during the parse.
                message.checkRequiredFields()
                return message
            }
        }
    }
}

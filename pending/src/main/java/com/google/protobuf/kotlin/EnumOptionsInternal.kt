/*
 * Implements EnumOptions.Builder as a mutable message in which four optional fields each keep a
 * presence bit in presenceMask, while uninterpretedOption has no bit and is always compared and
 * copied. Each property is backed by a MsgFieldDelegate that ties it to its bit index and its
 * default. equals, hashCode, asString and copyInternal consult presenceMask, so unset fields are
 * skipped or printed as <unset>. MARSHALLER moves messages between EnumOptions and wire bytes
 * through WireEncoder and WireDecoder, and wraps codec exceptions in protobuf exceptions.
 */
package com.google.protobuf.kotlin

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.InternalPresenceObject
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.ProtoDescriptor
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder

@OptIn(InternalRpcApi::class)
internal class EnumOptionsInternal : InternalMessage(4), EnumOptions.Builder {
    @InternalRpcApi
    override val _size: Int by lazy { computeSize(this) }

    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    internal val __allowAliasDelegate: MsgFieldDelegate<Boolean?> = MsgFieldDelegate(0) { null }

    public override var allowAlias: Boolean? by __allowAliasDelegate

    internal val __deprecatedDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(1) { false }

    public override var deprecated: Boolean by __deprecatedDelegate

    internal val __deprecatedLegacyJsonFieldConflictsDelegate: MsgFieldDelegate<Boolean?> = MsgFieldDelegate(2) { null }

    public override var deprecatedLegacyJsonFieldConflicts: Boolean? by __deprecatedLegacyJsonFieldConflictsDelegate

    /**
     * An unset features field reads as the shared FeatureSetInternal.DEFAULT, not as a fresh
     * instance.
     */
    internal val __featuresDelegate: MsgFieldDelegate<FeatureSet> = MsgFieldDelegate(3) { FeatureSetInternal.DEFAULT }

    public override var features: FeatureSet by __featuresDelegate

    /**
     * No index is passed, so this list has no presence bit, and an empty list cannot be told apart
     * from an unset one.
     */
    internal val __uninterpretedOptionDelegate: MsgFieldDelegate<List<UninterpretedOption>> = MsgFieldDelegate { emptyList() }

    public override var uninterpretedOption: List<UninterpretedOption> by __uninterpretedOptionDelegate

    public override fun hashCode(): Int {
        checkRequiredFields(this)
        // An unset field adds 0, as does a set allowAlias that holds null. Each later field
        // multiplies the running value by 31, so with only deprecated set the result is 31^4 times
        // deprecated.hashCode(), plus 31 times the list hash, plus the extensions hash.
        var result = if (presenceMask[PresenceIndices.allowAlias]) allowAlias?.hashCode() ?: 0 else 0
        result = (31 * result) + if (presenceMask[PresenceIndices.deprecated]) deprecated.hashCode() else 0
        result = (31 * result) + if (presenceMask[PresenceIndices.deprecatedLegacyJsonFieldConflicts]) deprecatedLegacyJsonFieldConflicts?.hashCode() ?: 0 else 0
        result = (31 * result) + if (presenceMask[PresenceIndices.features]) features.hashCode() else 0
        result = (31 * result) + uninterpretedOption.hashCode()
        result = (31 * result) + extensionsHashCode()

        return result
    }

    public override fun equals(other: Any?): Boolean {
        checkRequiredFields(this)

        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as EnumOptionsInternal

        checkRequiredFields(other)

        // The masks are compared first, so the checks below need to test only this side's bits:
        // once the masks match, any field set here is also set on the other side.
        if (this.presenceMask != other.presenceMask) return false
        if (presenceMask[PresenceIndices.allowAlias] && this.allowAlias != other.allowAlias) return false
        if (presenceMask[PresenceIndices.deprecated] && this.deprecated != other.deprecated) return false
        if (presenceMask[PresenceIndices.deprecatedLegacyJsonFieldConflicts] && this.deprecatedLegacyJsonFieldConflicts != other.deprecatedLegacyJsonFieldConflicts) return false
        if (presenceMask[PresenceIndices.features] && this.features != other.features) return false
        if (this.uninterpretedOption != other.uninterpretedOption) return false
        if (!this.extensionsEqual(other)) return false

        return true
    }

    public override fun toString(): String = asString()

    public fun asString(indent: Int = 0): String {
        checkRequiredFields(this)

        // The opening line has no indent because the caller writes it after its own prefix, as the
        // features line does, and only the closing parenthesis uses indent0. With indent 0, fields
        // print at four spaces and the closing ')' sits at column 0.
        val indent0 = " ".repeat(indent)
        val indent1 = " ".repeat(indent + 4)

        return buildString {
            append("EnumOptions(")
            appendLine()
            if (presenceMask[PresenceIndices.allowAlias]) {
                append("${indent1}allowAlias=$allowAlias,")
                    .appendLine()
            } else {
                append("${indent1}allowAlias=<unset>,")
                    .appendLine()
            }
            if (presenceMask[PresenceIndices.deprecated]) {
                append("${indent1}deprecated=$deprecated,")
                    .appendLine()
            } else {
                append("${indent1}deprecated=<unset>,")
                    .appendLine()
            }
            if (presenceMask[PresenceIndices.deprecatedLegacyJsonFieldConflicts]) {
                append("${indent1}deprecatedLegacyJsonFieldConflicts=$deprecatedLegacyJsonFieldConflicts,")
                    .appendLine()
            } else {
                append("${indent1}deprecatedLegacyJsonFieldConflicts=<unset>,")
                    .appendLine()
            }
            if (presenceMask[PresenceIndices.features]) {
                // A nested message is printed four spaces deeper, so its fields line up below this
                // one.
                append("${indent1}features=${features.asInternal().asString(indent + 4)},")
                    .appendLine()
            } else {
                append("${indent1}features=<unset>,")
                    .appendLine()
            }
            append("${indent1}uninterpretedOption=$uninterpretedOption,")
                .appendLine()
            appendExtensions(this, indent1)

            append("$indent0)")
        }
    }

    public override fun copyInternal(): EnumOptionsInternal = copyInternal { }

    @InternalRpcApi
    public fun copyInternal(body: EnumOptionsInternal.() -> Unit): EnumOptionsInternal {
        val copy = EnumOptionsInternal()

        // Only set fields are assigned, so unset fields stay unset in the copy.
        if (presenceMask[PresenceIndices.allowAlias]) { copy.allowAlias = allowAlias }
        if (presenceMask[PresenceIndices.deprecated]) { copy.deprecated = deprecated }
        if (presenceMask[PresenceIndices.deprecatedLegacyJsonFieldConflicts]) { copy.deprecatedLegacyJsonFieldConflicts = deprecatedLegacyJsonFieldConflicts }
        // features and each list element go through copy() and are not assigned by reference.
        if (presenceMask[PresenceIndices.features]) { copy.features = features.copy() }
        copy.uninterpretedOption = uninterpretedOption.map { it.copy() }

        copy.copyExtensionsFrom(this)
        // body runs after all fields and extensions have been copied, so it can override any of
        // them before the copy is returned.
        body(copy)

        this._unknownFields.copyTo(copy._unknownFields)

        return copy
    }

    /**
     * Lets the anonymous presence object below return the outer message as _message.
     */
    private val _owner: EnumOptionsInternal = this

    @InternalRpcApi
    public val _presence: EnumOptionsPresence = object : EnumOptionsPresence, InternalPresenceObject {
        override val _message: EnumOptionsInternal
            get() = this@EnumOptionsInternal._owner

        override val hasAllowAlias: Boolean
            get() = presenceMask[PresenceIndices.allowAlias]

        override val hasDeprecated: Boolean
            get() = presenceMask[PresenceIndices.deprecated]

        override val hasDeprecatedLegacyJsonFieldConflicts: Boolean
            get() = presenceMask[PresenceIndices.deprecatedLegacyJsonFieldConflicts]

        override val hasFeatures: Boolean
            get() = presenceMask[PresenceIndices.features]

    }

    // Bit positions of the optional fields in presenceMask.
    private object PresenceIndices {
        const val allowAlias: Int = 0
        const val deprecated: Int = 1
        const val deprecatedLegacyJsonFieldConflicts: Int = 2
        const val features: Int = 3
    }

    @InternalRpcApi
    public companion object {
        /**
         * A single empty message, built on first access and shared by all callers.
         */
        public val DEFAULT: EnumOptions by lazy { EnumOptionsInternal() }
    }

    @InternalRpcApi
    internal object DESCRIPTOR : ProtoDescriptor<EnumOptions> {
        override val fullName: String = "google.protobuf.EnumOptions"
    }

    @InternalRpcApi
    internal object MARSHALLER : GrpcMarshaller<EnumOptions> {
        override fun encode(value: EnumOptions, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoder(buffer)
            val valueInternal = value.asInternal()

            try {
                // A config of any type other than ProtoConfig is passed as null. Only IOException
                // is wrapped; other exceptions propagate unchanged.
                encodeWith(valueInternal, encoder, config as? ProtoConfig)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }

            // Flushing pushes any bytes the encoder still holds into buffer before the buffer is
            // returned as the Source.
            encoder.flush()

            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): EnumOptions {
            // use closes the decoder on every exit, including when decoding throws.
            return WireDecoder(source).use { decoder ->
                if (config is ProtoConfig) {
                    // Without a ProtoConfig, the decoder keeps its own recursion limit.
                    decoder.setRecursionLimit(config.recursionLimit)
                }

                val message = EnumOptionsInternal()

                try {
                    EnumOptionsInternal.decodeWith(message, decoder, config as? ProtoConfig)
                } catch (e: InvalidProtocolBufferException) {
                    // The original exception's message is kept when present, with a generic text
                    // as fallback.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                // Required-field checks run only after decoding finishes, so a message with
                // missing fields fails here and is not returned.
                checkRequiredFields(message)

                message
            }
        }
    }
}

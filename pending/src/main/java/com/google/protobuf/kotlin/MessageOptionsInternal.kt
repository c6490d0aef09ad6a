/*
 * Holds the mutable internal form of the protobuf MessageOptions message and converts it to and
 * from wire bytes for gRPC. Each field reads and writes through a MsgFieldDelegate, and six of
 * those delegates set a bit in the inherited presenceMask when assigned. The _presence object
 * reads those bits, and hashCode, equals, asString and copyInternal consult it so that unset
 * fields are skipped, printed as <unset> or left uncopied. MARSHALLER turns instances into a byte
 * Source and back, converting low-level exceptions into the library's encoding and decoding
 * exceptions.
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

/**
 * The 6 passed to InternalMessage equals the number of entries in PresenceIndices, one bit per
 * tracked optional field.
 */
class MessageOptionsInternal: MessageOptions.Builder, InternalMessage(6) {
    @InternalRpcApi
    override val _size: Int by lazy { computeSize(this) }
    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()
    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Captured so the anonymous presence object can hand back the enclosing instance as its
     * _message.
     */
    private val _owner: MessageOptionsInternal = this

    /**
     * Delegates built with a presence index mark that bit on assignment; the lambda supplies the
     * value returned while the field is unset, here false.
     */
    internal val __messageSetWireFormatDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(PresenceIndices.messageSetWireFormat) { false }
    internal val __noStandardDescriptorAccessorDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(PresenceIndices.noStandardDescriptorAccessor) { false }
    internal val __deprecatedDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(PresenceIndices.deprecated) { false }
    /**
     * Nullable fields default to null, so a field marked present can still hold null; hashCode
     * maps that case to 0.
     */
    internal val __mapEntryDelegate: MsgFieldDelegate<Boolean?> = MsgFieldDelegate(PresenceIndices.mapEntry) { null }
    internal val __deprecatedLegacyJsonFieldConflictsDelegate: MsgFieldDelegate<Boolean?> = MsgFieldDelegate(PresenceIndices.deprecatedLegacyJsonFieldConflicts) { null }
    /**
     * When features is unset it reads as FeatureSetInternal.DEFAULT rather than null.
     */
    internal val __featuresDelegate: MsgFieldDelegate<FeatureSet> = MsgFieldDelegate(PresenceIndices.features) { FeatureSetInternal.DEFAULT }
    /**
     * Built without a presence index, so uninterpretedOption has no has-flag and is always
     * compared, hashed, printed and copied.
     */
    internal val __uninterpretedOptionDelegate: MsgFieldDelegate<List<UninterpretedOption>> = MsgFieldDelegate { listOf() }
    @InternalRpcApi
    val _presence: MessageOptionsPresence = object : MessageOptionsPresence, InternalPresenceObject {
        override val `_message`: MessageOptionsInternal get() = this@MessageOptionsInternal._owner
        override val hasMessageSetWireFormat: Boolean get() = presenceMask[PresenceIndices.messageSetWireFormat]
        override val hasNoStandardDescriptorAccessor: Boolean get() = presenceMask[PresenceIndices.noStandardDescriptorAccessor]
        override val hasDeprecated: Boolean get() = presenceMask[PresenceIndices.deprecated]
        override val hasMapEntry: Boolean get() = presenceMask[PresenceIndices.mapEntry]
        override val hasDeprecatedLegacyJsonFieldConflicts: Boolean get() = presenceMask[PresenceIndices.deprecatedLegacyJsonFieldConflicts]
        override val hasFeatures: Boolean get() = presenceMask[PresenceIndices.features]
    }

    override var messageSetWireFormat: Boolean by __messageSetWireFormatDelegate
    override var noStandardDescriptorAccessor: Boolean by __noStandardDescriptorAccessorDelegate
    override var deprecated: Boolean by __deprecatedDelegate
    override var mapEntry: Boolean? by __mapEntryDelegate
    override var deprecatedLegacyJsonFieldConflicts: Boolean? by __deprecatedLegacyJsonFieldConflictsDelegate
    override var features: FeatureSet by __featuresDelegate
    override var uninterpretedOption: List<UninterpretedOption> by __uninterpretedOptionDelegate

    /**
     * Folds the fields in declaration order with factor 31, and an unset field adds 0. Example:
     * with nothing set, an empty list (hash 1) and extension hash e, p stays 0 through six steps,
     * becomes 1, then 31 + e.
     */
    override fun hashCode(): Int {
        checkRequiredFields(this)
        var p = 0
        p = (31 * p) + (if (_presence.hasMessageSetWireFormat) messageSetWireFormat.hashCode() else 0)
        p = (31 * p) + (if (_presence.hasNoStandardDescriptorAccessor) noStandardDescriptorAccessor.hashCode() else 0)
        p = (31 * p) + (if (_presence.hasDeprecated) deprecated.hashCode() else 0)
        // The elvis covers a present-but-null value, giving 0 just like an absent field.
        p = (31 * p) + (if (_presence.hasMapEntry) mapEntry?.hashCode() ?: 0 else 0)
        p = (31 * p) + (if (_presence.hasDeprecatedLegacyJsonFieldConflicts) deprecatedLegacyJsonFieldConflicts?.hashCode() ?: 0 else 0)
        p = (31 * p) + (if (_presence.hasFeatures) features.hashCode() else 0)
        p = (31 * p) + (uninterpretedOption.hashCode())
        p = (31 * p) + (extensionsHashCode())
        return p
    }

    /**
     * Both messages pass checkRequiredFields before any field is compared.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields(this)
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MessageOptionsInternal
        checkRequiredFields(other)
        // Comparing masks first makes a field set in one message and unset in the other unequal,
        // even when the set value matches the default.
        if (presenceMask != other.presenceMask) return false
        if (_presence.hasMessageSetWireFormat && messageSetWireFormat != other.messageSetWireFormat) return false
        if (_presence.hasNoStandardDescriptorAccessor && noStandardDescriptorAccessor != other.noStandardDescriptorAccessor) return false
        if (_presence.hasDeprecated && deprecated != other.deprecated) return false
        if (_presence.hasMapEntry && mapEntry != other.mapEntry) return false
        if (_presence.hasDeprecatedLegacyJsonFieldConflicts && deprecatedLegacyJsonFieldConflicts != other.deprecatedLegacyJsonFieldConflicts) return false
        if (_presence.hasFeatures && features != other.features) return false
        if (uninterpretedOption != other.uninterpretedOption) return false
        if (!extensionsEqual(other)) return false

        return true
    }

    /**
     * Nested messages are printed with indent + 4, so each level of nesting adds four spaces.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields(this)
        val indentString = " ".repeat(indent)
        val fieldIndentString = " ".repeat(indent + 4)
        val sb = StringBuilder("MessageOptions(").appendLine()

        if (_presence.hasMessageSetWireFormat) sb.appendLine("${fieldIndentString}messageSetWireFormat=$messageSetWireFormat,") else sb.appendLine("${fieldIndentString}messageSetWireFormat=<unset>,")
        if (_presence.hasNoStandardDescriptorAccessor) sb.appendLine("${fieldIndentString}noStandardDescriptorAccessor=$noStandardDescriptorAccessor,") else sb.appendLine("${fieldIndentString}noStandardDescriptorAccessor=<unset>,")
        if (_presence.hasDeprecated) sb.appendLine("${fieldIndentString}deprecated=$deprecated,") else sb.appendLine("${fieldIndentString}deprecated=<unset>,")
        if (_presence.hasMapEntry) sb.appendLine("${fieldIndentString}mapEntry=$mapEntry,") else sb.appendLine("${fieldIndentString}mapEntry=<unset>,")
        if (_presence.hasDeprecatedLegacyJsonFieldConflicts) sb.appendLine("${fieldIndentString}deprecatedLegacyJsonFieldConflicts=$deprecatedLegacyJsonFieldConflicts,") else sb.appendLine("${fieldIndentString}deprecatedLegacyJsonFieldConflicts=<unset>,")
        // features is rendered through its internal form so that it picks up the deeper indent.
        if (_presence.hasFeatures) sb.appendLine("${fieldIndentString}features=${features.asInternal().asString(indent + 4)},") else sb.appendLine("${fieldIndentString}features=<unset>,")
        sb.appendLine("${fieldIndentString}uninterpretedOption=$uninterpretedOption,")
        appendExtensions(sb, fieldIndentString)
        // The closing parenthesis uses the caller's indent so that it lines up with the enclosing
        // field.
        sb.append("$indentString)")

        return sb.toString()
    }

    override fun toString(): String = asString()

    override fun copyInternal(): MessageOptionsInternal = copyInternal { }
    @InternalRpcApi
    fun copyInternal(body: MessageOptionsInternal.() -> Unit): MessageOptionsInternal {
        val copy = MessageOptionsInternal()

        if (_presence.hasMessageSetWireFormat) copy.messageSetWireFormat = messageSetWireFormat
        if (_presence.hasNoStandardDescriptorAccessor) copy.noStandardDescriptorAccessor = noStandardDescriptorAccessor
        if (_presence.hasDeprecated) copy.deprecated = deprecated
        if (_presence.hasMapEntry) copy.mapEntry = mapEntry
        if (_presence.hasDeprecatedLegacyJsonFieldConflicts) copy.deprecatedLegacyJsonFieldConflicts = deprecatedLegacyJsonFieldConflicts
        // features and each list element are duplicated through copy() rather than shared by
        // reference.
        if (_presence.hasFeatures) copy.features = features.copy()
        copy.uninterpretedOption = uninterpretedOption.map { it.copy() }
        copy.copyExtensionsFrom(this)

        copy.body()
        _unknownFields.copyTo(copy._unknownFields)

        return copy
    }

    @InternalRpcApi
    object DESCRIPTOR : ProtoDescriptor<MessageOptions> {
        override val `fullName`: String = "google.protobuf.MessageOptions"
    }

    @InternalRpcApi
    object MARSHALLER : GrpcMarshaller<MessageOptions> {
        /**
         * A config of any type other than ProtoConfig is passed on as null. An IOException from
         * encodeWith is rethrown as ProtobufEncodingException.
         */
        override fun encode(value: MessageOptions, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoder(buffer)
            val message = value.asInternal()

            try {
                message.encodeWith(encoder, config as? ProtoConfig)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }

            // flush writes out anything the encoder still holds before the buffer is returned as
            // the Source.
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): MessageOptions {
            // use closes the decoder on every path, including when an exception is thrown. The
            // recursion limit is set only for a ProtoConfig and before decoding starts.
            WireDecoder(source).use { decoder ->
                (config as? ProtoConfig)?.let { protoConfig ->
                    decoder.setRecursionLimit(protoConfig.recursionLimit)
                }

                val message = MessageOptionsInternal()
                try {
                    MessageOptionsInternal.decodeWith(message, decoder, config as? ProtoConfig)
                } catch (e: InvalidProtocolBufferException) {
                    // Falls back to a fixed text when the original exception has no message.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                // Runs after decoding, so a message that decodes cleanly but lacks required fields
                // still fails here.
                checkRequiredFields(message)
                return message
            }
        }
    }

    /**
     * Bit positions in presenceMask; uninterpretedOption has no entry here.
     */
    private object PresenceIndices {
        const val messageSetWireFormat = 0
        const val noStandardDescriptorAccessor = 1
        const val deprecated = 2
        const val mapEntry = 3
        const val deprecatedLegacyJsonFieldConflicts = 4
        const val features = 5
    }

    @InternalRpcApi
    companion object {
        /**
         * Created on first access and then shared by every caller, with no field marked present.
         */
        val DEFAULT: MessageOptions by lazy { MessageOptionsInternal() }
    }
}

/*
 * Implements the mutable form of the FileOptions message: twenty singular fields with presence
 * slots, one repeated uninterpretedOption list, plus extensions and retained unknown bytes. Each
 * property reads and writes through its own MsgFieldDelegate, and the presenceMask bit array
 * records which singular fields count as set. equals, hashCode, asString and copyInternal walk the
 * same slots 0 to 19 in the same order and look at a singular field only when its bit is set,
 * while the list and the extensions are always included. MARSHALLER turns a message into wire
 * bytes and back through WireEncoder and WireDecoder, wrapping library exceptions in the protobuf
 * exception types. equals, hashCode and asString each call checkRequiredFields before doing
 * anything else.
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
 * The 20 passed to InternalMessage equals the number of presence slots used below, 0 through 19,
 * one per singular field; uninterpretedOption has no slot.
 */
public class FileOptionsInternal : InternalMessage(20), FileOptions.Builder {
    /**
     * Computed on first read and then cached by lazy, so any field changed after the first read is
     * not reflected; read it only once the message is fully built.
     */
    @InternalRpcApi
    public override val _size: Int by lazy {
        computeSize(this)
    }

    /**
     * Starts null; this class never assigns it.
     */
    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Holds bytes kept apart from the known fields; copyInternal appends them into the copy's
     * buffer as its very last step.
     */
    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    /**
     * The index given to each delegate matches the PresenceIndices constant of the same field, so
     * javaPackage is slot 0 in both places.
     */
    internal val __javaPackageDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate<String?>(
        index = 0,
        default = { null },
    )

    internal val __javaOuterClassnameDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate<String?>(
        index = 1,
        default = { null },
    )

    /**
     * Non-null Boolean fields default to false, so reading an unset one yields false; only
     * hasJavaMultipleFiles can tell unset apart from an explicit false.
     */
    internal val __javaMultipleFilesDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate<Boolean>(
        index = 2,
        default = { false },
    )

    /**
     * Unlike its neighbours this Boolean is nullable and defaults to null, so reading it while
     * unset returns null rather than false.
     */
    internal val __javaGenerateEqualsAndHashDelegate: MsgFieldDelegate<Boolean?> = MsgFieldDelegate<Boolean?>(
        index = 3,
        default = { null },
    )

    internal val __javaStringCheckUtf8Delegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate<Boolean>(
        index = 4,
        default = { false },
    )

    /**
     * An unset optimizeFor reads as SPEED, not null.
     */
    internal val __optimizeForDelegate: MsgFieldDelegate<FileOptions.OptimizeMode> = MsgFieldDelegate<FileOptions.OptimizeMode>(
        index = 5,
        default = { FileOptions.OptimizeMode.SPEED },
    )

    internal val __goPackageDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate<String?>(
        index = 6,
        default = { null },
    )

    internal val __ccGenericServicesDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate<Boolean>(
        index = 7,
        default = { false },
    )

    internal val __javaGenericServicesDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate<Boolean>(
        index = 8,
        default = { false },
    )

    internal val __pyGenericServicesDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate<Boolean>(
        index = 9,
        default = { false },
    )

    internal val __deprecatedDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate<Boolean>(
        index = 10,
        default = { false },
    )

    /**
     * The only Boolean here whose default is true, so an unset ccEnableArenas reads as true.
     */
    internal val __ccEnableArenasDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate<Boolean>(
        index = 11,
        default = { true },
    )

    internal val __objcClassPrefixDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate<String?>(
        index = 12,
        default = { null },
    )

    internal val __csharpNamespaceDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate<String?>(
        index = 13,
        default = { null },
    )

    internal val __swiftPrefixDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate<String?>(
        index = 14,
        default = { null },
    )

    internal val __phpClassPrefixDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate<String?>(
        index = 15,
        default = { null },
    )

    internal val __phpNamespaceDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate<String?>(
        index = 16,
        default = { null },
    )

    internal val __phpMetadataNamespaceDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate<String?>(
        index = 17,
        default = { null },
    )

    internal val __rubyPackageDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate<String?>(
        index = 18,
        default = { null },
    )

    /**
     * An unset features field reads as the shared FeatureSetInternal.DEFAULT instance rather than
     * null.
     */
    internal val __featuresDelegate: MsgFieldDelegate<FeatureSet> = MsgFieldDelegate<FeatureSet>(
        index = 19,
        default = { FeatureSetInternal.DEFAULT },
    )

    /**
     * Has no index because the repeated field has no presence slot; it defaults to an empty list
     * and is always compared, hashed, printed and copied.
     */
    internal val __uninterpretedOptionDelegate: MsgFieldDelegate<List<UninterpretedOption>> = MsgFieldDelegate<List<UninterpretedOption>>(
        default = { listOf() },
    )

    /**
     * Inside the object expression below, this names the presence object itself, so this alias is
     * what lets _message return the enclosing message.
     */
    private val _owner: FileOptionsInternal = this

    /**
     * Each has-property reads presenceMask at its PresenceIndices slot; no has-property exists for
     * uninterpretedOption, since it has no slot.
     */
    @InternalRpcApi
    public val _presence: FileOptionsPresence = object : FileOptionsPresence, InternalPresenceObject {
        public override val _message: FileOptionsInternal
            get() = _owner

        public override val hasJavaPackage: Boolean
            get() = presenceMask[PresenceIndices.javaPackage]

        public override val hasJavaOuterClassname: Boolean
            get() = presenceMask[PresenceIndices.javaOuterClassname]

        public override val hasJavaMultipleFiles: Boolean
            get() = presenceMask[PresenceIndices.javaMultipleFiles]

        public override val hasJavaGenerateEqualsAndHash: Boolean
            get() = presenceMask[PresenceIndices.javaGenerateEqualsAndHash]

        public override val hasJavaStringCheckUtf8: Boolean
            get() = presenceMask[PresenceIndices.javaStringCheckUtf8]

        public override val hasOptimizeFor: Boolean
            get() = presenceMask[PresenceIndices.optimizeFor]

        public override val hasGoPackage: Boolean
            get() = presenceMask[PresenceIndices.goPackage]

        public override val hasCcGenericServices: Boolean
            get() = presenceMask[PresenceIndices.ccGenericServices]

        public override val hasJavaGenericServices: Boolean
            get() = presenceMask[PresenceIndices.javaGenericServices]

        public override val hasPyGenericServices: Boolean
            get() = presenceMask[PresenceIndices.pyGenericServices]

        public override val hasDeprecated: Boolean
            get() = presenceMask[PresenceIndices.deprecated]

        public override val hasCcEnableArenas: Boolean
            get() = presenceMask[PresenceIndices.ccEnableArenas]

        public override val hasObjcClassPrefix: Boolean
            get() = presenceMask[PresenceIndices.objcClassPrefix]

        public override val hasCsharpNamespace: Boolean
            get() = presenceMask[PresenceIndices.csharpNamespace]

        public override val hasSwiftPrefix: Boolean
            get() = presenceMask[PresenceIndices.swiftPrefix]

        public override val hasPhpClassPrefix: Boolean
            get() = presenceMask[PresenceIndices.phpClassPrefix]

        public override val hasPhpNamespace: Boolean
            get() = presenceMask[PresenceIndices.phpNamespace]

        public override val hasPhpMetadataNamespace: Boolean
            get() = presenceMask[PresenceIndices.phpMetadataNamespace]

        public override val hasRubyPackage: Boolean
            get() = presenceMask[PresenceIndices.rubyPackage]

        public override val hasFeatures: Boolean
            get() = presenceMask[PresenceIndices.features]
    }

    /**
     * All field properties get and set through their delegate declared above, so defaults and
     * indices live in the delegate, not here.
     */
    public override var javaPackage: String? by __javaPackageDelegate

    public override var javaOuterClassname: String? by __javaOuterClassnameDelegate

    public override var javaMultipleFiles: Boolean by __javaMultipleFilesDelegate

    public override var javaGenerateEqualsAndHash: Boolean? by __javaGenerateEqualsAndHashDelegate

    public override var javaStringCheckUtf8: Boolean by __javaStringCheckUtf8Delegate

    public override var optimizeFor: FileOptions.OptimizeMode by __optimizeForDelegate

    public override var goPackage: String? by __goPackageDelegate

    public override var ccGenericServices: Boolean by __ccGenericServicesDelegate

    public override var javaGenericServices: Boolean by __javaGenericServicesDelegate

    public override var pyGenericServices: Boolean by __pyGenericServicesDelegate

    public override var deprecated: Boolean by __deprecatedDelegate

    public override var ccEnableArenas: Boolean by __ccEnableArenasDelegate

    public override var objcClassPrefix: String? by __objcClassPrefixDelegate

    public override var csharpNamespace: String? by __csharpNamespaceDelegate

    public override var swiftPrefix: String? by __swiftPrefixDelegate

    public override var phpClassPrefix: String? by __phpClassPrefixDelegate

    public override var phpNamespace: String? by __phpNamespaceDelegate

    public override var phpMetadataNamespace: String? by __phpMetadataNamespaceDelegate

    public override var rubyPackage: String? by __rubyPackageDelegate

    public override var features: FeatureSet by __featuresDelegate

    public override var uninterpretedOption: List<UninterpretedOption> by __uninterpretedOptionDelegate

    /**
     * Both messages are checked with checkRequiredFields before any comparison, so even comparing
     * a message with itself runs the check first.
     */
    public override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // FileOptionsInternal.
        if (other == null || this::class != other::class) return false
        other as FileOptionsInternal
        other.checkRequiredFields()
        // Masks are compared first; once they match, a field is compared only where its bit is
        // set, so two messages with the same unset field are equal whatever that field reads as.
        return when {
            presenceMask != other.presenceMask -> false
            presenceMask[0] && javaPackage != other.javaPackage -> false
            presenceMask[1] && javaOuterClassname != other.javaOuterClassname -> false
            presenceMask[2] && javaMultipleFiles != other.javaMultipleFiles -> false
            presenceMask[3] && javaGenerateEqualsAndHash != other.javaGenerateEqualsAndHash -> false
            presenceMask[4] && javaStringCheckUtf8 != other.javaStringCheckUtf8 -> false
            presenceMask[5] && optimizeFor != other.optimizeFor -> false
            presenceMask[6] && goPackage != other.goPackage -> false
            presenceMask[7] && ccGenericServices != other.ccGenericServices -> false
            presenceMask[8] && javaGenericServices != other.javaGenericServices -> false
            presenceMask[9] && pyGenericServices != other.pyGenericServices -> false
            presenceMask[10] && deprecated != other.deprecated -> false
            presenceMask[11] && ccEnableArenas != other.ccEnableArenas -> false
            presenceMask[12] && objcClassPrefix != other.objcClassPrefix -> false
            presenceMask[13] && csharpNamespace != other.csharpNamespace -> false
            presenceMask[14] && swiftPrefix != other.swiftPrefix -> false
            presenceMask[15] && phpClassPrefix != other.phpClassPrefix -> false
            presenceMask[16] && phpNamespace != other.phpNamespace -> false
            presenceMask[17] && phpMetadataNamespace != other.phpMetadataNamespace -> false
            presenceMask[18] && rubyPackage != other.rubyPackage -> false
            presenceMask[19] && features != other.features -> false
            // The repeated field is compared without a presence check, element by element through
            // List equality.
            uninterpretedOption != other.uninterpretedOption -> false
            // Extensions are compared last and only after every declared field matched.
            !extensionsEqual(other) -> false
            else -> true
        }
    }

    /**
     * Mirrors equals: unset fields contribute 0, so messages equal under equals give the same
     * hash; a set field holding null also contributes 0, since hashCode on null is 0.
     */
    public override fun hashCode(): Int {
        this.checkRequiredFields()
        var result = if (presenceMask[0]) javaPackage.hashCode() else 0
        result = 31 * result + (if (presenceMask[1]) javaOuterClassname.hashCode() else 0)
        result = 31 * result + (if (presenceMask[2]) javaMultipleFiles.hashCode() else 0)
        result = 31 * result + (if (presenceMask[3]) javaGenerateEqualsAndHash.hashCode() else 0)
        result = 31 * result + (if (presenceMask[4]) javaStringCheckUtf8.hashCode() else 0)
        result = 31 * result + (if (presenceMask[5]) optimizeFor.hashCode() else 0)
        result = 31 * result + (if (presenceMask[6]) goPackage.hashCode() else 0)
        result = 31 * result + (if (presenceMask[7]) ccGenericServices.hashCode() else 0)
        result = 31 * result + (if (presenceMask[8]) javaGenericServices.hashCode() else 0)
        result = 31 * result + (if (presenceMask[9]) pyGenericServices.hashCode() else 0)
        result = 31 * result + (if (presenceMask[10]) deprecated.hashCode() else 0)
        result = 31 * result + (if (presenceMask[11]) ccEnableArenas.hashCode() else 0)
        result = 31 * result + (if (presenceMask[12]) objcClassPrefix.hashCode() else 0)
        result = 31 * result + (if (presenceMask[13]) csharpNamespace.hashCode() else 0)
        result = 31 * result + (if (presenceMask[14]) swiftPrefix.hashCode() else 0)
        result = 31 * result + (if (presenceMask[15]) phpClassPrefix.hashCode() else 0)
        result = 31 * result + (if (presenceMask[16]) phpNamespace.hashCode() else 0)
        result = 31 * result + (if (presenceMask[17]) phpMetadataNamespace.hashCode() else 0)
        result = 31 * result + (if (presenceMask[18]) rubyPackage.hashCode() else 0)
        result = 31 * result + (if (presenceMask[19]) features.hashCode() else 0)
        // Example: with every bit clear, result stays 0 through slot 19, this step gives 31*0 + 1
        // = 1 for an empty list, and the next step yields 31 plus the extensions hash.
        result = 31 * result + uninterpretedOption.hashCode()
        result = 31 * result + extensionsHashCode()
        return result
    }

    /**
     * Same text as asString with zero indentation.
     */
    public override fun toString(): String = asString()

    /**
     * indent is the number of spaces before the closing parenthesis; each field line gets indent +
     * 4, so at indent 0 fields start after 4 spaces.
     */
    public fun asString(indent: Int = 0): String {
        this.checkRequiredFields()
        val indentString = " ".repeat(indent)
        val innerIndentString = " ".repeat(indent + 4)
        return buildString {
            // The opening line carries no indentation because a nested call's output follows
            // "features=" on the parent's line.
            appendLine("FileOptions(")
            // javaPackage
            if (presenceMask[0]) {
                appendLine(innerIndentString + "javaPackage=${javaPackage},")
            } else {
                appendLine(innerIndentString + "javaPackage=<unset>,")
            }
            // javaOuterClassname
            if (presenceMask[1]) {
                appendLine(innerIndentString + "javaOuterClassname=${javaOuterClassname},")
            } else {
                appendLine(innerIndentString + "javaOuterClassname=<unset>,")
            }
            // javaMultipleFiles
            if (presenceMask[2]) {
                appendLine(innerIndentString + "javaMultipleFiles=${javaMultipleFiles},")
            } else {
                appendLine(innerIndentString + "javaMultipleFiles=<unset>,")
            }
            // javaGenerateEqualsAndHash
            if (presenceMask[3]) {
                appendLine(innerIndentString + "javaGenerateEqualsAndHash=${javaGenerateEqualsAndHash},")
            } else {
                appendLine(innerIndentString + "javaGenerateEqualsAndHash=<unset>,")
            }
            // javaStringCheckUtf8
            if (presenceMask[4]) {
                appendLine(innerIndentString + "javaStringCheckUtf8=${javaStringCheckUtf8},")
            } else {
                appendLine(innerIndentString + "javaStringCheckUtf8=<unset>,")
            }
            // optimizeFor
            if (presenceMask[5]) {
                appendLine(innerIndentString + "optimizeFor=${optimizeFor},")
            } else {
                appendLine(innerIndentString + "optimizeFor=<unset>,")
            }
            // goPackage
            if (presenceMask[6]) {
                appendLine(innerIndentString + "goPackage=${goPackage},")
            } else {
                appendLine(innerIndentString + "goPackage=<unset>,")
            }
            // ccGenericServices
            if (presenceMask[7]) {
                appendLine(innerIndentString + "ccGenericServices=${ccGenericServices},")
            } else {
                appendLine(innerIndentString + "ccGenericServices=<unset>,")
            }
            // javaGenericServices
            if (presenceMask[8]) {
                appendLine(innerIndentString + "javaGenericServices=${javaGenericServices},")
            } else {
                appendLine(innerIndentString + "javaGenericServices=<unset>,")
            }
            // pyGenericServices
            if (presenceMask[9]) {
                appendLine(innerIndentString + "pyGenericServices=${pyGenericServices},")
            } else {
                appendLine(innerIndentString + "pyGenericServices=<unset>,")
            }
            // deprecated
            if (presenceMask[10]) {
                appendLine(innerIndentString + "deprecated=${deprecated},")
            } else {
                appendLine(innerIndentString + "deprecated=<unset>,")
            }
            // ccEnableArenas
            if (presenceMask[11]) {
                appendLine(innerIndentString + "ccEnableArenas=${ccEnableArenas},")
            } else {
                appendLine(innerIndentString + "ccEnableArenas=<unset>,")
            }
            // objcClassPrefix
            if (presenceMask[12]) {
                appendLine(innerIndentString + "objcClassPrefix=${objcClassPrefix},")
            } else {
                appendLine(innerIndentString + "objcClassPrefix=<unset>,")
            }
            // csharpNamespace
            if (presenceMask[13]) {
                appendLine(innerIndentString + "csharpNamespace=${csharpNamespace},")
            } else {
                appendLine(innerIndentString + "csharpNamespace=<unset>,")
            }
            // swiftPrefix
            if (presenceMask[14]) {
                appendLine(innerIndentString + "swiftPrefix=${swiftPrefix},")
            } else {
                appendLine(innerIndentString + "swiftPrefix=<unset>,")
            }
            // phpClassPrefix
            if (presenceMask[15]) {
                appendLine(innerIndentString + "phpClassPrefix=${phpClassPrefix},")
            } else {
                appendLine(innerIndentString + "phpClassPrefix=<unset>,")
            }
            // phpNamespace
            if (presenceMask[16]) {
                appendLine(innerIndentString + "phpNamespace=${phpNamespace},")
            } else {
                appendLine(innerIndentString + "phpNamespace=<unset>,")
            }
            // phpMetadataNamespace
            if (presenceMask[17]) {
                appendLine(innerIndentString + "phpMetadataNamespace=${phpMetadataNamespace},")
            } else {
                appendLine(innerIndentString + "phpMetadataNamespace=<unset>,")
            }
            // rubyPackage
            if (presenceMask[18]) {
                appendLine(innerIndentString + "rubyPackage=${rubyPackage},")
            } else {
                appendLine(innerIndentString + "rubyPackage=<unset>,")
            }
            // features
            if (presenceMask[19]) {
                // The nested message is rendered with indent + 4, so at top level its fields sit 8
                // spaces in and its closing parenthesis lines up with this field line at 4.
                appendLine(innerIndentString + "features=${features.asInternal().asString(indent + 4)},")
            } else {
                appendLine(innerIndentString + "features=<unset>,")
            }
            // The list is printed with its default toString and is never shown as unset; an empty
            // list prints as [].
            appendLine(innerIndentString + "uninterpretedOption=${uninterpretedOption},")
            appendExtensions(innerIndentString)
            // No trailing newline after the closing parenthesis, so a parent can append its comma
            // straight after it.
            append(indentString + ")")
        }
    }

    /**
     * Copy with no overrides; see the overload below for the copy order.
     */
    public override fun copyInternal(): FileOptionsInternal = copyInternal {}

    /**
     * Builds a new instance and copies into it; fields whose source bit is clear are not assigned
     * and keep the new instance's defaults.
     */
    @InternalRpcApi
    public fun copyInternal(body: FileOptionsInternal.() -> Unit): FileOptionsInternal = FileOptionsInternal().apply {
        // Inside apply, this is the new copy, so the source message must be named explicitly.
        val source = this@FileOptionsInternal
        if (source.presenceMask[0]) javaPackage = source.javaPackage
        if (source.presenceMask[1]) javaOuterClassname = source.javaOuterClassname
        if (source.presenceMask[2]) javaMultipleFiles = source.javaMultipleFiles
        if (source.presenceMask[3]) javaGenerateEqualsAndHash = source.javaGenerateEqualsAndHash
        if (source.presenceMask[4]) javaStringCheckUtf8 = source.javaStringCheckUtf8
        if (source.presenceMask[5]) optimizeFor = source.optimizeFor
        if (source.presenceMask[6]) goPackage = source.goPackage
        if (source.presenceMask[7]) ccGenericServices = source.ccGenericServices
        if (source.presenceMask[8]) javaGenericServices = source.javaGenericServices
        if (source.presenceMask[9]) pyGenericServices = source.pyGenericServices
        if (source.presenceMask[10]) deprecated = source.deprecated
        if (source.presenceMask[11]) ccEnableArenas = source.ccEnableArenas
        if (source.presenceMask[12]) objcClassPrefix = source.objcClassPrefix
        if (source.presenceMask[13]) csharpNamespace = source.csharpNamespace
        if (source.presenceMask[14]) swiftPrefix = source.swiftPrefix
        if (source.presenceMask[15]) phpClassPrefix = source.phpClassPrefix
        if (source.presenceMask[16]) phpNamespace = source.phpNamespace
        if (source.presenceMask[17]) phpMetadataNamespace = source.phpMetadataNamespace
        if (source.presenceMask[18]) rubyPackage = source.rubyPackage
        // features is copied with copy() instead of being shared, so changing the copy's nested
        // message leaves the source alone.
        if (source.presenceMask[19]) features = source.features.copy()
        // Each list element is copied too; the copy gets a new list even when the source list is
        // empty.
        uninterpretedOption = source.uninterpretedOption.map { it.copy() }
        copyExtensionsFrom(source)
        // body runs after all declared fields and extensions are copied, so any value it assigns
        // overrides the copied one.
        body()
        // Unknown bytes are appended after body runs, so body cannot see or clear them on the new
        // copy.
        source._unknownFields.copyTo(_unknownFields)
    }

    /**
     * DEFAULT is one shared empty instance, created on first access and reused afterwards.
     */
    @InternalRpcApi
    public companion object {
        public val DEFAULT: FileOptions by lazy {
            FileOptionsInternal()
        }
    }

    /**
     * Exposes the fully qualified protobuf type name of this message.
     */
    @InternalRpcApi
    public object DESCRIPTOR : ProtoDescriptor<FileOptions> {
        public override val fullName: String = "google.protobuf.FileOptions"
    }

    /**
     * Converts between FileOptions values and wire-format byte streams.
     */
    @InternalRpcApi
    public object MARSHALLER : GrpcMarshaller<FileOptions> {
        /**
         * Serialises into a fresh Buffer; a config that is not a ProtoConfig is passed on as null.
         */
        public override fun encode(value: FileOptions, config: GrpcMarshallerConfig): Source {
            val buffer: Buffer = Buffer()
            val encoder: WireEncoder = WireEncoder(buffer)
            val message = value.asInternal()
            try {
                // Only IOException is wrapped in ProtobufEncodingException; other exceptions pass
                // through unchanged.
                message.encodeWith(encoder, config as? ProtoConfig)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }
            // Flushing before returning makes sure every byte the encoder still holds has reached
            // the buffer.
            encoder.flush()
            return buffer
        }

        /**
         * use closes the decoder whether decoding succeeds or throws.
         */
        public override fun decode(source: Source, config: GrpcMarshallerConfig): FileOptions =
            WireDecoder(source).use { decoder ->
                if (config is ProtoConfig) {
                    // The recursion limit is taken from the config only when it is a ProtoConfig;
                    // otherwise the decoder keeps its own value.
                    decoder.recursionLimit = config.recursionLimit
                }
                val instance = FileOptionsInternal()
                try {
                    // Fields are decoded into a fresh, empty instance; a non-ProtoConfig config
                    // reaches decodeWith as null.
                    FileOptionsInternal.decodeWith(instance, decoder, config as? ProtoConfig)
                } catch (e: InvalidProtocolBufferException) {
                    // The original message is kept when present, with a fixed fallback text
                    // otherwise, and the original exception stays attached as the cause.
                    throw ProtobufDecodingException(
                        message = e.message ?: "Failed to decode protobuf message.",
                        cause = e,
                    )
                }
                // checkRequiredFields runs after decoding, so a message that fails it makes decode
                // throw instead of returning an incomplete result.
                instance.apply { checkRequiredFields() }
            }
    }

    /**
     * These slot numbers must agree with the delegate indices and with the literal slots in
     * equals, hashCode, asString and copyInternal; renumbering one field means changing it in all
     * of these places.
     */
    @OptIn(InternalRpcApi::class)
    private object PresenceIndices {
        public const val javaPackage: Int = 0

        public const val javaOuterClassname: Int = 1

        public const val javaMultipleFiles: Int = 2

        public const val javaGenerateEqualsAndHash: Int = 3

        public const val javaStringCheckUtf8: Int = 4

        public const val optimizeFor: Int = 5

        public const val goPackage: Int = 6

        public const val ccGenericServices: Int = 7

        public const val javaGenericServices: Int = 8

        public const val pyGenericServices: Int = 9

        public const val deprecated: Int = 10

        public const val ccEnableArenas: Int = 11

        public const val objcClassPrefix: Int = 12

        public const val csharpNamespace: Int = 13

        public const val swiftPrefix: Int = 14

        public const val phpClassPrefix: Int = 15

        public const val phpNamespace: Int = 16

        public const val phpMetadataNamespace: Int = 17

        public const val rubyPackage: Int = 18

        public const val features: Int = 19
    }
}

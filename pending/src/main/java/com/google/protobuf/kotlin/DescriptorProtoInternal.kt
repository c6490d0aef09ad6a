/*
 * Holds the mutable in-memory form of the protobuf message google.protobuf.DescriptorProto and of
 * its nested messages ExtensionRange and ReservedRange, each class also acting as its own Builder.
 * Field values live in MsgFieldDelegate instances. Fields with explicit presence get an index into
 * presenceMask, which equals, hashCode, asString and copyInternal read so that an unset field is
 * told apart from one holding its default. Repeated fields carry no index and always take part. In
 * each class, MARSHALLER decodes a Source through WireDecoder, decodeWith and checkRequiredFields,
 * and encodes through asInternal, encodeWith and WireEncoder into a Buffer, rewrapping library
 * exceptions as protobuf decoding or encoding exceptions.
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
 * The 0x3 passed to InternalMessage equals the number of entries in PresenceIndices below (name,
 * options, visibility).
 */
@kotlin.Suppress("REDUNDANT_VISIBILITY_MODIFIER")
public class DescriptorProtoInternal : InternalMessage(0x3), DescriptorProto.Builder {
    @InternalRpcApi
    public companion object {
        /**
         * Built on first access and then shared; it is a plain instance with nothing assigned, so
         * every field reads its delegate default.
         */
        public val DEFAULT: DescriptorProto by lazy { DescriptorProtoInternal() }
    }

    /**
     * Positions in presenceMask for the fields with explicit presence; a field's delegate and its
     * has-getter in _presence must use the same index, or the getter would report a different
     * field.
     */
    private object PresenceIndices {
        const val name: Int = 0x0

        const val options: Int = 0x1

        const val visibility: Int = 0x2
    }

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed by computeSize on first read and then cached by lazy, so assignments made after
     * that first read leave the cached size unchanged.
     */
    @InternalRpcApi
    override val _size: Int by lazy { computeSize(this) }

    /**
     * Each instance owns a separate empty Buffer; copyInternal copies these bytes into the copy's
     * own buffer.
     */
    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    /**
     * Carries a presence index and defaults to null, so reading name while unset returns null.
     */
    internal val __nameDelegate = MsgFieldDelegate<String?>(PresenceIndices.name) { null }

    /**
     * Repeated-field delegates take no presence index and default to an empty list, which is why
     * equals, hashCode and copyInternal handle them without a presence check.
     */
    internal val __fieldDelegate = MsgFieldDelegate<List<FieldDescriptorProto>> { listOf() }

    internal val __extensionDelegate = MsgFieldDelegate<List<FieldDescriptorProto>> { listOf() }

    internal val __nestedTypeDelegate = MsgFieldDelegate<List<DescriptorProto>> { listOf() }

    internal val __enumTypeDelegate = MsgFieldDelegate<List<EnumDescriptorProto>> { listOf() }

    internal val __extensionRangeDelegate = MsgFieldDelegate<List<DescriptorProto.ExtensionRange>> { listOf() }

    internal val __oneofDeclDelegate = MsgFieldDelegate<List<OneofDescriptorProto>> { listOf() }

    /**
     * Unlike name and visibility, an unset options reads as the shared
     * MessageOptionsInternal.DEFAULT rather than null, so only hasOptions tells unset from set.
     */
    internal val __optionsDelegate = MsgFieldDelegate(PresenceIndices.options) { MessageOptionsInternal.DEFAULT }

    internal val __reservedRangeDelegate = MsgFieldDelegate<List<DescriptorProto.ReservedRange>> { listOf() }

    internal val __reservedNameDelegate = MsgFieldDelegate<List<String>> { listOf() }

    internal val __visibilityDelegate = MsgFieldDelegate<SymbolVisibility?>(PresenceIndices.visibility) { null }

    /**
     * The delegates above are internal rather than private, so code elsewhere in the module can
     * reach a field's delegate directly instead of going through these properties.
     */
    public override var name: String? by __nameDelegate

    public override var field: List<FieldDescriptorProto> by __fieldDelegate

    public override var extension: List<FieldDescriptorProto> by __extensionDelegate

    public override var nestedType: List<DescriptorProto> by __nestedTypeDelegate

    public override var enumType: List<EnumDescriptorProto> by __enumTypeDelegate

    public override var extensionRange: List<DescriptorProto.ExtensionRange> by __extensionRangeDelegate

    public override var oneofDecl: List<OneofDescriptorProto> by __oneofDeclDelegate

    public override var options: MessageOptions by __optionsDelegate

    public override var reservedRange: List<DescriptorProto.ReservedRange> by __reservedRangeDelegate

    public override var reservedName: List<String> by __reservedNameDelegate

    public override var visibility: SymbolVisibility? by __visibilityDelegate

    /**
     * Needed because inside the object expression below, this refers to that object, not to the
     * message.
     */
    private val _owner = this

    /**
     * Each has-getter reads presenceMask when called, so it reflects assignments made after
     * _presence was created.
     */
    @InternalRpcApi
    public val _presence: DescriptorProtoPresence = object : DescriptorProtoPresence, InternalPresenceObject {
        public override val `_message`: DescriptorProtoInternal
            get() = _owner

        public override val hasName: Boolean
            get() = presenceMask[PresenceIndices.name]

        public override val hasOptions: Boolean
            get() = presenceMask[PresenceIndices.options]

        public override val hasVisibility: Boolean
            get() = presenceMask[PresenceIndices.visibility]
    }

    /**
     * Present-only fields add their hash when their bit is set and 0 otherwise; repeated fields
     * always add List.hashCode. Each step multiplies the running result by 31 before adding, so
     * field order matters.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = if (presenceMask[PresenceIndices.name]) name?.hashCode() ?: 0 else 0
        result = 31 * result + field.hashCode()
        result = 31 * result + extension.hashCode()
        result = 31 * result + nestedType.hashCode()
        result = 31 * result + enumType.hashCode()
        result = 31 * result + extensionRange.hashCode()
        result = 31 * result + oneofDecl.hashCode()
        result = 31 * result + (if (presenceMask[PresenceIndices.options]) options.hashCode() else 0)
        result = 31 * result + reservedRange.hashCode()
        result = 31 * result + reservedName.hashCode()
        result = 31 * result + if (presenceMask[PresenceIndices.visibility]) visibility?.hashCode() ?: 0 else 0
        return result
    }

    /**
     * Compares presence first, then each field, so two messages are equal only when the same
     * fields are set and those fields, plus every repeated field, match.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }
        val other2 = (other as DescriptorProtoInternal)
        other2.checkRequiredFields()
        // A field set to its default and the same field left unset give different masks, so such
        // messages are unequal even though the getters return equal values.
        if (presenceMask != other2.presenceMask) {
            return false
        }
        // The masks already match at this point, so checking this side's bit alone means both
        // sides have name set.
        if (presenceMask[PresenceIndices.name] && name != other2.name) {
            return false
        }
        // List equality compares element by element in order, so the same items in a different
        // order are unequal.
        if (field != other2.field) {
            return false
        }
        if (extension != other2.extension) {
            return false
        }
        if (nestedType != other2.nestedType) {
            return false
        }
        if (enumType != other2.enumType) {
            return false
        }
        if (extensionRange != other2.extensionRange) {
            return false
        }
        if (oneofDecl != other2.oneofDecl) {
            return false
        }
        if (presenceMask[PresenceIndices.options] && options != other2.options) {
            return false
        }
        if (reservedRange != other2.reservedRange) {
            return false
        }
        if (reservedName != other2.reservedName) {
            return false
        }
        if (presenceMask[PresenceIndices.visibility] && visibility != other2.visibility) {
            return false
        }
        return true
    }

    /**
     * Uses indent 0, so the opening line has no leading spaces.
     */
    public override fun toString(): String {
        return asString()
    }

    /**
     * Writes one field per line at indent + 4 spaces, with unset presence fields shown as <unset>,
     * and puts the closing parenthesis at indent spaces. Repeated fields go through the list's own
     * toString, so their elements do not get this indentation.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentation = " ".repeat(indent)
        val innerIndentation = " ".repeat(indent + 4)
        return buildString {
            append("DescriptorProto(")
            append('\n')
            if (presenceMask[PresenceIndices.name]) {
                append(innerIndentation + "name=" + name + ",")
            } else {
                append(innerIndentation + "name=<unset>,")
            }
            append('\n')
            append(innerIndentation + "field=" + field + ",")
            append('\n')
            append(innerIndentation + "extension=" + extension + ",")
            append('\n')
            append(innerIndentation + "nestedType=" + nestedType + ",")
            append('\n')
            append(innerIndentation + "enumType=" + enumType + ",")
            append('\n')
            append(innerIndentation + "extensionRange=" + extensionRange + ",")
            append('\n')
            append(innerIndentation + "oneofDecl=" + oneofDecl + ",")
            append('\n')
            if (presenceMask[PresenceIndices.options]) {
                // The nested options block is rendered at indent + 4, so its closing parenthesis
                // lines up with this field's line.
                append(innerIndentation + "options=" + options.asInternal().asString(indent + 4) + ",")
            } else {
                append(innerIndentation + "options=<unset>,")
            }
            append('\n')
            append(innerIndentation + "reservedRange=" + reservedRange + ",")
            append('\n')
            append(innerIndentation + "reservedName=" + reservedName + ",")
            append('\n')
            if (presenceMask[PresenceIndices.visibility]) {
                append(innerIndentation + "visibility=" + visibility + ",")
            } else {
                append(innerIndentation + "visibility=<unset>,")
            }
            append('\n')
            append(indentation + ")")
        }
    }

    /**
     * Passes an empty body, giving a plain copy with no overrides.
     */
    override fun copyInternal(): DescriptorProtoInternal {
        return copyInternal {
        }
    }

    /**
     * Creates a new instance, copies set presence fields and all repeated fields, runs body on the
     * copy, then copies unknown fields. Presence fields unset here are not assigned, so they keep
     * their defaults in the copy.
     */
    @InternalRpcApi
    public fun copyInternal(body: DescriptorProtoInternal.() -> Unit): DescriptorProtoInternal {
        return DescriptorProtoInternal().also { copy ->
            if (presenceMask[PresenceIndices.name]) {
                copy.name = name
            }
            // Each element is replaced by its copy(), so the new list does not hold the same
            // element objects as this message.
            copy.field = field.map { value -> value.copy() }
            copy.extension = extension.map { value -> value.copy() }
            copy.nestedType = nestedType.map { value -> value.copy() }
            copy.enumType = enumType.map { value -> value.copy() }
            copy.extensionRange = extensionRange.map { value -> value.copy() }
            copy.oneofDecl = oneofDecl.map { value -> value.copy() }
            if (presenceMask[PresenceIndices.options]) {
                copy.options = options.copy()
            }
            copy.reservedRange = reservedRange.map { value -> value.copy() }
            // Strings are immutable, so the new list reuses the same String objects.
            copy.reservedName = reservedName.map { value -> value }
            if (presenceMask[PresenceIndices.visibility]) {
                copy.visibility = visibility
            }
            // Runs after every field is copied, so any assignment in body overrides the copied
            // value.
            copy.body()
            // kotlinx.io Buffer.copyTo leaves this buffer's bytes in place while appending them to
            // the copy's buffer.
            _unknownFields.copyTo(copy._unknownFields)
        }
    }

    /**
     * Gives the fully qualified protobuf type name; nested types below join their names with a
     * dot.
     */
    @InternalRpcApi
    public object DESCRIPTOR : ProtoDescriptor<DescriptorProto> {
        public override val fullName: String = "google.protobuf.DescriptorProto"
    }

    /**
     * Follows the same pattern as the outer class with three presence fields (start, end,
     * options), matching the 0x3 passed to InternalMessage. Because it has no repeated fields,
     * every field is presence-checked.
     */
    public class ExtensionRangeInternal : InternalMessage(0x3), DescriptorProto.ExtensionRange.Builder {
        @InternalRpcApi
        public companion object {
            public val DEFAULT: DescriptorProto.ExtensionRange by lazy { ExtensionRangeInternal() }
        }

        private object PresenceIndices {
            const val start: Int = 0x0

            const val end: Int = 0x1

            const val options: Int = 0x2
        }

        @InternalRpcApi
        internal var _unknownFieldsEncoder: WireEncoder? = null

        @InternalRpcApi
        override val _size: Int by lazy { computeSize(this) }

        @InternalRpcApi
        override val _unknownFields: Buffer = Buffer()

        internal val __startDelegate = MsgFieldDelegate<Int?>(PresenceIndices.start) { null }

        internal val __endDelegate = MsgFieldDelegate<Int?>(PresenceIndices.end) { null }

        /**
         * An unset options reads as the shared ExtensionRangeOptionsInternal.DEFAULT rather than
         * null.
         */
        internal val __optionsDelegate = MsgFieldDelegate(PresenceIndices.options) { ExtensionRangeOptionsInternal.DEFAULT }

        public override var start: Int? by __startDelegate

        public override var end: Int? by __endDelegate

        public override var options: ExtensionRangeOptions by __optionsDelegate

        private val _owner = this

        @InternalRpcApi
        public val _presence: DescriptorProtoPresence.ExtensionRange = object : DescriptorProtoPresence.ExtensionRange, InternalPresenceObject {
            public override val `_message`: ExtensionRangeInternal
                get() = _owner

            public override val hasStart: Boolean
                get() = presenceMask[PresenceIndices.start]

            public override val hasEnd: Boolean
                get() = presenceMask[PresenceIndices.end]

            public override val hasOptions: Boolean
                get() = presenceMask[PresenceIndices.options]
        }

        /**
         * For example, with start=1, end=5 and options unset: result starts at 1, then becomes
         * 31*1+5=36, then 31*36+0=1116.
         */
        override fun hashCode(): Int {
            checkRequiredFields()
            var result = if (presenceMask[PresenceIndices.start]) start?.hashCode() ?: 0 else 0
            result = 31 * result + if (presenceMask[PresenceIndices.end]) end?.hashCode() ?: 0 else 0
            result = 31 * result + (if (presenceMask[PresenceIndices.options]) options.hashCode() else 0)
            return result
        }

        /**
         * As in the outer class, unequal masks return false first, and each field is then compared
         * only when its bit is set on both sides.
         */
        override fun equals(other: Any?): Boolean {
            checkRequiredFields()
            if (this === other) {
                return true
            }
            if (other == null || this::class != other::class) {
                return false
            }
            val other2 = (other as ExtensionRangeInternal)
            other2.checkRequiredFields()
            if (presenceMask != other2.presenceMask) {
                return false
            }
            if (presenceMask[PresenceIndices.start] && start != other2.start) {
                return false
            }
            if (presenceMask[PresenceIndices.end] && end != other2.end) {
                return false
            }
            if (presenceMask[PresenceIndices.options] && options != other2.options) {
                return false
            }
            return true
        }

        public override fun toString(): String {
            return asString()
        }

        /**
         * For example, with start=1 and the other fields unset at indent 0, this gives
         * DescriptorProto.ExtensionRange( on the first line, then start=1, end=<unset>, and
         * options=<unset>, each on its own line indented four spaces, then ) on the last line.
         */
        public fun asString(indent: Int = 0): String {
            checkRequiredFields()
            val indentation = " ".repeat(indent)
            val innerIndentation = " ".repeat(indent + 4)
            return buildString {
                append("DescriptorProto.ExtensionRange(")
                append('\n')
                if (presenceMask[PresenceIndices.start]) {
                    append(innerIndentation + "start=" + start + ",")
                } else {
                    append(innerIndentation + "start=<unset>,")
                }
                append('\n')
                if (presenceMask[PresenceIndices.end]) {
                    append(innerIndentation + "end=" + end + ",")
                } else {
                    append(innerIndentation + "end=<unset>,")
                }
                append('\n')
                if (presenceMask[PresenceIndices.options]) {
                    append(innerIndentation + "options=" + options.asInternal().asString(indent + 4) + ",")
                } else {
                    append(innerIndentation + "options=<unset>,")
                }
                append('\n')
                append(indentation + ")")
            }
        }

        override fun copyInternal(): ExtensionRangeInternal {
            return copyInternal {
            }
        }

        /**
         * Options is deep-copied through copy() only when set. Body runs before unknown fields are
         * copied, so the unknown fields of the result always come from this message.
         */
        @InternalRpcApi
        public fun copyInternal(body: ExtensionRangeInternal.() -> Unit): ExtensionRangeInternal {
            return ExtensionRangeInternal().also { copy ->
                if (presenceMask[PresenceIndices.start]) {
                    copy.start = start
                }
                if (presenceMask[PresenceIndices.end]) {
                    copy.end = end
                }
                if (presenceMask[PresenceIndices.options]) {
                    copy.options = options.copy()
                }
                copy.body()
                _unknownFields.copyTo(copy._unknownFields)
            }
        }

        @InternalRpcApi
        public object DESCRIPTOR : ProtoDescriptor<DescriptorProto.ExtensionRange> {
            public override val fullName: String = "google.protobuf.DescriptorProto.ExtensionRange"
        }

        /**
         * Converts between an ExtensionRange and protobuf wire bytes; decoding returns a new
         * ExtensionRangeInternal, and encoding accepts any ExtensionRange through asInternal.
         */
        @InternalRpcApi
        public object MARSHALLER : GrpcMarshaller<DescriptorProto.ExtensionRange> {
            public override fun decode(source: Source, config: GrpcMarshallerConfig?): DescriptorProto.ExtensionRange {
                // use closes the decoder when the block ends, whether decoding returned or threw.
                return WireDecoder(source).use { decoder ->
                    if (config is ProtoConfig) {
                        // Only a ProtoConfig supplies a recursion limit; any other config, or
                        // null, leaves the decoder's own limit.
                        decoder.recursionLimit = config.recursionLimit
                    }
                    val message = ExtensionRangeInternal()
                    try {
                        // A config that is not a ProtoConfig is passed as null.
                        ExtensionRangeInternal.decodeWith(message, decoder, config as? ProtoConfig)
                    } catch (t: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(t.message ?: "Failed to decode protobuf message.", t)
                    }
                    // Runs only after decoding succeeded, before the message is returned.
                    message.checkRequiredFields()
                    message
                }
            }

            /**
             * Writes into a fresh Buffer, which is returned as the Source; an IOException from
             * encodeWith becomes a ProtobufEncodingException, and other exceptions pass through.
             */
            public override fun encode(value: DescriptorProto.ExtensionRange, config: GrpcMarshallerConfig?): Source {
                val buffer = Buffer()
                val encoder = WireEncoder(buffer)
                val message = value.asInternal()
                try {
                    message.encodeWith(encoder, config as? ProtoConfig)
                } catch (t: IOException) {
                    throw ProtobufEncodingException("Failed to encode protobuf message.", t)
                }
                // Reached only when encoding succeeded, so a failed encode never returns a partly
                // written buffer.
                encoder.flush()
                return buffer
            }
        }
    }

    /**
     * Holds only two presence fields, start and end, matching the 0x2 passed to InternalMessage,
     * and has no options field.
     */
    public class ReservedRangeInternal : InternalMessage(0x2), DescriptorProto.ReservedRange.Builder {
        @InternalRpcApi
        public companion object {
            public val DEFAULT: DescriptorProto.ReservedRange by lazy { ReservedRangeInternal() }
        }

        private object PresenceIndices {
            const val start: Int = 0x0

            const val end: Int = 0x1
        }

        @InternalRpcApi
        internal var _unknownFieldsEncoder: WireEncoder? = null

        @InternalRpcApi
        override val _size: Int by lazy { computeSize(this) }

        @InternalRpcApi
        override val _unknownFields: Buffer = Buffer()

        internal val __startDelegate = MsgFieldDelegate<Int?>(PresenceIndices.start) { null }

        internal val __endDelegate = MsgFieldDelegate<Int?>(PresenceIndices.end) { null }

        public override var start: Int? by __startDelegate

        public override var end: Int? by __endDelegate

        private val _owner = this

        @InternalRpcApi
        public val _presence: DescriptorProtoPresence.ReservedRange = object : DescriptorProtoPresence.ReservedRange, InternalPresenceObject {
            public override val `_message`: ReservedRangeInternal
                get() = _owner

            public override val hasStart: Boolean
                get() = presenceMask[PresenceIndices.start]

            public override val hasEnd: Boolean
                get() = presenceMask[PresenceIndices.end]
        }

        /**
         * For example, with start=2 and end=9: result starts at 2, then becomes 31*2+9=71. If
         * start is unset, the first step contributes 0 instead.
         */
        override fun hashCode(): Int {
            checkRequiredFields()
            var result = if (presenceMask[PresenceIndices.start]) start?.hashCode() ?: 0 else 0
            result = 31 * result + if (presenceMask[PresenceIndices.end]) end?.hashCode() ?: 0 else 0
            return result
        }

        /**
         * Two ranges are equal when the same fields are set and those fields hold equal values; an
         * unset start never equals a start explicitly set to 0.
         */
        override fun equals(other: Any?): Boolean {
            checkRequiredFields()
            if (this === other) {
                return true
            }
            if (other == null || this::class != other::class) {
                return false
            }
            val other2 = (other as ReservedRangeInternal)
            other2.checkRequiredFields()
            if (presenceMask != other2.presenceMask) {
                return false
            }
            if (presenceMask[PresenceIndices.start] && start != other2.start) {
                return false
            }
            if (presenceMask[PresenceIndices.end] && end != other2.end) {
                return false
            }
            return true
        }

        public override fun toString(): String {
            return asString()
        }

        /**
         * Same layout as the other asString methods, with only the start and end lines between the
         * opening and closing parentheses.
         */
        public fun asString(indent: Int = 0): String {
            checkRequiredFields()
            val indentation = " ".repeat(indent)
            val innerIndentation = " ".repeat(indent + 4)
            return buildString {
                append("DescriptorProto.ReservedRange(")
                append('\n')
                if (presenceMask[PresenceIndices.start]) {
                    append(innerIndentation + "start=" + start + ",")
                } else {
                    append(innerIndentation + "start=<unset>,")
                }
                append('\n')
                if (presenceMask[PresenceIndices.end]) {
                    append(innerIndentation + "end=" + end + ",")
                } else {
                    append(innerIndentation + "end=<unset>,")
                }
                append('\n')
                append(indentation + ")")
            }
        }

        override fun copyInternal(): ReservedRangeInternal {
            return copyInternal {
            }
        }

        /**
         * Both fields are plain Int? values, so they are assigned directly without any copy()
         * call.
         */
        @InternalRpcApi
        public fun copyInternal(body: ReservedRangeInternal.() -> Unit): ReservedRangeInternal {
            return ReservedRangeInternal().also { copy ->
                if (presenceMask[PresenceIndices.start]) {
                    copy.start = start
                }
                if (presenceMask[PresenceIndices.end]) {
                    copy.end = end
                }
                copy.body()
                _unknownFields.copyTo(copy._unknownFields)
            }
        }

        @InternalRpcApi
        public object DESCRIPTOR : ProtoDescriptor<DescriptorProto.ReservedRange> {
            public override val fullName: String = "google.protobuf.DescriptorProto.ReservedRange"
        }

        /**
         * Same decode and encode flow as ExtensionRange's marshaller, but for ReservedRange.
         */
        @InternalRpcApi
        public object MARSHALLER : GrpcMarshaller<DescriptorProto.ReservedRange> {
            public override fun decode(source: Source, config: GrpcMarshallerConfig?): DescriptorProto.ReservedRange {
                return WireDecoder(source).use { decoder ->
                    if (config is ProtoConfig) {
                        decoder.recursionLimit = config.recursionLimit
                    }
                    val message = ReservedRangeInternal()
                    try {
                        ReservedRangeInternal.decodeWith(message, decoder, config as? ProtoConfig)
                    } catch (t: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(t.message ?: "Failed to decode protobuf message.", t)
                    }
                    message.checkRequiredFields()
                    message
                }
            }

            public override fun encode(value: DescriptorProto.ReservedRange, config: GrpcMarshallerConfig?): Source {
                val buffer = Buffer()
                val encoder = WireEncoder(buffer)
                val message = value.asInternal()
                try {
                    message.encodeWith(encoder, config as? ProtoConfig)
                } catch (t: IOException) {
                    throw ProtobufEncodingException("Failed to encode protobuf message.", t)
                }
                encoder.flush()
                return buffer
            }
        }
    }

    /**
     * Entry point for whole DescriptorProto messages; nested ExtensionRange and ReservedRange
     * values inside it are handled by decodeWith and encodeWith, not by the nested marshallers.
     */
    @InternalRpcApi
    public object MARSHALLER : GrpcMarshaller<DescriptorProto> {
        public override fun decode(source: Source, config: GrpcMarshallerConfig?): DescriptorProto {
            return WireDecoder(source).use { decoder ->
                if (config is ProtoConfig) {
                    // Applied before any bytes are read, so the limit governs the whole decode,
                    // including nested messages.
                    decoder.recursionLimit = config.recursionLimit
                }
                val message = DescriptorProtoInternal()
                try {
                    DescriptorProtoInternal.decodeWith(message, decoder, config as? ProtoConfig)
                } catch (t: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(t.message ?: "Failed to decode protobuf message.", t)
                }
                // Called after decodeWith succeeds, so a message is returned only after this
                // check.
                message.checkRequiredFields()
                message
            }
        }

        public override fun encode(value: DescriptorProto, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoder(buffer)
            // asInternal lets any DescriptorProto be encoded, not only instances built by this
            // class.
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, config as? ProtoConfig)
            } catch (t: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", t)
            }
            encoder.flush()
            return buffer
        }
    }
}

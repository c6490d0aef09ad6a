/*
 * Holds the mutable state of a protobuf EnumDescriptorProto message and its nested
 * EnumReservedRange, with text rendering, equality, copying and gRPC marshalling for both. Each
 * field is stored through a MsgFieldDelegate. The optional fields (name, options and visibility;
 * start and end) carry an index into presenceMask, and every method that reads them checks that
 * bit first, so an unset field counts as absent whatever value it holds. Repeated fields have no
 * bit and are always compared, hashed and copied. The MARSHALLER objects turn a message into wire
 * bytes through a WireEncoder and back through a WireDecoder, wrapping IO and parsing failures in
 * the library's own exception types.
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
 * Message for an enum definition; the 3 passed to InternalMessage matches the three optional
 * fields listed in PresenceIndices, whose bits back the presence checks below.
 */
@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public class EnumDescriptorProtoInternal() : InternalMessage(3), EnumDescriptorProto.Builder {

    /**
     * Renders the message as a multi-line block: each field goes on its own line indented four
     * spaces past indent, and the closing parenthesis sits at indent itself. Optional fields print
     * <unset> when their bit is clear, and repeated fields print through the list's own toString.
     * Options nests by passing 4+indent, so at indent 0 its fields land at column 8 and its
     * parenthesis at column 4.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields(this)
        val pad = " ".repeat(indent)
        val pad2 = " ".repeat(4+indent)
        return buildString {
            append("EnumDescriptorProto(\n")
            if(presenceMask[0]) append(pad2+"name=${name},").append('\n')
            else append(pad2+"name=<unset>,").append('\n')
            append(pad2+"value=${value},").append('\n')
            if(presenceMask[1]) append(pad2+"options=${asInternal(options).asString(4+indent)},").append('\n')
            else append(pad2+"options=<unset>,").append('\n')
            append(pad2+"reservedRange=${reservedRange},").append('\n')
            append(pad2+"reservedName=${reservedName},").append('\n')
            if(presenceMask[2]) append(pad2+"visibility=${visibility},").append('\n')
            else append(pad2+"visibility=<unset>,").append('\n')
            append(pad + ")")
        }
    }

    override fun toString(): String = asString()

    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed by computeSize once, on first read; because it is lazy, field changes made after
     * that read are not reflected in it.
     */
    @InternalRpcApi
    override val _size: Int by lazy { computeSize(this) }

    /**
     * Folds the fields in declaration order with a multiplier of 31; an unset optional field
     * contributes 0 whatever it holds, so two messages that equals treats as equal also hash
     * alike.
     */
    override fun hashCode(): Int {
        checkRequiredFields(this)
        var hash = if (presenceMask[0]) name?.hashCode() ?: 0 else 0
        hash = 31 * hash + value.hashCode()
        hash = 31 * hash + (if (presenceMask[1]) options.hashCode() else 0)
        hash = 31 * hash + reservedRange.hashCode()
        hash = 31 * hash + reservedName.hashCode()
        hash = 31 * hash + (if (presenceMask[2]) visibility?.hashCode() ?: 0 else 0)
        return hash
    }

    /**
     * Two messages are equal only if their presence masks match; after that, each optional field
     * is compared just when its bit is set, while the repeated fields are compared every time.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields(this)
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        other as EnumDescriptorProtoInternal
        checkRequiredFields(other)
        if(this.presenceMask != other.presenceMask) return false
        if(presenceMask[0]?.let { it && this.name != other.name } ?: false) return false
        if(this.value != other.value) return false
        if(presenceMask[1]?.let { it && this.options != other.options } ?: false) return false
        if(this.reservedRange != other.reservedRange) return false
        if(this.reservedName != other.reservedName) return false
        if(presenceMask[2]?.let { it && this.visibility != other.visibility } ?: false) return false
        return true
    }

    override fun copyInternal(): EnumDescriptorProtoInternal = copyInternal {  }

    @InternalRpcApi
    public fun copyInternal(body: EnumDescriptorProtoInternal.() -> Unit): EnumDescriptorProtoInternal {
        val builder = EnumDescriptorProtoInternal()
        if (presenceMask[0] ?: false) builder.name = this.name
        builder.value = MutableList(this.value.size) { this.value[it].copy() }
        if (presenceMask[1] ?: false) builder.options = this.options.copy()
        builder.reservedRange = MutableList(this.reservedRange.size) { this.reservedRange[it].copy() }
        // The strings go into a new list, so later changes to either list do not affect the other.
        builder.reservedName = MutableList(this.reservedName.size) { this.reservedName[it] }
        if (presenceMask[2] ?: false) builder.visibility = this.visibility
        builder.body()
        _unknownFields.copyTo(builder._unknownFields)

        return builder
    }

    /**
     * Lets the presence object below reach this message, since inside its object expression this
     * names the object itself.
     */
    private val _owner: EnumDescriptorProtoInternal = this

    @InternalRpcApi
    public val _presence: EnumDescriptorProtoPresence = object : EnumDescriptorProtoPresence, InternalPresenceObject {
        override val _message: EnumDescriptorProtoInternal
            get() = _owner

        override val hasName: Boolean
            get() = _message.presenceMask[0]

        override val hasOptions: Boolean
            get() = _message.presenceMask[1]

        override val hasVisibility: Boolean
            get() = _message.presenceMask[2]
    }

    /**
     * The 0 ties name to presence bit 0, and the lambda gives its default, null.
     */
    internal val __nameDelegate = MsgFieldDelegate<String>(0) {null}

    override var name: String? by __nameDelegate
    /**
     * Repeated fields get no presence index and default to an empty list.
     */
    internal val __valueDelegate = MsgFieldDelegate<kotlin.collections.List<EnumValueDescriptorProto>> {emptyList()}

    override var value: kotlin.collections.List<EnumValueDescriptorProto> by __valueDelegate
    /**
     * Options defaults to the shared EnumOptionsInternal.DEFAULT rather than null, so asString,
     * hashCode and equals test bit 1 instead of the value.
     */
    internal val __optionsDelegate = MsgFieldDelegate<EnumOptions>(1) {EnumOptionsInternal.DEFAULT}

    override var options: EnumOptions by __optionsDelegate
    internal val __reservedRangeDelegate = MsgFieldDelegate<kotlin.collections.List<EnumDescriptorProto.EnumReservedRange>> {emptyList()}

    override var reservedRange: kotlin.collections.List<EnumDescriptorProto.EnumReservedRange> by __reservedRangeDelegate
    internal val __reservedNameDelegate = MsgFieldDelegate<kotlin.collections.List<String>> {emptyList()}

    override var reservedName: kotlin.collections.List<String> by __reservedNameDelegate
    internal val __visibilityDelegate = MsgFieldDelegate<SymbolVisibility>(2) {null}

    override var visibility: SymbolVisibility? by __visibilityDelegate

    // bit positions of the optional fields in presenceMask
    private object PresenceIndices {
        const val name = 0
        const val options = 1
        const val visibility = 2
    }

    @InternalRpcApi
    public companion object {
        /**
         * One empty instance shared by every caller, created on first access.
         */
        public val DEFAULT: EnumDescriptorProto by lazy { EnumDescriptorProtoInternal() }
    }

    @InternalRpcApi
    internal object DESCRIPTOR : ProtoDescriptor<EnumDescriptorProto> {
        /**
         * Fully qualified protobuf name of the message type.
         */
        override val fullName: String = "google.protobuf.EnumDescriptorProto"
    }

    /**
     * Nested message for a reserved span of enum numbers given by start and end; it follows the
     * outer class's pattern, with two presence bits instead of three.
     */
    public class EnumReservedRangeInternal() : InternalMessage(2), EnumDescriptorProto.EnumReservedRange.Builder {

        public fun asString(indent: Int = 0): String {
            checkRequiredFields(this)
            val pad = " ".repeat(indent)
            val pad2 = " ".repeat(4+indent)
            return buildString {
                append("EnumDescriptorProto.EnumReservedRange(\n")
                if(presenceMask[0]) append(pad2+"start=${start},").append('\n')
                else append(pad2+"start=<unset>,").append('\n')
                if(presenceMask[1]) append(pad2+"end=${end},").append('\n')
                else append(pad2+"end=<unset>,").append('\n')
                append(pad + ")")
            }
        }

        override fun toString(): String = asString()

        @InternalRpcApi
        override val _unknownFields: Buffer = Buffer()

        @InternalRpcApi
        internal var _unknownFieldsEncoder: WireEncoder? = null

        @InternalRpcApi
        override val _size: Int by lazy { computeSize(this) }

        /**
         * With start 1 and end 5 both set, hash is 31*1+5 = 36; with start unset it is 0*31+5 = 5,
         * whatever value start holds.
         */
        override fun hashCode(): Int {
            checkRequiredFields(this)
            var hash = if (presenceMask[0]) start?.hashCode() ?: 0 else 0
            hash = 31 * hash + (if (presenceMask[1]) end?.hashCode() ?: 0 else 0)
            return hash
        }

        override fun equals(other: Any?): Boolean {
            checkRequiredFields(this)
            if (this === other) return true
            if (other == null || this.javaClass != other.javaClass) return false
            other as EnumReservedRangeInternal
            checkRequiredFields(other)
            if(this.presenceMask != other.presenceMask) return false
            if(presenceMask[0]?.let { it && this.start != other.start } ?: false) return false
            if(presenceMask[1]?.let { it && this.end != other.end } ?: false) return false
            return true
        }

        override fun copyInternal(): EnumReservedRangeInternal = copyInternal {  }

        @InternalRpcApi
        public fun copyInternal(body: EnumReservedRangeInternal.() -> Unit): EnumReservedRangeInternal {
            val builder = EnumReservedRangeInternal()
            if (presenceMask[0] ?: false) builder.start = this.start
            if (presenceMask[1] ?: false) builder.end = this.end
            builder.body()
            _unknownFields.copyTo(builder._unknownFields)

            return builder
        }

        /**
         * Gives the presence object below a reference to this message, which its own this cannot
         * provide.
         */
        private val _owner: EnumReservedRangeInternal = this

        @InternalRpcApi
        public val _presence: EnumDescriptorProtoPresence.EnumReservedRange = object : EnumDescriptorProtoPresence.EnumReservedRange, InternalPresenceObject {
            override val _message: EnumReservedRangeInternal
                get() = _owner

            override val hasStart: Boolean
                get() = _message.presenceMask[0]

            override val hasEnd: Boolean
                get() = _message.presenceMask[1]
        }

        /**
         * Indices 0 and 1 match PresenceIndices.start and end; both bounds default to null.
         */
        internal val __startDelegate = MsgFieldDelegate<Int>(0) {null}

        override var start: Int? by __startDelegate
        internal val __endDelegate = MsgFieldDelegate<Int>(1) {null}

        override var end: Int? by __endDelegate

        // bit positions of the optional fields in presenceMask
        private object PresenceIndices {
            const val start = 0
            const val end = 1
        }

        @InternalRpcApi
        public companion object {
            public val DEFAULT: EnumDescriptorProto.EnumReservedRange by lazy { EnumReservedRangeInternal() }
        }

        @InternalRpcApi
        internal object DESCRIPTOR : ProtoDescriptor<EnumDescriptorProto.EnumReservedRange> {
            override val fullName: String = "google.protobuf.EnumDescriptorProto.EnumReservedRange"
        }

        @InternalRpcApi
        internal object MARSHALLER : GrpcMarshaller<EnumDescriptorProto.EnumReservedRange> {
            /**
             * Encodes into a fresh Buffer; a config that is not a ProtoConfig is passed on as
             * null, and an IOException surfaces as ProtobufEncodingException.
             */
            override fun encode(value: EnumDescriptorProto.EnumReservedRange, config: GrpcMarshallerConfig?): Source {
                val buffer = Buffer()
                val encoder = WireEncoder(buffer)
                val internal = asInternal(value)
                try {
                    internal.encodeWith(encoder, config as? ProtoConfig)
                } catch (e: IOException) {
                    throw ProtobufEncodingException("Failed to encode protobuf message.", e)
                }
                // Flushes the encoder so every written byte is in the buffer before it is
                // returned.
                encoder.flush()
                return buffer
            }

            /**
             * The use block closes the decoder on every path; the recursion limit is taken from
             * the config only when it is a ProtoConfig, otherwise it is left unchanged.
             */
            override fun decode(source: Source, config: GrpcMarshallerConfig?): EnumDescriptorProto.EnumReservedRange {
                WireDecoder(source).use { decoder ->
                    (config as? ProtoConfig)?.let {
                        decoder.recursionLimit = it.recursionLimit
                    }
                    val internal = EnumReservedRangeInternal()
                    try {
                        EnumReservedRangeInternal.decodeWith(internal, decoder, config as? ProtoConfig)
                    } catch (e: InvalidProtocolBufferException) {
                        // Keeps the parser's message when it has one; only
                        // InvalidProtocolBufferException is wrapped, and other exceptions pass
                        // through.
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                    // Required fields are checked after a successful parse, before the message
                    // reaches the caller.
                    checkRequiredFields(internal)
                    return internal
                }
            }
        }
    }

    @InternalRpcApi
    internal object MARSHALLER : GrpcMarshaller<EnumDescriptorProto> {
        /**
         * Same steps as the nested marshaller: encode into a new Buffer, wrap any IOException,
         * then flush so the buffer holds all bytes.
         */
        override fun encode(value: EnumDescriptorProto, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoder(buffer)
            val internal = asInternal(value)
            try {
                internal.encodeWith(encoder, config as? ProtoConfig)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }
            encoder.flush()
            return buffer
        }

        /**
         * Decodes into a fresh message using the recursion limit from a ProtoConfig, wraps
         * InvalidProtocolBufferException, and checks required fields before returning.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): EnumDescriptorProto {
            WireDecoder(source).use { decoder ->
                (config as? ProtoConfig)?.let {
                    decoder.recursionLimit = it.recursionLimit
                }
                val internal = EnumDescriptorProtoInternal()
                try {
                    EnumDescriptorProtoInternal.decodeWith(internal, decoder, config as? ProtoConfig)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                checkRequiredFields(internal)
                return internal
            }
        }
    }
}

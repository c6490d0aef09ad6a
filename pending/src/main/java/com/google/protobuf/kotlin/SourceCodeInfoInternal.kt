/*
 * Holds the mutable form of the source-code-info message and its nested Location message, with
 * value equality, hashing, text rendering, copying and gRPC marshalling. Field values live in
 * MsgFieldDelegate instances. Location's two optional strings also record presence as bits in
 * presenceMask, which equals, hashCode, asString and copyInternal read before touching those
 * fields. Each MARSHALLER turns a public message into its internal form and encodes it into a
 * fresh Buffer, or decodes a Source into a new internal instance and runs checkRequiredFields
 * before returning it. Bytes that match no field stay in _unknownFields and are carried into
 * copies.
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
 * Protobuf type `google.protobuf.SourceCodeInfo`
 */
public class SourceCodeInfoInternal : InternalMessage(0), SourceCodeInfo.Builder {
    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed by lazy on first read and then cached, so assignments made after that first read do
     * not change the value returned.
     */
    @InternalRpcApi
    public override val _size: Int by lazy { computeSize() }

    /**
     * Each instance owns its own buffer, and copyInternal appends this buffer's bytes into the
     * copy's.
     */
    @InternalRpcApi
    public override val _unknownFields: Buffer = Buffer()

    /**
     * A repeated field takes no presence index and defaults to an empty list.
     */
    internal val __locationDelegate: MsgFieldDelegate<List<SourceCodeInfo.Location>> =
        MsgFieldDelegate { emptyList() }

    public override var location: List<SourceCodeInfo.Location> by __locationDelegate

    /**
     * Inside the object expression below, `this` means the anonymous object, so this field keeps a
     * reference to the enclosing message for `_message`.
     */
    private val _owner: SourceCodeInfoInternal = this

    /**
     * Exposes no has-flags because the only field here is repeated.
     */
    @InternalRpcApi
    public val _presence: SourceCodeInfoPresence = object : SourceCodeInfoPresence, InternalPresenceObject {
        override val _message: SourceCodeInfoInternal
            get() = _owner
    }

    /**
     * Combines the location hash and the extensions hash with multiplier 31, matching the fields
     * that equals compares.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()
        var result = location.hashCode()
        result = 31 * result + extensionsHashCode()
        return result
    }

    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true

        // Comparing javaClass rather than using `is` means an instance of a subclass never equals
        // an instance of this class.
        if (other == null || this.javaClass != other.javaClass) return false

        other as SourceCodeInfoInternal
        other.checkRequiredFields()
        if (location != other.location) return false
        if (!extensionsEqual(other)) return false
        return true
    }

    public override fun toString(): String {
        return asString()
    }

    /**
     * With indent 2, field lines start with 6 spaces and the closing parenthesis starts with 2, so
     * nested messages can be rendered at deeper levels.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        return buildString {
            append("SourceCodeInfo(\n")
            appendLine("${nextIndentString}location=${location},")
            appendExtensions(this, nextIndentString)
            append("${indentString})")
        }
    }

    public override fun copyInternal(): SourceCodeInfoInternal = copyInternal { }

    @InternalRpcApi
    public fun copyInternal(body: SourceCodeInfoInternal.() -> Unit): SourceCodeInfoInternal {
        val copy = SourceCodeInfoInternal()
        // Each element goes through its own copy(), so the copy gets a new list rather than
        // sharing this one.
        copy.location = location.map { it.copy() }
        copy.copyExtensionsFrom(this)
        // The body runs after the fields are copied, so any assignment it makes overrides the
        // copied value.
        copy.body()
        // Unknown bytes are appended after the body, so the body cannot have cleared them.
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    public class LocationInternal : InternalMessage(2), SourceCodeInfo.Location.Builder {
        @InternalRpcApi
        internal var _unknownFieldsEncoder: WireEncoder? = null

        @InternalRpcApi
        public override val _size: Int by lazy { computeSize() }

        @InternalRpcApi
        public override val _unknownFields: Buffer = Buffer()

        /**
         * The path and span lists default to empty and have no presence bit.
         */
        internal val __pathDelegate: MsgFieldDelegate<List<Int>> = MsgFieldDelegate { emptyList() }

        public override var path: List<Int> by __pathDelegate

        internal val __spanDelegate: MsgFieldDelegate<List<Int>> = MsgFieldDelegate { emptyList() }

        public override var span: List<Int> by __spanDelegate

        /**
         * Uses presence bit 0 and yields null until a value is assigned.
         */
        internal val __leadingCommentsDelegate: MsgFieldDelegate<String?> =
            MsgFieldDelegate(PresenceIndices.leadingComments) { null }

        public override var leadingComments: String? by __leadingCommentsDelegate

        internal val __trailingCommentsDelegate: MsgFieldDelegate<String?> =
            MsgFieldDelegate(PresenceIndices.trailingComments) { null }

        public override var trailingComments: String? by __trailingCommentsDelegate

        internal val __leadingDetachedCommentsDelegate: MsgFieldDelegate<List<String>> =
            MsgFieldDelegate { emptyList() }

        public override var leadingDetachedComments: List<String> by __leadingDetachedCommentsDelegate

        /**
         * Same role as the outer class's _owner: the presence object's getter needs the enclosing
         * message rather than itself.
         */
        private val _owner: LocationInternal = this

        @InternalRpcApi
        public val _presence: SourceCodeInfoPresence.Location =
            object : SourceCodeInfoPresence.Location, InternalPresenceObject {
                override val _message: LocationInternal
                    get() = _owner

                // Reads the bit directly, so a field counts as present even if its assigned value
                // equals the default.
                override val hasLeadingComments: Boolean
                    get() = presenceMask[PresenceIndices.leadingComments]

                override val hasTrailingComments: Boolean
                    get() = presenceMask[PresenceIndices.trailingComments]
            }

        public override fun hashCode(): Int {
            checkRequiredFields()
            var result = path.hashCode()
            result = 31 * result + span.hashCode()
            // Index 0 is PresenceIndices.leadingComments. An unset field adds 0 whatever the
            // delegate holds, in line with equals skipping unset fields.
            result = 31 * result + if (presenceMask[0]) leadingComments?.hashCode() ?: 0 else 0
            result = 31 * result + if (presenceMask[1]) trailingComments?.hashCode() ?: 0 else 0
            result = 31 * result + leadingDetachedComments.hashCode()
            return result
        }

        public override fun equals(other: Any?): Boolean {
            checkRequiredFields()
            if (this === other) return true

            if (other == null || this.javaClass != other.javaClass) return false

            other as LocationInternal
            other.checkRequiredFields()
            // Masks are compared first, so a message with leadingComments set to "" and one with
            // it unset differ. After this check, both sides have the same bits set, so each
            // optional field is compared only when both have it.
            if (presenceMask != other.presenceMask) return false
            if (path != other.path) return false
            if (span != other.span) return false
            if (presenceMask[0] && leadingComments != other.leadingComments) return false
            if (presenceMask[1] && trailingComments != other.trailingComments) return false
            if (leadingDetachedComments != other.leadingDetachedComments) return false
            return true
        }

        public override fun toString(): String {
            return asString()
        }

        public fun asString(indent: Int = 0): String {
            checkRequiredFields()
            val indentString = " ".repeat(indent)
            val nextIndentString = " ".repeat(indent + 4)
            return buildString {
                append("SourceCodeInfo.Location(\n")
                appendLine("${nextIndentString}path=${path},")
                appendLine("${nextIndentString}span=${span},")
                // An unset field prints as <unset>, which keeps it apart from a field that is set.
                if (presenceMask[0]) {
                    appendLine("${nextIndentString}leadingComments=${leadingComments},")
                } else {
                    appendLine("${nextIndentString}leadingComments=<unset>,")
                }

                if (presenceMask[1]) {
                    appendLine("${nextIndentString}trailingComments=${trailingComments},")
                } else {
                    appendLine("${nextIndentString}trailingComments=<unset>,")
                }

                appendLine("${nextIndentString}leadingDetachedComments=${leadingDetachedComments},")
                append("${indentString})")
            }
        }

        public override fun copyInternal(): LocationInternal = copyInternal { }

        @InternalRpcApi
        public fun copyInternal(body: LocationInternal.() -> Unit): LocationInternal {
            val copy = LocationInternal()
            // map builds new lists, so later changes to this message's lists do not reach the
            // copy.
            copy.path = path.map { it }
            copy.span = span.map { it }
            // When the bit is clear, the assignment is skipped and the copy's field keeps its
            // delegate default.
            if (presenceMask[0]) {
                copy.leadingComments = leadingComments
            }
            if (presenceMask[1]) {
                copy.trailingComments = trailingComments
            }
            copy.leadingDetachedComments = leadingDetachedComments.map { it }
            copy.body()
            _unknownFields.copyTo(copy._unknownFields)
            return copy
        }

        @InternalRpcApi
        public companion object {
            /**
             * Created on first access and then shared by every caller.
             */
            public val DEFAULT: SourceCodeInfo.Location by lazy { LocationInternal() }
        }

        @InternalRpcApi
        public object DESCRIPTOR : ProtoDescriptor<SourceCodeInfo.Location> {
            public override val fullName: String =
                "google.protobuf.SourceCodeInfo.Location"
        }

        @InternalRpcApi
        public object MARSHALLER : GrpcMarshaller<SourceCodeInfo.Location> {
            public override fun encode(value: SourceCodeInfo.Location,
                    config: GrpcMarshallerConfig?): Source {
                val buffer: Buffer = Buffer()
                val encoder: WireEncoder = WireEncoder(buffer)
                val message = value.asInternal()
                try {
                    // A config that is not a ProtoConfig becomes null here rather than failing the
                    // cast.
                    message.encodeWith(encoder, config as? ProtoConfig)
                } catch (err: IOException) {
                    // Only IOException is wrapped; any other exception from encoding propagates
                    // unchanged.
                    throw ProtobufEncodingException("Failed to encode protobuf message.", err)
                }
                // Flushes the encoder so its pending bytes reach the buffer before the buffer is
                // returned as the Source.
                encoder.flush()
                return buffer
            }

            /**
             * `use` closes the decoder whether decoding returns or throws.
             */
            public override fun decode(source: Source, config: GrpcMarshallerConfig?):
                    SourceCodeInfo.Location = WireDecoder(source).use { decoder ->
                if (config is ProtoConfig) {
                    decoder.setRecursionLimit(config.recursionLimit)
                }

                val result: LocationInternal = LocationInternal()
                try {
                    LocationInternal.decodeWith(result, decoder, config as? ProtoConfig)
                } catch (err: InvalidProtocolBufferException) {
                    // Falls back to a fixed text when the cause has no message. Exceptions of
                    // other types pass through unwrapped.
                    throw ProtobufDecodingException(
                        message = err.message ?: "Failed to decode protobuf message.",
                        cause = err
                    )
                }

                // Runs after decoding succeeds, so a message that fails this check is never
                // returned to the caller.
                result.checkRequiredFields()
                result
            }
        }

        // Bit positions of the optional fields in the presence mask.
        private object PresenceIndices {
            /**
             * These values match the literal indices 0 and 1 used in hashCode, equals, asString
             * and copyInternal, so changing one means changing the others too.
             */
            const val leadingComments: Int = 0
            const val trailingComments: Int = 1
        }
    }

    @InternalRpcApi
    public object MARSHALLER : GrpcMarshaller<SourceCodeInfo> {
        /**
         * Works the same way as Location's encoder: convert to the internal form, encode, wrap
         * IOException, flush, then return the buffer.
         */
        public override fun encode(value: SourceCodeInfo, config: GrpcMarshallerConfig?): Source {
            val buffer: Buffer = Buffer()
            val encoder: WireEncoder = WireEncoder(buffer)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, config as? ProtoConfig)
            } catch (err: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", err)
            }
            encoder.flush()
            return buffer
        }

        /**
         * Works the same way as Location's decoder, but builds a SourceCodeInfoInternal as the
         * result.
         */
        public override fun decode(source: Source, config: GrpcMarshallerConfig?):
                SourceCodeInfo = WireDecoder(source).use { decoder ->
            if (config is ProtoConfig) {
                decoder.setRecursionLimit(config.recursionLimit)
            }

            val result: SourceCodeInfoInternal = SourceCodeInfoInternal()
            try {
                SourceCodeInfoInternal.decodeWith(result, decoder, config as? ProtoConfig)
            } catch (err: InvalidProtocolBufferException) {
                throw ProtobufDecodingException(
                    message = err.message ?: "Failed to decode protobuf message.",
                    cause = err
                )
            }

            // Checked before the decoded message leaves the use block and is returned.
            result.checkRequiredFields()
            result
        }
    }

    @InternalRpcApi
    public object DESCRIPTOR : ProtoDescriptor<SourceCodeInfo> {
        /**
         * The fully qualified protobuf type name, in package.Message form.
         */
        public override val fullName: String = "google.protobuf.SourceCodeInfo"
    }

    @InternalRpcApi
    public companion object {
        /**
         * A single lazily built empty instance that all callers share.
         */
        public val DEFAULT: SourceCodeInfo by lazy { SourceCodeInfoInternal() }
    }
}

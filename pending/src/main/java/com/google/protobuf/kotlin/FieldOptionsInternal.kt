/*
 * Holds the mutable, builder-style form of the google.protobuf.FieldOptions message and of its two
 * nested messages, EditionDefault and FeatureSupport. Each scalar field is stored through a
 * MsgFieldDelegate whose first argument matches a PresenceIndices constant. The inherited
 * presenceMask bits at those indices decide what equals, hashCode, asString and copyInternal look
 * at. The three list fields get a null index and are compared, hashed, printed and copied with no
 * presence check. Each MARSHALLER either writes a message into a fresh Buffer through WireEncoder
 * or fills a new instance from a Source through WireDecoder, calling checkRequiredFields before
 * returning it.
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
 * The base-class argument 11 equals the number of presence-tracked fields listed in
 * PresenceIndices (0 through 10). The list fields targets, editionDefaults and uninterpretedOption
 * are not among them, so adding a scalar field means raising this count and adding a matching
 * index.
 */
@OptIn(InternalRpcApi::class)
class FieldOptionsInternal : InternalMessage(11), FieldOptions.Builder {
    /**
     * Index 0 matches PresenceIndices.ctype, and the trailing lambda supplies STRING as the
     * default value.
     */
    internal val __ctypeDelegate =
        MsgFieldDelegate<FieldOptions.CType>(0) { FieldOptions.CType.STRING }
    override var ctype: FieldOptions.CType by __ctypeDelegate

    /**
     * Unlike lazy and the other Boolean flags below, packed is nullable and its default is null
     * rather than false.
     */
    internal val __packedDelegate =
        MsgFieldDelegate<Boolean?>(1) { null }
    override var packed: Boolean? by __packedDelegate

    /**
     * Index 2 matches PresenceIndices.jstype, and JS_NORMAL is the default value.
     */
    internal val __jstypeDelegate =
        MsgFieldDelegate<FieldOptions.JSType>(2) { FieldOptions.JSType.JS_NORMAL }
    override var jstype: FieldOptions.JSType by __jstypeDelegate

    internal val __lazyDelegate =
        MsgFieldDelegate<Boolean>(3) { false }
    override var lazy: Boolean by __lazyDelegate

    internal val __unverifiedLazyDelegate =
        MsgFieldDelegate<Boolean>(4) { false }
    override var unverifiedLazy: Boolean by __unverifiedLazyDelegate

    internal val __deprecatedDelegate =
        MsgFieldDelegate<Boolean>(5) { false }
    override var deprecated: Boolean by __deprecatedDelegate

    internal val __weakDelegate =
        MsgFieldDelegate<Boolean>(6) { false }
    override var weak: Boolean by __weakDelegate

    internal val __debugRedactDelegate =
        MsgFieldDelegate<Boolean>(7) { false }
    override var debugRedact: Boolean by __debugRedactDelegate

    /**
     * Nullable like packed, with a null default, so an unset retention carries no enum value at
     * all.
     */
    internal val __retentionDelegate =
        MsgFieldDelegate<FieldOptions.OptionRetention?>(8) { null }
    override var retention: FieldOptions.OptionRetention? by __retentionDelegate

    /**
     * A null index means no presence bit, so equals, hashCode and asString treat this list as
     * always present, and an empty list is the default.
     */
    internal val __targetsDelegate =
        MsgFieldDelegate<List<FieldOptions.OptionTargetType>>(null, { emptyList() })
    override var targets: List<FieldOptions.OptionTargetType> by __targetsDelegate

    internal val __editionDefaultsDelegate =
        MsgFieldDelegate<List<FieldOptions.EditionDefault>>(null, { emptyList() })
    override var editionDefaults: List<FieldOptions.EditionDefault> by __editionDefaultsDelegate

    /**
     * The default is the shared FeatureSetInternal.DEFAULT instance; copyInternal gives a copy its
     * own features object only when the features bit is set.
     */
    internal val __featuresDelegate =
        MsgFieldDelegate<FeatureSet>(9) { FeatureSetInternal.DEFAULT }
    override var features: FeatureSet by __featuresDelegate

    /**
     * The default is the shared FeatureSupportInternal.DEFAULT instance, with the same copy rule
     * as features.
     */
    internal val __featureSupportDelegate =
        MsgFieldDelegate<FieldOptions.FeatureSupport>(10) { FeatureSupportInternal.DEFAULT }
    override var featureSupport: FieldOptions.FeatureSupport by __featureSupportDelegate

    internal val __uninterpretedOptionDelegate =
        MsgFieldDelegate<List<UninterpretedOption>>(null, { emptyList() })
    override var uninterpretedOption: List<UninterpretedOption> by __uninterpretedOptionDelegate

    /**
     * Self-reference that the anonymous presence object returns as its _message, since a plain
     * this inside that object would mean the object itself.
     */
    private val _owner: FieldOptionsInternal = this

    /**
     * Read-only view of which fields were set: each has* getter reads presenceMask at the matching
     * PresenceIndices constant. The list fields have no has* property because they have no
     * presence bit.
     */
    @InternalRpcApi
    val _presence: FieldOptionsPresence = object : FieldOptionsPresence, InternalPresenceObject {
        override val _message: FieldOptionsInternal
            get() = this@FieldOptionsInternal._owner

        override val hasCtype: Boolean
            get() = presenceMask.get(PresenceIndices.ctype)

        override val hasPacked: Boolean
            get() = presenceMask.get(PresenceIndices.packed)

        override val hasJstype: Boolean
            get() = presenceMask.get(PresenceIndices.jstype)

        override val hasLazy: Boolean
            get() = presenceMask.get(PresenceIndices.lazy)

        override val hasUnverifiedLazy: Boolean
            get() = presenceMask.get(PresenceIndices.unverifiedLazy)

        override val hasDeprecated: Boolean
            get() = presenceMask.get(PresenceIndices.deprecated)

        override val hasWeak: Boolean
            get() = presenceMask.get(PresenceIndices.weak)

        override val hasDebugRedact: Boolean
            get() = presenceMask.get(PresenceIndices.debugRedact)

        override val hasRetention: Boolean
            get() = presenceMask.get(PresenceIndices.retention)

        // True only when the bit was set, even though reading features without it still yields the
        // shared default instance.
        override val hasFeatures: Boolean
            get() = presenceMask.get(PresenceIndices.features)

        override val hasFeatureSupport: Boolean
            get() = presenceMask.get(PresenceIndices.featureSupport)
    }

    /**
     * These values must stay equal to the first arguments of the delegates above; for example,
     * retention is 8 both here and in __retentionDelegate. A mismatch would make has*, equals and
     * copyInternal consult the wrong bit.
     */
    private object PresenceIndices {
        const val ctype: Int = 0
        const val packed: Int = 1
        const val jstype: Int = 2
        const val lazy: Int = 3
        const val unverifiedLazy: Int = 4
        const val deprecated: Int = 5
        const val weak: Int = 6
        const val debugRedact: Int = 7
        const val retention: Int = 8
        const val features: Int = 9
        const val featureSupport: Int = 10
    }

    @InternalRpcApi
    companion object {
        /**
         * Built once, on first access, as a FieldOptionsInternal with nothing assigned, and
         * exposed only as the read-only FieldOptions type.
         */
        val DEFAULT: FieldOptions by lazy {
            FieldOptionsInternal()
        }
    }

    @InternalRpcApi
    object DESCRIPTOR : ProtoDescriptor<FieldOptions> {
        /**
         * The fully qualified protobuf type name, dot-separated with the package first.
         */
        override val fullName: String = "google.protobuf.FieldOptions"
    }

    /**
     * Nested EditionDefault message with two presence-tracked fields, matching the base-class
     * argument 2; both fields are nullable and default to null.
     */
    class EditionDefaultInternal : InternalMessage(2), FieldOptions.EditionDefault.Builder {
        internal val __editionDelegate =
            MsgFieldDelegate<Edition?>(0) { null }
        override var edition: Edition? by __editionDelegate

        internal val __valueDelegate =
            MsgFieldDelegate<String?>(1) { null }
        override var value: String? by __valueDelegate

        private val _owner: EditionDefaultInternal = this

        /**
         * Each has* getter reads presenceMask at the index of the same name in the nested
         * PresenceIndices below.
         */
        @InternalRpcApi
        val _presence: FieldOptionsPresence.EditionDefault = object : FieldOptionsPresence.EditionDefault, InternalPresenceObject {
            override val _message: EditionDefaultInternal
                get() = this@EditionDefaultInternal._owner

            override val hasEdition: Boolean
                get() = presenceMask.get(PresenceIndices.edition)

            override val hasValue: Boolean
                get() = presenceMask.get(PresenceIndices.value)
        }

        /**
         * Must match the delegate indices 0 and 1 above.
         */
        private object PresenceIndices {
            const val edition: Int = 0
            const val value: Int = 1
        }

        @InternalRpcApi
        companion object {
            /**
             * A single empty EditionDefaultInternal created on first access and shared by every
             * reader of DEFAULT.
             */
            val DEFAULT: FieldOptions.EditionDefault by lazy {
                EditionDefaultInternal()
            }
        }

        @InternalRpcApi
        object DESCRIPTOR : ProtoDescriptor<FieldOptions.EditionDefault> {
            override val fullName: String = "google.protobuf.FieldOptions.EditionDefault"
        }

        /**
         * Converts EditionDefault messages to and from wire bytes, in the same way as the outer
         * FieldOptions MARSHALLER.
         */
        @InternalRpcApi
        object MARSHALLER : GrpcMarshaller<FieldOptions.EditionDefault> {
            /**
             * Only IOException is rewrapped as ProtobufEncodingException; any other exception from
             * encodeWith propagates unchanged. A config that is not a ProtoConfig is passed on as
             * null.
             */
            override fun encode(value: FieldOptions.EditionDefault, config: GrpcMarshallerConfig?): Source {
                val buffer = Buffer()
                val encoder = WireEncoder(buffer)
                val internalMessage = value.asInternal()
                try {
                    internalMessage.encodeWith(encoder, config as? ProtoConfig)
                } catch (e: IOException) {
                    throw ProtobufEncodingException("Failed to encode protobuf message.", e)
                }
                // The encoder is flushed only after encoding succeeds, and the Buffer it wrote
                // into is returned directly as the Source.
                encoder.flush()
                return buffer
            }

            override fun decode(source: Source, config: GrpcMarshallerConfig?): FieldOptions.EditionDefault {
                // use closes the decoder when the block exits, whether normally or by an
                // exception. The recursion limit is changed only when config is a ProtoConfig with
                // a non-null recursionLimit.
                WireDecoder(source).use { decoder ->
                    (config as? ProtoConfig)?.recursionLimit?.let(decoder::setRecursionLimit)

                    // A fresh message is filled in place, so a decode that fails part way never
                    // returns a half-filled instance.
                    val message = EditionDefaultInternal()

                    try {
                        // InvalidProtocolBufferException is rewrapped as
                        // ProtobufDecodingException, keeping its message or falling back to a
                        // fixed text when that message is null.
                        EditionDefaultInternal.decodeWith(message, decoder, config as? ProtoConfig)
                    } catch (cause: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(cause.message ?: "Failed to decode protobuf message.", cause)
                    }

                    // Runs only after decoding has finished without error, so a decoded message is
                    // checked before any caller sees it.
                    message.checkRequiredFields()

                    // Because use is inline, this return leaves decode itself and not just the
                    // lambda.
                    return message
                }
            }
        }

        @InternalRpcApi
        override val _unknownFields: Buffer = Buffer()

        /**
         * Both sides pass checkRequiredFields before anything is compared, so the identity
         * shortcut on the next line comes only after this receiver's check.
         */
        override operator fun equals(other: Any?): Boolean {
            checkRequiredFields()

            if (this === other) return true
            // An exact runtime-class match is required, so an object of any other class, including
            // another implementation of the EditionDefault interface, is never equal.
            if (other == null || this::class != other::class) return false
            other as FieldOptionsInternal.EditionDefaultInternal

            other.checkRequiredFields()

            // Presence masks must match first, and field values are compared only for set bits.
            // For example, if one side has edition set and the other does not, the result is false
            // even when both edition properties read the same value.
            if (presenceMask != other.presenceMask) return false
            if (presenceMask.get(PresenceIndices.edition)) {
                if (edition != other.edition) return false
            }
            if (presenceMask.get(PresenceIndices.value)) {
                if (value != other.value) return false
            }

            return true
        }

        /**
         * Folds each field with the factor 31, counting an unset field as 0. With only value = "a"
         * set, the hash goes 0, then 31*0+0 = 0, then 31*0 + "a".hashCode() = 97.
         */
        override fun hashCode(): Int {
            checkRequiredFields()

            var hash = 0

            // fields check
            hash = 31 * hash + if (presenceMask.get(PresenceIndices.edition)) edition.hashCode() else 0
            hash = 31 * hash + if (presenceMask.get(PresenceIndices.value)) value.hashCode() else 0

            return hash
        }

        override fun toString(): String = asString()

        /**
         * With indent 0, edition unset and value "a", this yields "FieldOptions.EditionDefault("
         * on the first line, then "    edition=<unset>,", then "    value=a,", and ")" on the last
         * line.
         */
        fun asString(indent: Int = 0): String {
            checkRequiredFields()

            val spaces = " ".repeat(indent)
            val spaces4 = " ".repeat(indent + 4)

            val sb = StringBuilder()

            // The opening line gets no indent so that an enclosing asString can place it right
            // after its own "name=" text.
            sb.append("FieldOptions.EditionDefault(").appendLine()

            // fields to string
            if (presenceMask.get(PresenceIndices.edition)) {
                sb.append(spaces4).append("edition=").append(edition).append(',').appendLine()
            } else {
                sb.append(spaces4).append("edition=<unset>,").appendLine()
            }
            if (presenceMask.get(PresenceIndices.value)) {
                sb.append(spaces4).append("value=").append(value).append(',').appendLine()
            } else {
                sb.append(spaces4).append("value=<unset>,").appendLine()
            }

            // Only the closing parenthesis is indented by indent, while fields sit 4 spaces
            // deeper.
            sb.append(spaces).append(')')

            return sb.toString()
        }

        /**
         * A plain copy is copyInternal with an empty body, so it has the same presence bits,
         * values and unknown bytes as the original.
         */
        override fun copyInternal(): FieldOptionsInternal.EditionDefaultInternal = copyInternal {}

        @InternalRpcApi
        fun copyInternal(body: FieldOptionsInternal.EditionDefaultInternal.() -> Unit): FieldOptionsInternal.EditionDefaultInternal {
            // Fields are assigned only when their bit is set, so the copy ends up with the same
            // presence bits as this message.
            val copy = FieldOptionsInternal.EditionDefaultInternal()

            if (presenceMask.get(PresenceIndices.edition)) {
                copy.edition = edition
            }
            if (presenceMask.get(PresenceIndices.value)) {
                copy.value = value
            }

            // body runs after the fields are copied, so any assignment it makes overrides the
            // copied value.
            copy.body()

            // Unknown bytes are appended to the copy's buffer after body has run, and
            // Buffer.copyTo leaves this message's buffer intact.
            _unknownFields.copyTo(copy._unknownFields)
            return copy
        }

        @InternalRpcApi
        override val _size: Int by lazy {
            computeSize()
        }

        @InternalRpcApi
        internal var _unknownFieldsEncoder: WireEncoder? = null
    }

    /**
     * Nested FeatureSupport message with four presence-tracked fields, matching the base-class
     * argument 4; all four fields are nullable and default to null.
     */
    class FeatureSupportInternal : InternalMessage(4), FieldOptions.FeatureSupport.Builder {
        internal val __editionIntroducedDelegate =
            MsgFieldDelegate<Edition?>(0) { null }
        override var editionIntroduced: Edition? by __editionIntroducedDelegate

        internal val __editionDeprecatedDelegate =
            MsgFieldDelegate<Edition?>(1) { null }
        override var editionDeprecated: Edition? by __editionDeprecatedDelegate

        internal val __deprecationWarningDelegate =
            MsgFieldDelegate<String?>(2) { null }
        override var deprecationWarning: String? by __deprecationWarningDelegate

        internal val __editionRemovedDelegate =
            MsgFieldDelegate<Edition?>(3) { null }
        override var editionRemoved: Edition? by __editionRemovedDelegate

        private val _owner: FeatureSupportInternal = this

        @InternalRpcApi
        val _presence: FieldOptionsPresence.FeatureSupport = object : FieldOptionsPresence.FeatureSupport, InternalPresenceObject {
            override val _message: FeatureSupportInternal
                get() = this@FeatureSupportInternal._owner

            override val hasEditionIntroduced: Boolean
                get() = presenceMask.get(PresenceIndices.editionIntroduced)

            override val hasEditionDeprecated: Boolean
                get() = presenceMask.get(PresenceIndices.editionDeprecated)

            override val hasDeprecationWarning: Boolean
                get() = presenceMask.get(PresenceIndices.deprecationWarning)

            override val hasEditionRemoved: Boolean
                get() = presenceMask.get(PresenceIndices.editionRemoved)
        }

        /**
         * Must match the delegate indices 0 through 3 above.
         */
        private object PresenceIndices {
            const val editionIntroduced: Int = 0
            const val editionDeprecated: Int = 1
            const val deprecationWarning: Int = 2
            const val editionRemoved: Int = 3
        }

        @InternalRpcApi
        companion object {
            /**
             * A single empty FeatureSupportInternal created on first access and shared; the outer
             * featureSupport field falls back to it when unset.
             */
            val DEFAULT: FieldOptions.FeatureSupport by lazy {
                FeatureSupportInternal()
            }
        }

        @InternalRpcApi
        object DESCRIPTOR : ProtoDescriptor<FieldOptions.FeatureSupport> {
            override val fullName: String = "google.protobuf.FieldOptions.FeatureSupport"
        }

        @InternalRpcApi
        object MARSHALLER : GrpcMarshaller<FieldOptions.FeatureSupport> {
            /**
             * Only IOException is rewrapped as ProtobufEncodingException; the buffer is returned
             * after the encoder is flushed.
             */
            override fun encode(value: FieldOptions.FeatureSupport, config: GrpcMarshallerConfig?): Source {
                val buffer = Buffer()
                val encoder = WireEncoder(buffer)
                val internalMessage = value.asInternal()
                try {
                    internalMessage.encodeWith(encoder, config as? ProtoConfig)
                } catch (e: IOException) {
                    throw ProtobufEncodingException("Failed to encode protobuf message.", e)
                }
                encoder.flush()
                return buffer
            }

            override fun decode(source: Source, config: GrpcMarshallerConfig?): FieldOptions.FeatureSupport {
                // The decoder is closed on exit, and the recursion limit is changed only when
                // config is a ProtoConfig with a non-null recursionLimit.
                WireDecoder(source).use { decoder ->
                    (config as? ProtoConfig)?.recursionLimit?.let(decoder::setRecursionLimit)

                    val message = FeatureSupportInternal()

                    try {
                        // A decode error of type InvalidProtocolBufferException is rewrapped, with
                        // a fixed text when its message is null.
                        FeatureSupportInternal.decodeWith(message, decoder, config as? ProtoConfig)
                    } catch (cause: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(cause.message ?: "Failed to decode protobuf message.", cause)
                    }

                    message.checkRequiredFields()

                    return message
                }
            }
        }

        @InternalRpcApi
        override val _unknownFields: Buffer = Buffer()

        /**
         * Same scheme as EditionDefault: required-field checks on both sides, then an exact class
         * match, equal presence masks, and values compared only for set fields.
         */
        override operator fun equals(other: Any?): Boolean {
            checkRequiredFields()

            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as FieldOptionsInternal.FeatureSupportInternal

            other.checkRequiredFields()

            if (presenceMask != other.presenceMask) return false
            if (presenceMask.get(PresenceIndices.editionIntroduced)) {
                if (editionIntroduced != other.editionIntroduced) return false
            }
            if (presenceMask.get(PresenceIndices.editionDeprecated)) {
                if (editionDeprecated != other.editionDeprecated) return false
            }
            if (presenceMask.get(PresenceIndices.deprecationWarning)) {
                if (deprecationWarning != other.deprecationWarning) return false
            }
            if (presenceMask.get(PresenceIndices.editionRemoved)) {
                if (editionRemoved != other.editionRemoved) return false
            }

            return true
        }

        /**
         * With only deprecationWarning = "x" set, the hash goes 0, 0, "x".hashCode() = 120, then
         * 31*120 + 0 = 3720, because an unset field adds 0 after each multiplication.
         */
        override fun hashCode(): Int {
            checkRequiredFields()

            var hash = 0

            // fields check
            hash = 31 * hash + if (presenceMask.get(PresenceIndices.editionIntroduced)) editionIntroduced.hashCode() else 0
            hash = 31 * hash + if (presenceMask.get(PresenceIndices.editionDeprecated)) editionDeprecated.hashCode() else 0
            hash = 31 * hash + if (presenceMask.get(PresenceIndices.deprecationWarning)) deprecationWarning.hashCode() else 0
            hash = 31 * hash + if (presenceMask.get(PresenceIndices.editionRemoved)) editionRemoved.hashCode() else 0

            return hash
        }

        override fun toString(): String = asString()

        /**
         * Unset fields print as "<unset>" rather than their default values, so the output shows
         * presence and not just values.
         */
        fun asString(indent: Int = 0): String {
            checkRequiredFields()

            val spaces = " ".repeat(indent)
            val spaces4 = " ".repeat(indent + 4)

            val sb = StringBuilder()

            sb.append("FieldOptions.FeatureSupport(").appendLine()

            // fields to string
            if (presenceMask.get(PresenceIndices.editionIntroduced)) {
                sb.append(spaces4).append("editionIntroduced=").append(editionIntroduced).append(',').appendLine()
            } else {
                sb.append(spaces4).append("editionIntroduced=<unset>,").appendLine()
            }
            if (presenceMask.get(PresenceIndices.editionDeprecated)) {
                sb.append(spaces4).append("editionDeprecated=").append(editionDeprecated).append(',').appendLine()
            } else {
                sb.append(spaces4).append("editionDeprecated=<unset>,").appendLine()
            }
            if (presenceMask.get(PresenceIndices.deprecationWarning)) {
                sb.append(spaces4).append("deprecationWarning=").append(deprecationWarning).append(',').appendLine()
            } else {
                sb.append(spaces4).append("deprecationWarning=<unset>,").appendLine()
            }
            if (presenceMask.get(PresenceIndices.editionRemoved)) {
                sb.append(spaces4).append("editionRemoved=").append(editionRemoved).append(',').appendLine()
            } else {
                sb.append(spaces4).append("editionRemoved=<unset>,").appendLine()
            }

            sb.append(spaces).append(')')

            return sb.toString()
        }

        override fun copyInternal(): FieldOptionsInternal.FeatureSupportInternal = copyInternal {}

        @InternalRpcApi
        fun copyInternal(body: FieldOptionsInternal.FeatureSupportInternal.() -> Unit): FieldOptionsInternal.FeatureSupportInternal {
            val copy = FieldOptionsInternal.FeatureSupportInternal()

            if (presenceMask.get(PresenceIndices.editionIntroduced)) {
                copy.editionIntroduced = editionIntroduced
            }
            if (presenceMask.get(PresenceIndices.editionDeprecated)) {
                copy.editionDeprecated = editionDeprecated
            }
            if (presenceMask.get(PresenceIndices.deprecationWarning)) {
                copy.deprecationWarning = deprecationWarning
            }
            if (presenceMask.get(PresenceIndices.editionRemoved)) {
                copy.editionRemoved = editionRemoved
            }

            copy.body()

            _unknownFields.copyTo(copy._unknownFields)
            return copy
        }

        @InternalRpcApi
        override val _size: Int by lazy {
            computeSize()
        }

        @InternalRpcApi
        internal var _unknownFieldsEncoder: WireEncoder? = null
    }

    @InternalRpcApi
    object MARSHALLER : GrpcMarshaller<FieldOptions> {
        /**
         * value is first turned into its internal form with asInternal. Only IOException is
         * rewrapped; the buffer is returned after flush.
         */
        override fun encode(value: FieldOptions, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoder(buffer)
            val internalMessage = value.asInternal()
            try {
                internalMessage.encodeWith(encoder, config as? ProtoConfig)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): FieldOptions {
            // The decoder is closed on exit, and a recursion limit from a ProtoConfig is applied
            // before any bytes are read.
            WireDecoder(source).use { decoder ->
                (config as? ProtoConfig)?.recursionLimit?.let(decoder::setRecursionLimit)

                val message = FieldOptionsInternal()

                try {
                    // InvalidProtocolBufferException becomes ProtobufDecodingException; other
                    // exceptions pass through unchanged.
                    FieldOptionsInternal.decodeWith(message, decoder, config as? ProtoConfig)
                } catch (cause: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(cause.message ?: "Failed to decode protobuf message.", cause)
                }

                // The required-field check comes after a successful decode and before the message
                // is returned.
                message.checkRequiredFields()

                return message
            }
        }
    }

    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    /**
     * Scalar fields are compared only when their presence bit is set, while lists and extensions
     * are compared on every call, so two messages with equal masks differ if any list differs in
     * order or content.
     */
    override operator fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as FieldOptionsInternal

        other.checkRequiredFields()

        // Equal masks are required before any value is compared, so a field set to its default on
        // one side and unset on the other makes the messages unequal.
        if (presenceMask != other.presenceMask) return false
        if (presenceMask.get(PresenceIndices.ctype)) {
            if (ctype != other.ctype) return false
        }
        if (presenceMask.get(PresenceIndices.packed)) {
            if (packed != other.packed) return false
        }
        if (presenceMask.get(PresenceIndices.jstype)) {
            if (jstype != other.jstype) return false
        }
        if (presenceMask.get(PresenceIndices.lazy)) {
            if (lazy != other.lazy) return false
        }
        if (presenceMask.get(PresenceIndices.unverifiedLazy)) {
            if (unverifiedLazy != other.unverifiedLazy) return false
        }
        if (presenceMask.get(PresenceIndices.deprecated)) {
            if (deprecated != other.deprecated) return false
        }
        if (presenceMask.get(PresenceIndices.weak)) {
            if (weak != other.weak) return false
        }
        if (presenceMask.get(PresenceIndices.debugRedact)) {
            if (debugRedact != other.debugRedact) return false
        }
        if (presenceMask.get(PresenceIndices.retention)) {
            if (retention != other.retention) return false
        }
        // List equality is element by element and in order, so the same targets in another order
        // are unequal.
        if (targets != other.targets) return false
        if (editionDefaults != other.editionDefaults) return false
        if (presenceMask.get(PresenceIndices.features)) {
            if (features != other.features) return false
        }
        if (presenceMask.get(PresenceIndices.featureSupport)) {
            if (featureSupport != other.featureSupport) return false
        }
        // After the listed fields, extensionsEqual gives the final answer, so two messages with
        // equal fields but different extensions are unequal.
        if (uninterpretedOption != other.uninterpretedOption) return false

        // extensions check
        if (!extensionsEqual(other)) return false

        return true
    }

    /**
     * Hashes the fields in declaration order with the factor 31; unset scalar fields add 0, and
     * lists and extensions always contribute. This keeps equal messages, as defined by equals, at
     * the same hash.
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        var hash = 0

        // fields check
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.ctype)) ctype.hashCode() else 0
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.packed)) packed.hashCode() else 0
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.jstype)) jstype.hashCode() else 0
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.lazy)) lazy.hashCode() else 0
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.unverifiedLazy)) unverifiedLazy.hashCode() else 0
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.deprecated)) deprecated.hashCode() else 0
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.weak)) weak.hashCode() else 0
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.debugRedact)) debugRedact.hashCode() else 0
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.retention)) retention.hashCode() else 0
        // An empty list still adds its own hashCode, which is 1 for an empty Kotlin List, so an
        // empty targets differs from an unset scalar.
        hash = 31 * hash + targets.hashCode()
        hash = 31 * hash + editionDefaults.hashCode()
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.features)) features.hashCode() else 0
        hash = 31 * hash + if (presenceMask.get(PresenceIndices.featureSupport)) featureSupport.hashCode() else 0
        hash = 31 * hash + uninterpretedOption.hashCode()
        // extensions hash
        hash = 31 * hash + extensionsHashCode()

        return hash
    }

    override fun toString(): String = asString()

    /**
     * Nested features and featureSupport are rendered through their own asString with indent + 4,
     * while lists use the default List toString on one line.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val spaces = " ".repeat(indent)
        val spaces4 = " ".repeat(indent + 4)

        val sb = StringBuilder()

        sb.append("FieldOptions(").appendLine()

        // fields to string
        if (presenceMask.get(PresenceIndices.ctype)) {
            sb.append(spaces4).append("ctype=").append(ctype).append(',').appendLine()
        } else {
            sb.append(spaces4).append("ctype=<unset>,").appendLine()
        }
        if (presenceMask.get(PresenceIndices.packed)) {
            sb.append(spaces4).append("packed=").append(packed).append(',').appendLine()
        } else {
            sb.append(spaces4).append("packed=<unset>,").appendLine()
        }
        if (presenceMask.get(PresenceIndices.jstype)) {
            sb.append(spaces4).append("jstype=").append(jstype).append(',').appendLine()
        } else {
            sb.append(spaces4).append("jstype=<unset>,").appendLine()
        }
        if (presenceMask.get(PresenceIndices.lazy)) {
            sb.append(spaces4).append("lazy=").append(lazy).append(',').appendLine()
        } else {
            sb.append(spaces4).append("lazy=<unset>,").appendLine()
        }
        if (presenceMask.get(PresenceIndices.unverifiedLazy)) {
            sb.append(spaces4).append("unverifiedLazy=").append(unverifiedLazy).append(',').appendLine()
        } else {
            sb.append(spaces4).append("unverifiedLazy=<unset>,").appendLine()
        }
        if (presenceMask.get(PresenceIndices.deprecated)) {
            sb.append(spaces4).append("deprecated=").append(deprecated).append(',').appendLine()
        } else {
            sb.append(spaces4).append("deprecated=<unset>,").appendLine()
        }
        if (presenceMask.get(PresenceIndices.weak)) {
            sb.append(spaces4).append("weak=").append(weak).append(',').appendLine()
        } else {
            sb.append(spaces4).append("weak=<unset>,").appendLine()
        }
        if (presenceMask.get(PresenceIndices.debugRedact)) {
            sb.append(spaces4).append("debugRedact=").append(debugRedact).append(',').appendLine()
        } else {
            sb.append(spaces4).append("debugRedact=<unset>,").appendLine()
        }
        if (presenceMask.get(PresenceIndices.retention)) {
            sb.append(spaces4).append("retention=").append(retention).append(',').appendLine()
        } else {
            sb.append(spaces4).append("retention=<unset>,").appendLine()
        }
        sb.append(spaces4).append("targets=").append(targets).append(',').appendLine()
        sb.append(spaces4).append("editionDefaults=").append(editionDefaults).append(',').appendLine()
        if (presenceMask.get(PresenceIndices.features)) {
            // Passing indent + 4 makes the nested closing parenthesis line up under this
            // "features=" entry.
            sb.append(spaces4).append("features=").append(features.asInternal().asString(indent + 4)).append(',').appendLine()
        } else {
            sb.append(spaces4).append("features=<unset>,").appendLine()
        }
        if (presenceMask.get(PresenceIndices.featureSupport)) {
            sb.append(spaces4).append("featureSupport=").append(featureSupport.asInternal().asString(indent + 4)).append(',').appendLine()
        } else {
            sb.append(spaces4).append("featureSupport=<unset>,").appendLine()
        }
        // uninterpretedOption is printed by List toString, so each element's own toString is used,
        // without the deeper indent given to features.
        sb.append(spaces4).append("uninterpretedOption=").append(uninterpretedOption).append(',').appendLine()
        // extensions to string
        appendExtensions(sb, spaces4)

        sb.append(spaces).append(')')

        return sb.toString()
    }

    override fun copyInternal(): FieldOptionsInternal = copyInternal {}

    /**
     * Builds a new FieldOptionsInternal, copying set scalar fields, all lists and all extensions,
     * then runs body and finally appends the unknown bytes.
     */
    @InternalRpcApi
    fun copyInternal(body: FieldOptionsInternal.() -> Unit): FieldOptionsInternal {
        val copy = FieldOptionsInternal()

        if (presenceMask.get(PresenceIndices.ctype)) {
            copy.ctype = ctype
        }
        if (presenceMask.get(PresenceIndices.packed)) {
            copy.packed = packed
        }
        if (presenceMask.get(PresenceIndices.jstype)) {
            copy.jstype = jstype
        }
        if (presenceMask.get(PresenceIndices.lazy)) {
            copy.lazy = lazy
        }
        if (presenceMask.get(PresenceIndices.unverifiedLazy)) {
            copy.unverifiedLazy = unverifiedLazy
        }
        if (presenceMask.get(PresenceIndices.deprecated)) {
            copy.deprecated = deprecated
        }
        if (presenceMask.get(PresenceIndices.weak)) {
            copy.weak = weak
        }
        if (presenceMask.get(PresenceIndices.debugRedact)) {
            copy.debugRedact = debugRedact
        }
        if (presenceMask.get(PresenceIndices.retention)) {
            copy.retention = retention
        }
        // A new list holding the same enum values, so later changes to either message's targets
        // list do not reach the other.
        copy.targets = targets.map { it }
        // Each EditionDefault is copied with copy(), giving the new message its own elements
        // rather than shared ones.
        copy.editionDefaults = editionDefaults.map { it.copy() }
        // features is copied only when set; otherwise the copy keeps reading the shared default
        // instance.
        if (presenceMask.get(PresenceIndices.features)) {
            copy.features = features.copy()
        }
        if (presenceMask.get(PresenceIndices.featureSupport)) {
            copy.featureSupport = featureSupport.copy()
        }
        copy.uninterpretedOption = uninterpretedOption.map { it.copy() }

        // Extensions are copied before body runs, so body can still change or replace them.
        copy.copyExtensionsFrom(this)

        // body sees a fully populated copy and can override anything copied above.
        copy.body()

        // Buffer.copyTo reads without consuming, so this message keeps its unknown bytes while the
        // copy gets them appended.
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    @InternalRpcApi
    override val _size: Int by lazy {
        computeSize()
    }

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null
}

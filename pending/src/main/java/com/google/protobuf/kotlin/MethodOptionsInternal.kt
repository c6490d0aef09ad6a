/*
 * Holds the mutable state of a MethodOptions protobuf message and moves it to and from the wire.
 * Three optional fields keep presence bits in the inherited presenceMask, at the positions listed
 * in PresenceIndices. The repeated uninterpretedOption list has no bit. Equality, hashing,
 * printing and copying read those bits, so unset fields are skipped or shown as <unset>.
 * MARSHALLER turns a message into a buffered Source and back through WireEncoder and WireDecoder.
 * hashCode, equals, asString and decode call checkRequiredFields first.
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

public class MethodOptionsInternal : InternalMessage(totalFields = 3), MethodOptions.Builder {
    /**
     * Computed by computeSize on first read and then kept, because lazy evaluates only once per
     * object.
     */
    @InternalRpcApi
    override val _size: Int by lazy { computeSize() }

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Raw bytes of fields this message does not know; copyInternal copies them into each copy.
     */
    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    /**
     * Index 0 matches PresenceIndices.deprecated; the default lambda supplies false.
     */
    internal val `__deprecatedDelegate` = MsgFieldDelegate<Boolean>(
        index = 0,
        default = { false },
    )

    public override var deprecated: Boolean by __deprecatedDelegate

    /**
     * Index 1 matches PresenceIndices.idempotencyLevel; the default is IDEMPOTENCY_UNKNOWN.
     */
    internal val `__idempotencyLevelDelegate` = MsgFieldDelegate<MethodOptions.IdempotencyLevel>(
        index = 1,
        default = { _root_ide_package_.com.google.protobuf.kotlin.MethodOptions.IdempotencyLevel.IDEMPOTENCY_UNKNOWN },
    )

    public override var idempotencyLevel: MethodOptions.IdempotencyLevel by __idempotencyLevelDelegate

    /**
     * Index 2 matches PresenceIndices.features; the default is FeatureSetInternal.DEFAULT.
     */
    internal val `__featuresDelegate` = MsgFieldDelegate<FeatureSet>(
        index = 2,
        default = { _root_ide_package_.com.google.protobuf.kotlin.FeatureSetInternal.DEFAULT },
    )

    public override var features: FeatureSet by __featuresDelegate

    /**
     * Has no index, so this list has no presence bit; equals, hashCode, asString and copyInternal
     * always use it, and its default is an empty list.
     */
    internal val `__uninterpretedOptionDelegate` = MsgFieldDelegate<List<UninterpretedOption>>(
        default = { emptyList() },
    )

    public override var uninterpretedOption: List<UninterpretedOption> by `__uninterpretedOptionDelegate`

    /**
     * Gives the anonymous presence object below a plain way to return the enclosing message.
     */
    private val _owner: MethodOptionsInternal
        get() = this@MethodOptionsInternal

    /**
     * Each has* flag reads the presenceMask bit named in PresenceIndices, not the field value, so
     * it can tell an unset field from one set to its default.
     */
    @InternalRpcApi
    public val _presence: MethodOptionsPresence = object : MethodOptionsPresence, InternalPresenceObject {
        override val _message: MethodOptionsInternal
            get() = this@MethodOptionsInternal._owner

        override val hasDeprecated: Boolean
            get() = presenceMask[PresenceIndices.deprecated]

        override val hasIdempotencyLevel: Boolean
            get() = presenceMask[PresenceIndices.idempotencyLevel]

        override val hasFeatures: Boolean
            get() = presenceMask[PresenceIndices.features]
    }

    /**
     * Combines values with the usual 31 multiplier, and an unset optional field adds 0. For
     * example, with only deprecated set to true the first step gives true.hashCode(), and each
     * later step multiplies by 31 before adding.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = if (presenceMask.get(PresenceIndices.deprecated)) deprecated.hashCode() else 0
        result = 31 * result + if (presenceMask.get(PresenceIndices.idempotencyLevel)) idempotencyLevel.hashCode() else 0
        result = 31 * result + if (presenceMask.get(PresenceIndices.features)) features.hashCode() else 0
        result = 31 * result + uninterpretedOption.hashCode()
        result = 31 * result + extensionsHashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as MethodOptionsInternal
        other.checkRequiredFields()
        // Comparing masks first makes presence part of equality: a message with deprecated
        // explicitly set to false never equals one where it is unset.
        if (presenceMask != other.presenceMask) return false
        if (presenceMask.get(PresenceIndices.deprecated) && deprecated != other.deprecated) return false
        if (presenceMask.get(PresenceIndices.idempotencyLevel) && idempotencyLevel != other.idempotencyLevel) return false
        if (presenceMask.get(PresenceIndices.features) && features != other.features) return false
        if (uninterpretedOption != other.uninterpretedOption) return false
        if (!extensionsEqual(other)) return false
        return true
    }

    override fun toString(): String = asString()

    /**
     * Nested lines get indent plus 4 spaces. At indent 0, the fields print at 4 spaces, and
     * features prints with indent 4, so its own fields sit at 8.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nestedIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("MethodOptions(")
            if (presenceMask.get(PresenceIndices.deprecated)) {
                appendLine("${nestedIndentString}deprecated=${deprecated},")
            } else {
                appendLine("${nestedIndentString}deprecated=<unset>,")
            }

            if (presenceMask.get(PresenceIndices.idempotencyLevel)) {
                appendLine("${nestedIndentString}idempotencyLevel=${idempotencyLevel},")
            } else {
                appendLine("${nestedIndentString}idempotencyLevel=<unset>,")
            }

            if (presenceMask.get(PresenceIndices.features)) {
                appendLine("${nestedIndentString}features=${features.asInternal().asString(indent + 4)},")
            } else {
                appendLine("${nestedIndentString}features=<unset>,")
            }

            // Printed with the list's own toString, so its elements are not indented like
            // features.
            appendLine("${nestedIndentString}uninterpretedOption=${uninterpretedOption},")
            appendExtensions(this, nestedIndentString)
            append("$indentString)")
        }
    }

    override fun copyInternal(): MethodOptionsInternal = copyInternal { }

    /**
     * Copies only the fields whose presence bit is set, so unset fields are not assigned on the
     * copy. features and every list element are copied through copy() instead of being shared.
     */
    @InternalRpcApi
    public fun copyInternal(body: MethodOptionsInternal.() -> Unit):
        _root_ide_package_.com.google.protobuf.kotlin.MethodOptionsInternal =
        _root_ide_package_.com.google.protobuf.kotlin.MethodOptionsInternal().also { copy ->
            if (presenceMask.get(PresenceIndices.deprecated)) {
                copy.deprecated = deprecated
            }

            if (presenceMask.get(PresenceIndices.idempotencyLevel)) {
                copy.idempotencyLevel = idempotencyLevel
            }

            if (presenceMask.get(PresenceIndices.features)) {
                copy.features = features.copy()
            }

            copy.uninterpretedOption = uninterpretedOption.map { it.copy() }
            copy.copyExtensionsFrom(this)
            // body runs after the fields are copied, so it can overwrite them; unknown fields are
            // appended to the copy after body returns.
            copy.body()
            _unknownFields.copyTo(copy._unknownFields)
        }

    // Bit positions of the optional fields in presenceMask.
    private object PresenceIndices {
        const val deprecated: Int = 0

        const val idempotencyLevel: Int = 1

        const val features: Int = 2
    }

    @InternalRpcApi
    public object DESCRIPTOR : ProtoDescriptor<MethodOptions> {
        override val fullName: String = "google.protobuf.MethodOptions"
    }

    @InternalRpcApi
    public object MARSHALLER : GrpcMarshaller<MethodOptions> {
        /**
         * A config that is not a ProtoConfig is passed on as null, and an IOException from
         * encoding is rethrown as ProtobufEncodingException.
         */
        override fun encode(value: MethodOptions, config: GrpcMarshallerConfig?): Source =
            Buffer().also { buffer ->
                val encoder = WireEncoder(buffer = buffer)
                try {
                    (value.asInternal()).encodeWith(
                        encoder = encoder,
                        config = config as? ProtoConfig,
                    )
                } catch (e: IOException) {
                    throw ProtobufEncodingException("Failed to encode protobuf message.", e)
                }

                // Flushing after encodeWith pushes any bytes the encoder still holds into buffer
                // before the buffer is returned as the Source.
                encoder.flush()
            }

        /**
         * Decodes into a fresh message. use closes the decoder whether decoding returns or throws.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): MethodOptions {
            WireDecoder(source).use { decoder ->
                (config as? ProtoConfig)?.recursionLimit?.let {
                    decoder.setRecursionLimit(it)
                }

                return _root_ide_package_.com.google.protobuf.kotlin.MethodOptionsInternal().apply {
                    try {
                        MethodOptionsInternal.decodeWith(
                            this,
                            decoder = decoder,
                            config = config as? ProtoConfig,
                        )
                    } catch (e: InvalidProtocolBufferException) {
                        // Keeps the parser's message when it has one, otherwise uses a fixed text,
                        // and keeps the original exception as the cause.
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }

                    // Runs after decoding so the returned message has passed checkRequiredFields
                    // once its fields are filled.
                    checkRequiredFields()
                }
            }
        }
    }

    @InternalRpcApi
    public companion object {
        /**
         * Built on first access as a message with no fields set, so every field reads its delegate
         * default.
         */
        public val DEFAULT: MethodOptions by lazy { _root_ide_package_.com.google.protobuf.kotlin.MethodOptionsInternal() }
    }

}

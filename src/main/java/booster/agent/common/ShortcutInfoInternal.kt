/*
 * Holds one ShortcutInfo message as mutable fields backed by delegates, and turns it into and out
 * of protobuf wire bytes for gRPC. MARSHALLER.decode fills a fresh instance from a wire decoder
 * and then checks required fields, while encode writes the instance through a JVM wire encoder
 * into a buffer. Only localeName tracks presence, through the bit at PresenceIndices.localeName in
 * presenceMask. asString, copyInternal, equals and hashCode each read that bit before touching
 * localeName.
 */
package booster.agent.common

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

class ShortcutInfoInternal : InternalMessage(1), ShortcutInfo.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed on first read and then cached for the life of the object.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    /**
     * Each delegate takes a presence index, null where the field has no presence bit, and a
     * supplier for its default value.
     */
    internal val __idDelegate = MsgFieldDelegate(null) { "" }

    internal val __keysDelegate = MsgFieldDelegate(null) { listOf<String>() }

    /**
     * This is the only delegate given a presence index, the same bit that hasLocaleName and the
     * methods below read.
     */
    internal val __localeNameDelegate = MsgFieldDelegate(PresenceIndices.localeName) { LocaleStringInternal.DEFAULT }

    internal val __componentIdDelegate = MsgFieldDelegate(null) { "" }

    internal val __isDefaultDelegate = MsgFieldDelegate(null) { false }

    /**
     * Lets the anonymous presence object below reach the enclosing message, since this inside that
     * object means the object itself.
     */
    private val _owner: ShortcutInfoInternal = this

    // Reports which optional fields have been set, based on the presence mask.
    val _presence: ShortcutInfoPresence = object : ShortcutInfoPresence {
        override val hasLocaleName: Boolean
            get() = presenceMask[PresenceIndices.localeName]

        val _message: ShortcutInfoInternal
            get() = _owner

        fun hasExtension(extension: InternalExtensionDescriptor): Boolean = TODO()
    }

    override var id: String by __idDelegate

    override var keys: List<String> by __keysDelegate

    override var localeName: LocaleString by __localeNameDelegate

    override var componentId: String by __componentIdDelegate

    override var isDefault: Boolean by __isDefaultDelegate

    companion object {
        /**
         * Built once on first use, with no field ever assigned.
         */
        val DEFAULT: ShortcutInfo by lazy { ShortcutInfoInternal() }
    }

    object MARSHALLER : GrpcMarshaller<ShortcutInfo> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): ShortcutInfo {
            // use closes the decoder whether decoding finishes or throws.
            return WireDecoderJvm(source).use { decoder ->
                ShortcutInfoInternal().also { dst ->
                    // Wire-level failures are reported as protobuf decoding errors.
                    try {
                        ShortcutInfoInternal.decodeWith(dst, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }

                    // Runs after all wire data is read, so a message missing required fields fails
                    // here instead of being returned.
                    dst.checkRequiredFields()
                }
            }
        }

        override fun encode(value: ShortcutInfo, config: GrpcMarshallerConfig): Source {
            val result = Buffer()
            val encoder = WireEncoderJvm(result)

            // Encoding works on the internal form, so the ShortcutInfo passed in is converted
            // first.
            val internal = value.asInternal()

            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }

            // Pushes any pending bytes into result before it is handed back as the Source.
            encoder.flush()
            return result
        }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.common.ShortcutInfo"
    }

    /**
     * Bit positions in presenceMask for fields that track presence; localeName is the only one.
     */
    object PresenceIndices {
        const val localeName = 0
    }

    /**
     * Checks required fields first, then prints one field per line. With indent 0, properties
     * start after 4 spaces and the closing parenthesis sits at column 0; a set localeName is
     * printed with indent 4, so its own properties start after 8 spaces.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val baseIndent = " ".repeat(indent)
        val propertyIndent = " ".repeat(indent + 4)

        return buildString {
            appendLine("ShortcutInfo(")
            append(propertyIndent).append("id=").append(id).appendLine(",")
            append(propertyIndent).append("keys=").append(keys).appendLine(",")

            if (presenceMask[PresenceIndices.localeName]) {
                append(propertyIndent).append("localeName=").append(localeName.asInternal().asString(indent + 4)).appendLine(",")
            } else {
                append(propertyIndent).appendLine("localeName=<unset>,")
            }

            append(propertyIndent).append("componentId=").append(componentId).appendLine(",")
            append(propertyIndent).append("isDefault=").append(isDefault).appendLine(",")
            append(baseIndent).append(")")
        }
    }

    fun copyInternal(body: ShortcutInfoInternal.() -> Unit): ShortcutInfoInternal {
        return ShortcutInfoInternal().also { dst ->
            dst.id = id
            // map gives the copy its own list instance.
            dst.keys = keys.map { it }
            // localeName is deep-copied only when its presence bit is set, so an unset field is
            // never assigned on the copy.
            if (presenceMask[PresenceIndices.localeName]) {
                dst.localeName = localeName.copy()
            }
            dst.componentId = componentId
            dst.isDefault = isDefault
            // body runs after the fields are copied, so its assignments override the copied
            // values.
            body(dst)
            // Unknown fields are copied last, after body has run.
            this@ShortcutInfoInternal._unknownFields.copyTo(dst._unknownFields)
        }
    }

    override fun copyInternal(): ShortcutInfoInternal {
        return copyInternal { }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as ShortcutInfoInternal
        other.checkRequiredFields()

        // Because the masks are compared first, localeName is only compared when both messages
        // have it set.
        if (this.presenceMask != other.presenceMask) return false
        if (id != other.id) return false
        if (keys != other.keys) return false
        if (presenceMask[PresenceIndices.localeName]) {
            if (this.localeName != other.localeName) return false
        }
        if (componentId != other.componentId) return false
        if (isDefault != other.isDefault) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        var result = this.id.hashCode()
        result = 31 * result + this.keys.hashCode()
        // An unset localeName adds 0, which matches equals ignoring localeName when it is unset.
        result = 31 * result + if (presenceMask[PresenceIndices.localeName]) this.localeName.hashCode() else 0
        result = 31 * result + this.componentId.hashCode()
        result = 31 * result + this.isDefault.hashCode()
        return result
    }

    override fun toString(): String {
        return asString()
    }
}

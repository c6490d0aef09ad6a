/*
 * Holds a message with two optional fields, orchId and content, each stored through a
 * MsgFieldDelegate whose index (0 or 1) is the field's bit in the inherited presenceMask. Copying,
 * printing, equality and hashing all read that mask, so a field counts only when its bit is set,
 * and all but copying first call checkRequiredFields. MARSHALLER turns instances into wire bytes
 * with WireEncoderJvm over a Buffer, and reads them back with WireDecoderJvm.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.io.bytestring.ByteString
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.protoToString

public class OrchSetIconRequestInternal :
    InternalMessage(2),
    OrchSetIconRequest.Builder {
    public companion object {
        /**
         * Built lazily on first access and shared afterwards; it is a fresh instance with no
         * presence bits set.
         */
        public val DEFAULT: OrchSetIconRequest by lazy { OrchSetIconRequestInternal() }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed by computeSize on first read and then cached, so later field assignments do not
     * change the value it reports.
     */
    override val _size: Int by lazy { sizeDelegateLambda(this) }

    override val _unknownFields: Buffer = Buffer()

    /**
     * Index 0 links this field to presence bit 0; before any assignment it reads as null.
     */
    internal val __orchIdDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(0) { null }

    internal val __contentDelegate: MsgFieldDelegate<ByteString?> = MsgFieldDelegate(1) { null }

    /**
     * Lets the anonymous presence object below hand back the enclosing message from get_message.
     */
    private val _owner: OrchSetIconRequestInternal = this

    public val _presence: OrchSetIconRequestPresence =
        object : OrchSetIconRequestPresence {
            override val hasOrchId: Boolean
                get() = this@OrchSetIconRequestInternal.presenceMask.get(0)

            override val hasContent: Boolean
                get() = this@OrchSetIconRequestInternal.presenceMask.get(1)

            public fun get_message(): OrchSetIconRequestInternal = this@OrchSetIconRequestInternal._owner

            public fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean =
                throw NullPointerException()
        }

    public override var orchId: String? by __orchIdDelegate

    public override var content: ByteString? by __contentDelegate

    public override fun copyInternal(): OrchSetIconRequestInternal = copyInternal { }

    /**
     * Copies a field only if its presence bit is set, so unset fields stay unset in the copy
     * instead of being assigned null. body runs after those copies, so its assignments win.
     * Unknown fields are copied last.
     */
    public fun copyInternal(body: OrchSetIconRequestInternal.() -> Unit): OrchSetIconRequestInternal {
        val copy = OrchSetIconRequestInternal()
        if (presenceMask.get(0)) {
            copy.orchId = this.orchId
        }
        if (presenceMask.get(1)) {
            copy.content = this.content
        }
        copy.body()
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    /**
     * Example: with orchId set to "a", content unset and indent 0, the result is
     * "OrchSetIconRequest(\n    orchId=a,\n    content=<unset>,\n)".
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentStr = " ".repeat(indent)
        val nestedIndentStr = " ".repeat(indent + 4)
        return buildString {
            append("OrchSetIconRequest(\n")

            if (presenceMask.get(0)) {
                append(nestedIndentStr, "orchId=", orchId, ",", "\n")
            } else {
                append(nestedIndentStr, "orchId=<unset>,", "\n")
            }

            if (presenceMask.get(1)) {
                val contentValue = this@OrchSetIconRequestInternal.content
                append(nestedIndentStr, "content=", contentValue?.let { it.protoToString() }, ",", "\n")
            } else {
                append(nestedIndentStr, "content=<unset>,", "\n")
            }
        } + indentStr + ")"
    }

    public override fun toString(): String = asString()

    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) {
            return true
        }
        // Compares exact runtime classes, so a subclass instance is never equal to this one.
        if (other?.javaClass != OrchSetIconRequestInternal::class.java) {
            return false
        }

        other as OrchSetIconRequestInternal
        other.checkRequiredFields()

        // Two messages whose masks differ are unequal even when their stored values match. After
        // this check, only fields whose bit is set are compared.
        if (presenceMask != other.presenceMask) {
            return false
        }
        if (presenceMask.get(0)) {
            if (orchId != other.orchId) return false
        }
        if (presenceMask.get(1)) {
            if (content != other.content) return false
        }

        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()

        // An unset field contributes 0, which matches equals ignoring the values of unset fields.
        // For example, with only content set, the result is 31 * 0 + content.hashCode().
        var result = if (presenceMask.get(0)) orchId?.hashCode() ?: 0 else 0
        result = 31 * result + (if (presenceMask.get(1)) content?.hashCode() ?: 0 else 0)

        return result
    }

    /**
     * These are the bit positions in presenceMask that are used by the delegates and the presence
     * view.
     */
    public object PresenceIndices {
        public const val orchId: Int = 0

        public const val content: Int = 1
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.OrchSetIconRequest"
    }

    public object MARSHALLER : GrpcMarshaller<OrchSetIconRequest> {
        /**
         * An IOException during encoding yields null instead of an exception. Otherwise the filled
         * buffer is returned as the Source.
         */
        public override fun encode(
            value: OrchSetIconRequest,
            config: GrpcMarshallerConfig,
        ): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)

            return try {
                value.asInternal().encodeWith(encoder, null)
                encoder.flush()

                buffer
            } catch (_: IOException) {
                null
            }
        }

        /**
         * use closes the decoder whether decoding succeeds or fails. An
         * InvalidProtocolBufferException is rethrown as ProtobufDecodingException, and required
         * fields are checked only after decoding ends.
         */
        public override fun decode(
            source: Source,
            config: GrpcMarshallerConfig,
        ): OrchSetIconRequest {
            val decoder = WireDecoderJvm(source)

            return decoder
                .use { decoder ->
                    try {
                        OrchSetIconRequestInternal().also { message ->
                            OrchSetIconRequestInternal.decodeWith(message, decoder, null)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(
                            message = e.message ?: "Failed to decode protobuf message.",
                            cause = e,
                        )
                    }
                }.also { it.checkRequiredFields() }
        }
    }
}

internal fun sizeDelegateLambda(target: OrchSetIconRequestInternal): Int {
    return target.computeSize()
}

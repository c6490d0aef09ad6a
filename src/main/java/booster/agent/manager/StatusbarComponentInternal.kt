/*
 * Holds the mutable in-memory form of the StatusbarComponent protobuf message, whose one field
 * here is the message-typed icon, and gives it a text form, copying, equality and gRPC wire
 * conversion. Whether icon is set is kept as bit PresenceIndices.icon of the inherited
 * presenceMask. The field delegate is built with that index, and the _presence view, asString,
 * copyInternal, equals and hashCode all test that same bit, so an unset icon is neither printed
 * nor copied nor compared. An _unknownFields buffer sits alongside and is carried over by
 * copyInternal. MARSHALLER decodes a Source into a fresh instance and checks required fields, and
 * encodes an instance into a new Buffer.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class StatusbarComponentInternal : StatusbarComponent.Builder, InternalMessage(1) {
    override val _size: Int by lazy { computeSize() }
    internal var _unknownFieldsEncoder: WireEncoder? = null

    override val _unknownFields: Buffer = Buffer()

    /**
     * Builds a nested, indented dump and calls icon's own asString with indent + 4 so nesting
     * lines up. With indent 0 and icon unset the result is "StatusbarComponent(\n
     * icon=<unset>,\n)".
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentStr = " ".repeat(indent)
        val sb = StringBuilder("StatusbarComponent(\n")

        val indentPlus4 = indent + 4
        val indentPlus4Str = " ".repeat(indentPlus4)

        if (presenceMask[PresenceIndices.icon]) {
            val fieldStr = icon.asInternal().asString(indentPlus4)
            sb.append(indentPlus4Str).append("icon=").append(fieldStr).append(",")
            sb.append('\n')
        } else {
            sb.append(indentPlus4Str).append("icon=<unset>,").append('\n')
        }

        sb.append(indentStr).append(")")
        return sb.toString()
    }

    /**
     * The icon is deep-copied before body runs, so body may overwrite it. The unknown-field bytes
     * are appended only after body returns.
     */
    fun copyInternal(body: StatusbarComponentInternal.() -> Unit): StatusbarComponentInternal {
        val result = StatusbarComponentInternal()

        if (presenceMask[PresenceIndices.icon]) {
            result.icon = icon.copy()
        }
        result.body()

        _unknownFields.copyTo(result._unknownFields)

        return result
    }

    override fun copyInternal(): StatusbarComponentInternal = copyInternal { }

    /**
     * Requires the exact same class, so a subclass instance is never equal. Both sides pass
     * checkRequiredFields first.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || other::class != StatusbarComponentInternal::class) return false

        other as StatusbarComponentInternal
        other.checkRequiredFields()

        // Differing presence bits mean one side has icon set and the other not, so they are
        // unequal before any value is compared.
        if (presenceMask != other.presenceMask) return false

        if (presenceMask[PresenceIndices.icon]) {
            if (icon != other.icon) return false
        }

        return true
    }

    /**
     * Starts at 0 and folds in icon only when set. So an unset icon hashes to 0, and a set one
     * gives 31 * 0 + icon.hashCode(), which is just icon.hashCode().
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        var result = 0

        if (presenceMask[PresenceIndices.icon]) {
            result = 31 * result + icon.hashCode()
        }

        return result
    }

    override fun toString(): String = asString()

    /**
     * Binds the icon property to presence index PresenceIndices.icon and passes a lambda returning
     * IconComponentInternal.DEFAULT.
     */
    internal val __iconDelegate: MsgFieldDelegate<IconComponent> =
        MsgFieldDelegate(PresenceIndices.icon) { IconComponentInternal.DEFAULT }

    /**
     * Inside the object expression below, this means that object, so the outer message is captured
     * here for _message to return.
     */
    private val _owner: StatusbarComponentInternal = this

    // PRESENCE

    val _presence: StatusbarComponentPresence = object : StatusbarComponentPresence {
        override val hasIcon: Boolean
            get() = presenceMask[PresenceIndices.icon]

        // Lets code holding only the presence view get back to the message it belongs to.
        val _message: StatusbarComponentInternal
            get() = _owner
    }

    // FIELDS

    override var icon: IconComponent by __iconDelegate

    // STATIC

    public companion object {
        /**
         * A single shared empty instance, created on first access.
         */
        public val DEFAULT: StatusbarComponent by lazy { StatusbarComponentInternal() }
    }

    // DESCRIPTOR

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.StatusbarComponent"
    }

    // MARSHALLER

    public object MARSHALLER : GrpcMarshaller<StatusbarComponent> {
        /**
         * An InvalidProtocolBufferException is rethrown as ProtobufDecodingException, with a
         * generic message when the original has none. The decoder is closed by use whether
         * decoding succeeds or throws.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig): StatusbarComponent =
            WireDecoderJvm(source).use { wire ->
                StatusbarComponentInternal().apply {
                    try {
                        StatusbarComponentInternal.decodeWith(this, wire, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }

                    checkRequiredFields()
                }
            }


        /**
         * An IOException from encodeWith is wrapped in RuntimeException. The encoder is flushed
         * before the Buffer is returned as the Source.
         */
        override fun encode(value: StatusbarComponent, config: GrpcMarshallerConfig): Source {
            val sink = Buffer()

            val wire = WireEncoderJvm(sink)
            val internal = value.asInternal()
            try {
                internal.encodeWith(wire, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            wire.flush()

            return sink
        }
    }

    public object PresenceIndices {
        /**
         * The bit position used by presenceMask, the delegate and _presence for icon.
         */
        public const val icon: Int = 0
    }
}

/*
 * Holds a StateIconComponent message with an icon sub-message and an integer state, and also acts
 * as its builder. Whether the icon is set is tracked in presenceMask[0]. Text output, copying,
 * equality and hashing all use that bit, so an icon set to the default differs from an unset one.
 * Text output, equality, hashing and decoding call checkRequiredFields first. MARSHALLER writes a
 * value to wire bytes through encodeWith and reads it back through decodeWith into a fresh
 * instance.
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
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class StateIconComponentInternal : InternalMessage(1), StateIconComponent.Builder {
    /**
     * Computed once, on first read. Later field changes do not update it, so finish setting fields
     * before anything reads the size.
     */
    override val _size: Int by lazy { computeSize() }

    internal var _unknownFieldsEncoder: WireEncoder? = null
    override val _unknownFields: Buffer = Buffer()

    /**
     * Index 0 ties icon to presenceMask[0], the same index as PresenceIndices.icon. Reading an
     * unset icon yields IconComponentInternal.DEFAULT.
     */
    internal val __iconDelegate = MsgFieldDelegate(0) { IconComponentInternal.DEFAULT }
    override var icon: IconComponent by __iconDelegate

    /**
     * A null index means state has no presence bit. It reads 0 until assigned, and equality,
     * copying and text output always include it.
     */
    internal val __stateDelegate = MsgFieldDelegate(null) { 0 }
    override var state: Int by __stateDelegate

    private val _owner: StateIconComponentInternal = this

    val _presence: StateIconComponentPresence = object : StateIconComponentPresence {
        override val hasIcon: Boolean
            get() = presenceMask[0]

        val _message: StateIconComponentInternal
            get() = this@StateIconComponentInternal._owner

        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
    }

    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val deeperIndent = indent + 4
        val deeperIndentString = " ".repeat(deeperIndent)
        return buildString {
            appendLine("StateIconComponent(")
            if (presenceMask[0]) {
                append(deeperIndentString)
                append("icon=")
                append(icon.asInternal().asString(deeperIndent))
                appendLine(",")
            } else {
                append(deeperIndentString)
                appendLine("icon=<unset>,")
            }
            appendLine(deeperIndentString + "state=$state,")
            append(indentString)
            append(")")
        }
    }

    fun copyInternal(body: StateIconComponentInternal.() -> Unit): StateIconComponentInternal {
        val copy = StateIconComponentInternal()
        // An unset icon stays unset in the copy rather than being copied as the default, so the
        // copy's presence bit matches this message.
        if (presenceMask[0]) {
            copy.icon = icon.copy()
        }
        copy.state = state
        // body runs after the fields are copied, so its assignments override the copied values.
        copy.body()
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): StateIconComponentInternal = copyInternal { }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StateIconComponentInternal

        other.checkRequiredFields()

        // Compared before the field values, so a message whose icon was explicitly set to the
        // default is not equal to one with no icon.
        if (presenceMask != other.presenceMask) return false

        if (presenceMask[0]) if (icon != other.icon) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        // Example: icon unset and state 5 gives 31 * 0 + 5 = 5.
        var result = if (presenceMask[0]) icon.hashCode() else 0
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String = asString()

    companion object {
        val DEFAULT: StateIconComponent by lazy { StateIconComponentInternal() }
    }

    object PresenceIndices {
        const val icon: Int = 0
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.StateIconComponent"
    }

    object MARSHALLER : GrpcMarshaller<StateIconComponent> {
        override fun encode(value: StateIconComponent, config: GrpcMarshallerConfig?): Source? {
            val source = Buffer()
            val encoder = WireEncoderJvm(source)
            val internal = value.asInternal()
            try {
                // On IOException the stack trace is printed and encode returns null instead of
                // throwing.
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            encoder.flush()
            return source
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): StateIconComponent {
            return WireDecoderJvm(source).use { decoder ->
                val message = StateIconComponentInternal()
                try {
                    // Protobuf parse errors are rethrown as ProtobufDecodingException. On success,
                    // checkRequiredFields runs on the filled message before it is returned.
                    StateIconComponentInternal.Companion.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                message.checkRequiredFields()
                message
            }
        }

    }

}

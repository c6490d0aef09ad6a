/*
 * Holds a protobuf message with two optional nested fields, icon and selectionRing, plus a boolean
 * state, and converts it to and from wire bytes. The nested-field delegates are tied to
 * presence-mask slots. equals, hashCode, copying and asString read that mask, so they skip unset
 * nested fields or show them as <unset>. MARSHALLER encodes through the inherited encodeWith. It
 * decodes into a fresh instance through decodeWith and checks required fields afterwards.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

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
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException

public class DefaultStateIconComponentInternal : InternalMessage(2),
    DefaultStateIconComponent.Builder {
    /**
     * Slots in presenceMask. State has no slot, so it is never tracked as set or unset.
     */
    object PresenceIndices {
        const val icon = 0
        const val selectionRing = 1
    }

    object DESCRIPTOR {
        val fullName = "booster.agent.manager.DefaultStateIconComponent"
    }

    internal val __iconDelegate =
        MsgFieldDelegate(PresenceIndices.icon) { IconComponentInternal.DEFAULT }

    internal val __selectionRingDelegate =
        MsgFieldDelegate(PresenceIndices.selectionRing) { SelectionRingInternal.DEFAULT }

    /**
     * Passing null gives state no presence slot, and its default value is false.
     */
    internal val __stateDelegate =
        MsgFieldDelegate(null) { false }

    /**
     * Computed by computeSize on first read and then reused.
     */
    override val _size: Int by lazy {
        computeSize()
    }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Inside the presence object below, this would mean that object, so _message returns the
     * enclosing message through this field.
     */
    private val _owner: DefaultStateIconComponentInternal = this

    val _presence: DefaultStateIconComponentPresence = object : DefaultStateIconComponentPresence {
        override val hasIcon: Boolean
            get() = presenceMask[PresenceIndices.icon]

        override val hasSelectionRing: Boolean
            get() = presenceMask[PresenceIndices.selectionRing]

        override val _message: DefaultStateIconComponentInternal get() = _owner

        override fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean {
            return when (descriptor) {
                else -> throw NullPointerException()
            }
        }
    }

    // region State Access
    override var icon by __iconDelegate

    override var selectionRing by __selectionRingDelegate

    override var state by __stateDelegate
    // endregion

    // region State Copy Functions
    fun copyInternal(body: DefaultStateIconComponentInternal.() -> Unit): DefaultStateIconComponentInternal {
        // Present nested messages are copied with copy() rather than shared. body runs after the
        // field copies so it can overwrite them, and the unknown-field bytes are copied last.
        return DefaultStateIconComponentInternal().also { copy ->
            if (presenceMask[PresenceIndices.icon]) copy.icon = icon.copy()
            copy.state = state
            if (presenceMask[PresenceIndices.selectionRing]) copy.selectionRing = selectionRing.copy()

            copy.body()
            this._unknownFields.copyTo(copy._unknownFields)
        }
    }

    override fun copyInternal() = copyInternal {}
    // endregion

    // region Operators
    override fun equals(other: Any?): Boolean {
        // Both sides check required fields before comparing. Differing presence masks make
        // messages unequal even when a set field holds its default value.
        checkRequiredFields()
        if (this === other) return true

        if (other == null || this::class != other::class) return false

        other as DefaultStateIconComponentInternal
        other.checkRequiredFields()
        if (presenceMask != other.presenceMask) return false

        if (presenceMask[PresenceIndices.icon] && this.icon != other.icon) return false
        if (this.state != other.state) return false
        if (presenceMask[PresenceIndices.selectionRing] && this.selectionRing != other.selectionRing) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // Absent nested fields contribute 0, and Boolean hashing gives 1231 for true or 1237 for
        // false. For example, with nothing set and state false: 0, then 31*0+1237=1237, then
        // 31*1237+0=38347.
        var result = if (presenceMask[PresenceIndices.icon]) icon.hashCode() else 0
        result = 31 * result + state.hashCode()
        result = 31 * result + if (presenceMask[PresenceIndices.selectionRing]) selectionRing.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return asString()
    }

    /**
     * Nested messages render with indent+4. For indent 0, fields start after four spaces and the
     * closing parenthesis sits at column 0.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val baseIndent = " ".repeat(indent)
        val fieldIndent = " ".repeat(indent + 4)

        return buildString {
            append("DefaultStateIconComponent(\n")
            if (presenceMask[PresenceIndices.icon]) {
                appendLine("${fieldIndent}icon=${icon.asInternal().asString(indent + 4)},")
            } else {
                appendLine("${fieldIndent}icon=<unset>,")
            }
            appendLine("${fieldIndent}state=${state},")
            if (presenceMask[PresenceIndices.selectionRing]) {
                appendLine("${fieldIndent}selectionRing=${selectionRing.asInternal().asString(indent + 4)},")
            } else {
                appendLine("${fieldIndent}selectionRing=<unset>,")
            }

            append(baseIndent)
            append(")")
        }
    }
    // endregion

    object MARSHALLER : GrpcMarshaller<DefaultStateIconComponent> {
        /**
         * Encodes into an in-memory buffer and rethrows IOException as IllegalStateException. The
         * flush runs before the buffer is returned so that the written bytes are in it.
         */
        override fun encode(value: DefaultStateIconComponent, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internalMsg = value.asInternal()
            try {
                internalMsg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): DefaultStateIconComponent {
            // use closes the decoder on every exit. Protobuf parse errors become
            // ProtobufDecodingException, with a fallback message when none is given, and required
            // fields are checked only after decoding finishes.
            WireDecoderJvm(source).use { decoder ->
                val msg = DefaultStateIconComponentInternal()
                try {
                    DefaultStateIconComponentInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                return msg
            }
        }
    }

    companion object {
        /**
         * Built once on first access and shared by all readers.
         */
        val DEFAULT: DefaultStateIconComponent by lazy {
            DefaultStateIconComponentInternal()
        }
    }
}

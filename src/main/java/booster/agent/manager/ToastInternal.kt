/*
 * Implements the toast message for the kotlinx-rpc protobuf runtime. Each field lives in a
 * delegate that supplies a default when it is unset, and only message is tied to a presence bit.
 * Copying, equality, hashing and the text form all read that bit, so an unset message counts as
 * absent rather than as its default. MARSHALLER encodes through encodeWith and decodes through
 * decodeWith, checking required fields after decoding.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.LocaleString
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal
import booster.agent.common.copy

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

public class ToastInternal : Toast.Builder, InternalMessage(1) {
    /**
     * lazy caches the first result, so field changes made after _size is first read are not
     * reflected in it.
     */
    override val _size: kotlin.Int by lazy { computeSize() }
    override val _unknownFields: Buffer = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * The id, level and position delegates pass null as their presence index, so they have no
     * presence bit and read as the empty string or UNKNOWN until they are set.
     */
    internal val __idDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) { "" }
    internal val __levelDelegate: MsgFieldDelegate<ToastLevel> = MsgFieldDelegate(null) { ToastLevel.UNKNOWN }
    internal val __messageDelegate: MsgFieldDelegate<LocaleString> = MsgFieldDelegate(PresenceIndices.message) { LocaleStringInternal.DEFAULT }
    internal val __positionDelegate: MsgFieldDelegate<ToastPosition> = MsgFieldDelegate(null) { ToastPosition.UNKNOWN }
    override var id: kotlin.String by __idDelegate
    override var level: ToastLevel by __levelDelegate
    override var message: LocaleString by __messageDelegate
    override var position: ToastPosition by __positionDelegate
    override fun copyInternal(): booster.agent.manager.ToastInternal {
        return copyInternal { }
    }
    public object PresenceIndices {
        public const val message: kotlin.Int = 0
    }
    /**
     * The object expression below needs _owner because, inside it, this would refer to the
     * anonymous object instead of the message.
     */
    private val _owner: booster.agent.manager.ToastInternal = this
    public val _presence: ToastPresence = object : ToastPresence {
        override val hasMessage: kotlin.Boolean
            get() = presenceMask.get(0)
        override val _message: booster.agent.manager.ToastInternal
            get() = _owner
    }
    /**
     * Fields are copied before body runs, so body can override any of them. message is deep-copied
     * only when its bit is set, so an unset message stays unset in the copy. Unknown fields are
     * appended after body.
     */
    public fun copyInternal(body: booster.agent.manager.ToastInternal.() -> kotlin.Unit): booster.agent.manager.ToastInternal {
        val copy = booster.agent.manager.ToastInternal()
        copy.id = id
        copy.level = level
        if (presenceMask.get(PresenceIndices.message)) {
            copy.message = message.copy()
        }
        copy.position = position
        body.invoke(copy)
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }
    /**
     * Presence masks are compared first, so a toast whose message was set to the default never
     * equals one whose message is unset. Both sides run checkRequiredFields before anything else.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false
        other as booster.agent.manager.ToastInternal
        other.checkRequiredFields()
        if (presenceMask != other.presenceMask) return false
        if (id != other.id) return false
        if (level != other.level) return false
        if (presenceMask.get(PresenceIndices.message) && message != other.message) return false
        if (position != other.position) return false
        return true
    }
    /**
     * An absent message contributes 0 here, matching equals, which skips message when it is
     * absent.
     */
    override fun hashCode(): kotlin.Int {
        checkRequiredFields()
        var result = id.hashCode()
        result = 31 * result + (level.hashCode())
        result = 31 * result + (if (presenceMask.get(PresenceIndices.message)) message.hashCode() else 0)
        result = 31 * result + (position.hashCode())
        return result
    }
    override fun toString(): kotlin.String {
        return asString(0)
    }
    /**
     * Fields are indented by indentLevel+4 spaces and the closing parenthesis by indentLevel. For
     * example, indentLevel 2 gives fields at 6 spaces and ")" at 2. The nested message is rendered
     * one level deeper.
     */
    public fun asString(indentLevel: kotlin.Int = 0): kotlin.String {
        checkRequiredFields()
        val indentSpaces = " ".repeat(indentLevel)
        val outerIndent = indentSpaces
        val innerIndent = " ".repeat(indentLevel + 4)
        return buildString {
            appendLine("Toast(")
            appendLine(innerIndent + "id=" + id + ",")
            appendLine(innerIndent + "level=" + level + ",")
            if (presenceMask.get(0)) {
                appendLine(innerIndent + "message=" + message.asInternal().asString(indentLevel + 4) + ",")
            } else {
                appendLine(innerIndent + "message=" + "<unset>" + ",")
            }
            appendLine(innerIndent + "position=" + position + ",")
            append(outerIndent + ")")
        }
    }
    public companion object {
        /**
         * DEFAULT is created once, on first access, and has no fields set.
         */
        public val DEFAULT: booster.agent.manager.Toast by lazy { ToastInternal() }
    }
    public object DESCRIPTOR {
        public val fullName: kotlin.String =
        "booster.agent.manager.Toast"
    }
    public object MARSHALLER : GrpcMarshaller<booster.agent.manager.Toast> {
        /**
         * An IOException is rethrown unchecked, and the encoder is flushed before the buffer is
         * returned so every written byte is in it.
         */
        override fun encode(value: booster.agent.manager.Toast, config: GrpcMarshallerConfig?): Source {
            val writeBuffer = Buffer()
            val encoder = WireEncoderJvm(writeBuffer)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            encoder.flush()
            return writeBuffer
        }
        override fun decode(input: Source, config: GrpcMarshallerConfig?): booster.agent.manager.Toast {
            // use closes the decoder even when decoding throws. A parse error becomes a
            // ProtobufDecodingException, with fallback text when the error has no message of its
            // own.
            return WireDecoderJvm(input).use { decoder ->
                booster.agent.manager.ToastInternal().also {
                    try {
                        ToastInternal.decodeWith(it, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                    it.checkRequiredFields()
                }
            }
        }
    }
}

/*
 * Holds a mutable protobuf message with eight fields, each stored through a MsgFieldDelegate.
 * equals, hashCode and asString each call checkRequiredFields before reading any field, and they
 * handle the same eight fields in the same order. copyInternal builds a new instance and copies
 * every field into it. It then runs an optional caller block and carries over the unknown-field
 * bytes. MARSHALLER writes a message into a Buffer through WireEncoderJvm and reads it back
 * through WireDecoderJvm, checking required fields after each decode.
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

public class OrchestrationInfoInternal : InternalMessage(0), OrchestrationInfo.Builder {
    override fun toString(): String = asString()

    /**
     * Kotlin lazy computes the size once, on first read, so field changes made after that read do
     * not change the cached value.
     */
    override val _size: Int by lazy { computeSize() }
    /**
     * Keeps the bytes of unrecognised fields; copyInternal appends them to every clone.
     */
    override val _unknownFields: Buffer = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Each delegate is built with null and a lambda giving the field's empty value: "" for
     * strings, 0uL, false, or an empty list.
     */
    internal val __idDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    internal val __createTimeDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0uL }

    internal val __nameDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    internal val __iconNameDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    internal val __activatedDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(null) { false }

    internal val __allowDeleteDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(null) { false }

    internal val __shortcutDelegate: MsgFieldDelegate<List<String>> = MsgFieldDelegate(null) { emptyList() }

    internal val __tracksDelegate: MsgFieldDelegate<List<OrchestrationTrackInfo>> = MsgFieldDelegate(null) { emptyList() }

    override var id: String by __idDelegate

    override var createTime: ULong by __createTimeDelegate

    override var name: String by __nameDelegate

    override var iconName: String by __iconNameDelegate

    override var activated: Boolean by __activatedDelegate

    override var allowDelete: Boolean by __allowDeleteDelegate

    override var shortcut: List<String> by __shortcutDelegate

    override var tracks: List<OrchestrationTrackInfo> by __tracksDelegate

    public companion object {
        /**
         * Created on first access and then shared, so every caller gets the same instance with all
         * fields left at their empty values.
         */
        public val DEFAULT: OrchestrationInfo by lazy { OrchestrationInfoInternal() }
    }

    /**
     * Required fields are checked on this message before the identity test. The class test makes
     * any other type unequal, even one implementing OrchestrationInfo.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false

        other as OrchestrationInfoInternal

        other.checkRequiredFields()

        if (id != other.id) return false
        if (createTime != other.createTime) return false
        if (name != other.name) return false
        if (iconName != other.iconName) return false
        if (activated != other.activated) return false
        if (allowDelete != other.allowDelete) return false
        if (shortcut != other.shortcut) return false
        if (tracks != other.tracks) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal messages hash alike; each step multiplies the
     * running value by 31 and adds the next field's hash.
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        var result = id.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + iconName.hashCode()
        result = 31 * result + activated.hashCode()
        result = 31 * result + allowDelete.hashCode()
        result = 31 * result + shortcut.hashCode()
        result = 31 * result + tracks.hashCode()
        return result
    }

    /**
     * With indent 2, each field line gets 6 spaces and the closing parenthesis 2. The opening line
     * gets no indent, because the caller already placed it.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("OrchestrationInfo(")
            appendLine("${nextIndentString}id=${id},")
            appendLine("${nextIndentString}createTime=${createTime},")
            appendLine("${nextIndentString}name=${name},")
            appendLine("${nextIndentString}iconName=${iconName},")
            appendLine("${nextIndentString}activated=${activated},")
            appendLine("${nextIndentString}allowDelete=${allowDelete},")
            appendLine("${nextIndentString}shortcut=${shortcut},")
            appendLine("${nextIndentString}tracks=${tracks},")
            append("${indentString})")
        }
    }

    override fun copyInternal(): OrchestrationInfoInternal {
        // Delegates to the block form with an empty body, which gives a plain field-for-field
        // copy.
        return copyInternal { }
    }

    public fun copyInternal(body: OrchestrationInfoInternal.() -> Unit): OrchestrationInfoInternal {
        val clone = OrchestrationInfoInternal()
        clone.id = this.id
        clone.createTime = this.createTime
        clone.name = this.name
        clone.iconName = this.iconName
        clone.activated = this.activated
        clone.allowDelete = this.allowDelete
        // map builds a new list, and each track is copied, so edits to the clone's lists or tracks
        // do not reach this message.
        clone.shortcut = this.shortcut.map { it }
        clone.tracks = this.tracks.map { it.copy() }
        // The body runs after the fields are copied, so any value it sets overrides the copied
        // one.
        clone.body()
        // Unknown-field bytes are copied after the body runs, and this message keeps its own
        // bytes.
        this._unknownFields.copyTo(clone._unknownFields)
        return clone
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.OrchestrationInfo"
    }

    public object MARSHALLER : GrpcMarshaller<OrchestrationInfo> {
        override fun encode(value: OrchestrationInfo, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            // An IOException from encoding is rethrown as IllegalStateException. The flush
            // afterwards pushes any pending bytes into the buffer before it is returned.
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): OrchestrationInfo {
            WireDecoderJvm(source).use { decoder ->
                val msg = OrchestrationInfoInternal()
                // Only InvalidProtocolBufferException is wrapped, with a fixed message when e has
                // none. checkRequiredFields runs outside the try, so its failures reach the caller
                // unwrapped, after use has closed the decoder.
                try {
                    OrchestrationInfoInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                return msg
            }
        }
    }
}

/*
 * Defines a protobuf message holding one repeated string field, `shortcut`, plus a gRPC marshaller
 * that converts it to and from wire bytes. When decoding, the marshaller creates an empty
 * instance, fills it through `decodeWith` and then runs `checkRequiredFields`. When encoding, it
 * converts the public type with `asInternal`, writes it into a fresh `Buffer` and flushes it.
 * Unknown fields are kept in their own buffer and carried along by copies.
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

public class ShortcutBindingInternal : InternalMessage(0), ShortcutBinding.Builder {

    companion object {
        /**
         * Built on first access and then shared; its `shortcut` list is empty.
         */
        val DEFAULT: ShortcutBinding by lazy { ShortcutBindingInternal() }
    }

    @PublishedApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Because this is lazy, the size is computed on the first read and then fixed, so later edits
     * to `shortcut` do not change it.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    // Backing store for [shortcut]; starts out as an empty list.
    internal val __shortcutDelegate = MsgFieldDelegate<List<String>>(null) { emptyList() }

    override var shortcut: List<String> by __shortcutDelegate

    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentStr = " ".repeat(indent)
        val bodyIndent = " ".repeat(indent + 4)
        return buildString {
            append("ShortcutBinding(\n")
            append("${bodyIndent}shortcut=$shortcut,\n")
            append("$indentStr)")
        }
    }

    fun copyInternal(body: ShortcutBindingInternal.() -> Unit): ShortcutBindingInternal {
        val new = ShortcutBindingInternal()
        // `map { it }` builds a new list, so the copy never shares a list object with this
        // instance. `body` runs after this, so it can overwrite the copied value.
        new.shortcut = shortcut.map { it }

        new.body()

        // Unknown fields are appended to the new message's buffer after `body` runs.
        this._unknownFields.copyTo(new._unknownFields)
        return new
    }

    override fun copyInternal(): ShortcutBindingInternal = copyInternal {}

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // Runtime classes are compared, so an instance of a different class is never equal, even
        // if its fields match.
        if (other == null || this::class != other::class) return false

        other as ShortcutBindingInternal
        other.checkRequiredFields()
        // Only `shortcut` counts for equality, matching `hashCode`; unknown fields are ignored by
        // both.
        return shortcut == other.shortcut
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        return shortcut.hashCode()
    }

    override fun toString(): String = asString()

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.ShortcutBinding"
    }

    object MARSHALLER : GrpcMarshaller<ShortcutBinding> {

        override fun decode(
            source: Source,
            config: GrpcMarshallerConfig,
        ): ShortcutBinding {
            val decoder = WireDecoderJvm(source)
            // `use` closes the decoder whether decoding returns normally or throws.
            return decoder.use { decoder ->
                val msg = ShortcutBindingInternal()
                try {
                    ShortcutBindingInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // This rethrows as `ProtobufDecodingException` and uses a fixed message when
                    // the cause has none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                msg
            }
        }

        override fun encode(
            value: ShortcutBinding,
            config: GrpcMarshallerConfig,
        ): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                kotlinx.rpc.internal.utils.handleException(e)
                // On an `IOException`, the exception is passed to `handleException` and null is
                // returned in place of a buffer.
                return null
            }
            // The flush must happen before the buffer is returned, or bytes still held by the
            // encoder would be missing.
            encoder.flush()
            return buffer
        }
    }
}

/*
 * Mutable protobuf message behind LocaleString. It holds en and zh in field delegates and keeps
 * undeclared wire fields in a byte buffer. Equality, hashing and printing run checkRequiredFields
 * first and consider only en and zh. MARSHALLER decodes wire bytes into a fresh instance and
 * checks its required fields, and it encodes a value through a JVM encoder into a new buffer.
 */
package booster.agent.common

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class LocaleStringInternal : InternalMessage(0), LocaleString.Builder {

    /**
     * Computed once on first read by lazy, so later field writes don't refresh it.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    internal val __enDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    internal val __zhDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    override var en: String by __enDelegate
    override var zh: String by __zhDelegate

    override fun toString(): String = asString()

    /**
     * Fields are copied before body runs, so body sees the old values and can overwrite them;
     * unknown fields are appended to the copy after body runs.
     */
    fun copyInternal(body: LocaleStringInternal.() -> Unit): LocaleStringInternal {
        val copy = LocaleStringInternal()
        copy.en = this.en
        copy.zh = this.zh
        copy.apply(body)
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): LocaleStringInternal = copyInternal { }

    /**
     * The other side's check runs only once the class matches, and unknown fields never affect the
     * result.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as LocaleStringInternal

        other.checkRequiredFields()

        if (en != other.en) return false
        if (zh != other.zh) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // For example, en="a" (hash 97) and zh="" (hash 0) give 31*97+0 = 3007.
        var result = en.hashCode()
        result = 31 * result + zh.hashCode()
        return result
    }

    @Suppress("UNUSED_VALUE")
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentStr = " ".repeat(indent)
        val contentIndentStr = " ".repeat(indent + 4)
        val builder = StringBuilder()
        builder.append("LocaleString(")
        builder.append('\n').append(contentIndentStr).append("en=").append(en).append(',')
        builder.append('\n').append(contentIndentStr).append("zh=").append(zh).append(',')
        builder.append('\n').append(indentStr).append(')')
        return builder.toString()
    }

    public companion object {
        /**
         * Built once on first access, with no fields set.
         */
        public val DEFAULT: LocaleString by lazy {
            LocaleStringInternal()
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.common.LocaleString"
    }

    public object MARSHALLER : GrpcMarshaller<LocaleString> {
        /**
         * use closes the decoder even when decodeWith throws, and protobuf parse errors become
         * ProtobufDecodingException with the original error as the cause.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): LocaleString {
            WireDecoderJvm(source).use { decoder ->
                val msg = LocaleStringInternal()
                try {
                    LocaleStringInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                return msg
            }
        }

        /**
         * flush runs only after a successful encode, pushing pending bytes into buffer before it
         * is returned.
         */
        override fun encode(value: LocaleString, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw ProtobufEncodingException(e.message ?: "Failed to encode protobuf message.", e)
            }
            encoder.flush()
            return buffer
        }
    }
}

/*
 * Holds an icon response message with a name string and content bytes, and converts it to and from
 * the protobuf wire format for gRPC. Decoding reads from a Source into a fresh instance and checks
 * required fields before returning it. Encoding converts the public value with asInternal and
 * writes it into a Buffer. Both fields are stored through delegates that fall back to empty
 * defaults. Bytes that match no known field are kept in a separate buffer and carried over when
 * the message is copied.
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
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.protoToString

public class OrchGetIconResponseInternal internal constructor() : InternalMessage(0), OrchGetIconResponse.Builder {
    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.OrchGetIconResponse"
    }

    public object MARSHALLER : GrpcMarshaller<OrchGetIconResponse> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): OrchGetIconResponse {
            // The decoder is closed when this block exits, including on the early return.
            WireDecoderJvm(source).use { decoder ->
                val msg = OrchGetIconResponseInternal()
                try {
                    OrchGetIconResponseInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // The protobuf exception is rewrapped, and a fixed message is used if it
                    // carries none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Required fields are checked only after decoding has succeeded.
                msg.checkRequiredFields()
                return msg
            }
        }

        override fun encode(value: OrchGetIconResponse, config: GrpcMarshallerConfig): Source {
            val out = Buffer()
            val encoder = WireEncoderJvm(out)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                // The checked IOException is rethrown as an unchecked exception.
                throw RuntimeException(e)
            }
            // Flushing pushes any bytes still held by the encoder into out before it is returned.
            encoder.flush()
            return out
        }
    }

    /**
     * The size is computed once, on first access, and then cached.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * An unset iconName reads as an empty string.
     */
    internal val __iconNameDelegate: MsgFieldDelegate<String> =
            MsgFieldDelegate(null) { "" }

    public override var iconName: String by __iconNameDelegate

    /**
     * An unset content reads as an empty ByteString.
     */
    internal val __contentDelegate: MsgFieldDelegate<ByteString> =
            MsgFieldDelegate(null) { ByteString() }

    public override var content: ByteString by __contentDelegate

    /**
     * Nested fields get four more spaces than the closing parenthesis. For example, indent 2 puts
     * the fields at 6 spaces and the closing parenthesis at 2.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val sep = " ".repeat(indent)
        val subSep = " ".repeat(indent + 4)
        return "OrchGetIconResponse(\n" +
                "$subSep" + "iconName=" + this.iconName + "," +
                '\n' +
                "$subSep" + "content=" + this.content.protoToString() + "," +
                '\n' +
                sep + ')'
    }

    /**
     * Fields are copied before body runs, so body can override them. Unknown fields are copied
     * after body, and the source buffer keeps its own bytes.
     */
    public fun copyInternal(body: OrchGetIconResponseInternal.() -> Unit): OrchGetIconResponseInternal {
        val it = OrchGetIconResponseInternal()

        it.iconName = this.iconName

        it.content = this.content

        body(it)

        this._unknownFields.copyTo(it._unknownFields)

        return it
    }

    override fun copyInternal(): OrchGetIconResponseInternal = copyInternal { }

    /**
     * Only iconName and content are compared, so unknown fields do not affect equality. Required
     * fields are checked on both sides.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as OrchGetIconResponseInternal
        other.checkRequiredFields()

        return this.iconName == other.iconName && 
                this.content == other.content
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // The content hash is combined with the iconName hash multiplied by 31.
        return this.iconName.hashCode() * 31 + this.content.hashCode()
    }

    override fun toString(): String = asString()

    public companion object {
        // The default instance is built lazily, with both fields at their empty defaults.
        public val DEFAULT: OrchGetIconResponse by lazy { OrchGetIconResponseInternal() }
    }
}

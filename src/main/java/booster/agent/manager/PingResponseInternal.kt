/*
 * Holds the mutable PingResponse message and moves it to and from the gRPC wire format; the
 * message has one string field, result, plus a buffer of unknown-field bytes. MARSHALLER.encode
 * converts any PingResponse to this form and writes it through a WireEncoderJvm into a Buffer.
 * decode fills a fresh instance with decodeWith, then runs checkRequiredFields. Equality, hashing
 * and text output read only result.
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

public class PingResponseInternal(
) : InternalMessage(0), PingResponse.Builder {
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The delegate gets null rather than a presence index, so result has no presence bit; the
     * lambda supplies the empty-string default.
     */
    internal val __resultDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    override var result: String by __resultDelegate

    /**
     * Lazy, so computeSize runs once on first read and that value is kept for every later read.
     */
    override val _size: Int by lazy {
        computeSize()
    }

    /**
     * With indent 2 and result "ok" this yields "PingResponse(\n", then six spaces and
     * "result=ok,\n", then two spaces and ")". The first line is never indented.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentation = " ".repeat(indent)
        val fieldIndentation = " ".repeat(indent + 4)

        val fieldsAndExtensions = buildString {
            append("PingResponse(\n")
            appendLine("${fieldIndentation}result=${result}," )
        }

        return buildString {
            append(fieldsAndExtensions)
            append(indentation)
            append(")")
        }
    }

    override fun copyInternal(): PingResponseInternal {
        return copyInternal {  }
    }

    public fun copyInternal(`block`: PingResponseInternal.() -> Unit): PingResponseInternal {
        return PingResponseInternal().also {
            it.result = result

            // The block runs on the copy after result is set, so it can overwrite the copied
            // value. Unknown-field bytes are added afterwards.
            it.block()
            this._unknownFields.copyTo(it._unknownFields)
        }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass is never equal.
        if (other == null || other::class != PingResponseInternal::class) return false
        other as PingResponseInternal
        other.checkRequiredFields()

        if (result != other.result) return false
        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        return result.hashCode()
    }

    override fun toString(): String  = asString()

    public companion object {
        public val DEFAULT: PingResponse by lazy { PingResponseInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.PingResponse"
    }

    internal object MARSHALLER : GrpcMarshaller<PingResponse> {
        public override fun encode(`value`: PingResponse, config: GrpcMarshallerConfig?): Source? {
            val stream = Buffer()
            val encoder = WireEncoderJvm(stream)
            val proto = value.asInternal()
            try {
                proto.encodeWith(encoder, null)
            } catch (t: IOException) {
                kotlinx.rpc.internal.utils.handleException(t)
                return null
            }
            // Flushing pushes any bytes still held by the encoder into stream before it is
            // returned.
            encoder.flush()
            return stream
        }

        public override fun decode(`message`: Source, config: GrpcMarshallerConfig?): PingResponse =
                WireDecoderJvm(message).use { decoder ->
                    val new = PingResponseInternal().apply {
                        try {
                            PingResponseInternal.decodeWith(this, decoder, null)
                        } catch (t: InvalidProtocolBufferException) {
                            // Wraps the protobuf-java error so callers see
                            // ProtobufDecodingException, with a fixed message when the original
                            // has none.
                            throw ProtobufDecodingException(t.message ?: "Failed to decode protobuf message.", t)
                        }
                    }
                    new.also { it.checkRequiredFields() }
                }
    }
}

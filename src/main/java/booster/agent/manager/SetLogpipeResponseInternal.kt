/*
 * Holds the one boolean of a set-logpipe response as a mutable message and converts it to and from
 * protobuf wire bytes for gRPC. Decoding creates a new instance, fills it through decodeWith and
 * checks required fields before handing it out. Encoding turns any SetLogpipeResponse into this
 * class with asInternal and writes it into a fresh Buffer. equals, hashCode and asString each
 * check required fields before comparing or printing success.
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

public class SetLogpipeResponseInternal :
    InternalMessage(0),
    SetLogpipeResponse.Builder {
    /**
     * Evaluated on first access and kept afterwards by lazy.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    // No presence index; the field defaults to false.
    internal val __successDelegate = MsgFieldDelegate(null) { false }

    public override var success: Boolean by __successDelegate

    /**
     * With indent 0 and success false, the text is "SetLogpipeResponse(", then "
     * success=false,", then ")" on its own line. The field line always gets four more spaces than
     * the closing line.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val currentIndent: String = " ".repeat(n = indent)
        val nextIndent: String = " ".repeat(n = indent + 4)
        return buildString {
            append("SetLogpipeResponse(\n")
            append("${nextIndent}success=$success,")
            append('\n' + currentIndent + ")")
        }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) {
            return true
        }
        // Only an object of exactly this class can be equal. Null and subclasses return false
        // here.
        if (other?.let { it::class == SetLogpipeResponseInternal::class } != true) {
            return false
        }

        other as SetLogpipeResponseInternal
        other.checkRequiredFields()

        return success == other.success
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        return success.hashCode()
    }

    override fun toString(): String = asString()

    /**
     * success is copied first and the body then runs, so the body's assignments win. Unknown bytes
     * are copied last.
     */
    public fun copyInternal(body: SetLogpipeResponseInternal.() -> Unit): SetLogpipeResponseInternal {
        val copy: SetLogpipeResponseInternal = SetLogpipeResponseInternal()
        copy.success = success
        copy.body()
        _unknownFields.copyTo(out = copy._unknownFields)
        return copy
    }

    override fun copyInternal(): SetLogpipeResponseInternal = copyInternal { }

    public companion object {
        /**
         * Shared instance with success false, created on first use.
         */
        public val DEFAULT: SetLogpipeResponse by lazy { SetLogpipeResponseInternal() }
    }

    public object MARSHALLER : GrpcMarshaller<SetLogpipeResponse> {
        override fun decode(source: Source, config: GrpcMarshallerConfig?): SetLogpipeResponse {
            val decoder = WireDecoderJvm(source)

            return decoder.use {
                val internal = SetLogpipeResponseInternal()
                try {
                    SetLogpipeResponseInternal.decodeWith(internal, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                internal.checkRequiredFields()
                internal
            }
        }

        override fun encode(value: SetLogpipeResponse, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()

            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }

            // Pushes any bytes the encoder still holds into the buffer before it is returned.
            encoder.flush()

            return buffer
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.SetLogpipeResponse"
    }
}

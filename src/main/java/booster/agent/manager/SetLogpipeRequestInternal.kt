/*
 * Holds the one boolean of a set-logpipe request as a mutable message and turns it into protobuf
 * wire bytes for gRPC, and back again. MARSHALLER.decode fills a fresh instance and then calls
 * checkRequiredFields. MARSHALLER.encode converts the value with asInternal and writes it into a
 * Buffer. equals, hashCode and asString all call checkRequiredFields first. copyInternal carries
 * the field and any unknown bytes over to a new instance.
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

public class SetLogpipeRequestInternal :
    InternalMessage(0),
    SetLogpipeRequest.Builder {
    /**
     * Computed on first read, then cached by lazy.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    // No presence index; the field defaults to false.
    internal val __enabledDelegate = MsgFieldDelegate(null) { false }

    public override var enabled: Boolean by __enabledDelegate

    /**
     * With indent 0 and enabled true, this yields "SetLogpipeRequest(", then "    enabled=true,",
     * then ")" on separate lines. With indent 2, the field line starts with six spaces and the
     * closing parenthesis with two.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val currentIndent: String = " ".repeat(n = indent)
        val nextIndent: String = " ".repeat(n = indent + 4)
        return buildString {
            append("SetLogpipeRequest(\n")
            append("${nextIndent}enabled=$enabled,")
            append('\n' + currentIndent + ")")
        }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) {
            return true
        }
        // Requires exactly this class, so null, a subclass or any other type compares unequal.
        if (other?.let { it::class == SetLogpipeRequestInternal::class } != true) {
            return false
        }

        other as SetLogpipeRequestInternal
        other.checkRequiredFields()

        return enabled == other.enabled
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        return enabled.hashCode()
    }

    override fun toString(): String = asString()

    /**
     * The body runs after enabled is copied, so it can override that value. Unknown fields are
     * copied only after the body has run.
     */
    public fun copyInternal(body: SetLogpipeRequestInternal.() -> Unit): SetLogpipeRequestInternal {
        val copy: SetLogpipeRequestInternal = SetLogpipeRequestInternal()
        copy.enabled = enabled
        copy.body()
        _unknownFields.copyTo(out = copy._unknownFields)
        return copy
    }

    override fun copyInternal(): SetLogpipeRequestInternal = copyInternal { }

    public companion object {
        public val DEFAULT: SetLogpipeRequest by lazy { SetLogpipeRequestInternal() }
    }

    public object MARSHALLER : GrpcMarshaller<SetLogpipeRequest> {
        override fun decode(source: Source, config: GrpcMarshallerConfig?): SetLogpipeRequest {
            val decoder = WireDecoderJvm(source)

            return decoder.use {
                val internal = SetLogpipeRequestInternal()
                try {
                    SetLogpipeRequestInternal.decodeWith(internal, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                internal.checkRequiredFields()
                internal
            }
        }

        override fun encode(value: SetLogpipeRequest, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()

            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }

            // Flushing before returning makes sure bytes the encoder still holds reach the buffer.
            encoder.flush()

            return buffer
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.SetLogpipeRequest"
    }
}

/*
 * Holds the two string fields of a request to install an agent by hash, and moves the request to
 * and from protobuf wire bytes for gRPC. One class serves as both the message and its builder.
 * MARSHALLER encodes a value through encodeWith into a Buffer, and decodes by filling a fresh
 * instance through decodeWith. equals, hashCode and asString each run checkRequiredFields before
 * reading fields, and decode runs it before returning.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.ExperimentalRpcApi
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireEncoder
@InternalRpcApi
public class InstallAgentWithHashRequestInternal : InstallAgentWithHashRequest.Builder, InternalMessage(0) {
    /**
     * Computed by computeSize on first read, then cached for the life of the object.
     */
    override val _size: Int by lazy { computeSize() }

    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Unknown fields kept here are carried into every copy made by copyInternal.
     */
    override val _unknownFields: Buffer = Buffer()

    internal val __hashDelegate = MsgFieldDelegate(null) { "" }
    override var hash: String by __hashDelegate

    internal val __triggerSourceDelegate = MsgFieldDelegate(null) { "" }
    override var triggerSource: String by __triggerSourceDelegate

    override fun copyInternal(): InstallAgentWithHashRequestInternal = copyInternal {}
    /**
     * The fields are copied first and body may then change the copy; unknown fields are appended
     * only after body has run.
     */
    fun copyInternal(body: (InstallAgentWithHashRequestInternal) -> Unit): InstallAgentWithHashRequestInternal = InstallAgentWithHashRequestInternal().also { msg ->
        msg.hash = hash
        msg.triggerSource = triggerSource

        body(msg)
        _unknownFields.copyTo(msg._unknownFields)
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (other !is InstallAgentWithHashRequestInternal) return false
        // Both sides are checked before any field values are compared.
        other.checkRequiredFields()
        if (hash != other.hash) return false
        if (triggerSource != other.triggerSource) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        var result = hash.hashCode()
        // Example: hash "a" (hash code 97) and triggerSource "b" (98) give 31 * 97 + 98 = 3105.
        result = 31 * result + triggerSource.hashCode()
        return result
    }

    override fun toString(): String = asString()

    /**
     * With indent 2, the field lines start with 6 spaces and the closing parenthesis starts with
     * 2.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentation = " ".repeat(indent)
        val fieldIndentation = " ".repeat(indent + 4)

        return buildString {
            append("InstallAgentWithHashRequest(\n")
            append("${fieldIndentation}hash=${hash},\n")
            append("${fieldIndentation}triggerSource=${triggerSource},\n")
            append("$indentation)")
        }
    }

    companion object {
        /**
         * Built on first access and then shared by every caller.
         */
        val DEFAULT: InstallAgentWithHashRequest by lazy { InstallAgentWithHashRequestInternal() }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.InstallAgentWithHashRequest"
    }

    object MARSHALLER : GrpcMarshaller<InstallAgentWithHashRequest> {
        override fun encode(value: InstallAgentWithHashRequest, config: GrpcMarshallerConfig): Source {
            val sink = Buffer()
            val encoder = WireEncoder(sink)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (cause: IOException) {
                // An IOException raised while encoding is rethrown wrapped in an
                // IllegalStateException.
                throw IllegalStateException(cause)
            }
            // Flushing pushes the encoder's pending output into sink before sink is returned as
            // the Source.
            encoder.flush()
            return sink
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): InstallAgentWithHashRequest {
            val decoder = WireDecoderJvm(source)
            // use closes the decoder on every exit path, including a thrown decoding error.
            decoder.use {
                val message = InstallAgentWithHashRequestInternal()
                try {
                    InstallAgentWithHashRequestInternal.decodeWith(message, it, null)
                } catch (cause: InvalidProtocolBufferException) {
                    // If the exception carries no message, a fixed text is used instead.
                    throw ProtobufDecodingException(cause.message ?: "Failed to decode protobuf message.", cause)
                }
                // The required-field check runs only after all fields have been decoded.
                message.checkRequiredFields()

                return message
            }
        }
    }
}

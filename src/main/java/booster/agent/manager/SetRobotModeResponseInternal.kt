/*
 * Holds a response message with no fields of its own and also serves as its own builder.
 * MARSHALLER turns it into protobuf wire bytes for gRPC and back: decode fills a fresh instance,
 * then runs checkRequiredFields, and encode writes the instance's internal form into a Buffer.
 * Unknown field bytes stay in _unknownFields, which copyInternal carries into each copy.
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
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

@kotlin.Suppress(names = ["NON_ABSTRACT_OVERRIDE"])
public class SetRobotModeResponseInternal constructor() : InternalMessage(0), SetRobotModeResponse.Builder {

    /**
     * Computed on first access and then cached, so changes made after that first read are not
     * reflected in the size.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    companion object {
        val DEFAULT: SetRobotModeResponse by lazy {
            SetRobotModeResponseInternal()
        }
    }
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val sb = StringBuilder().appendLine("SetRobotModeResponse(")
        val innerIndent = " ".repeat(indent + 4)

        sb.append(" ".repeat(indent)).append(")")
        return sb.toString()
    }

    fun copyInternal(body: SetRobotModeResponseInternal.() -> Unit): SetRobotModeResponseInternal {
        // Builds a fresh instance and lets body set it up, then copies this message's unknown
        // field bytes into the new instance's own buffer so they survive copying.
        return SetRobotModeResponseInternal().apply(body).also { _unknownFields.copyTo(it._unknownFields) }
    }

    override fun copyInternal(): SetRobotModeResponseInternal {
        return copyInternal {}
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.SetRobotModeResponse"
    }

    object MARSHALLER : GrpcMarshaller<SetRobotModeResponse> {
        override fun decode(source: Source, config: GrpcMarshallerConfig?): SetRobotModeResponse {
            val decoder = WireDecoderJvm(source)
            // use closes the decoder on every exit path, including the rethrow below.
            decoder.use {
                val value = SetRobotModeResponseInternal()
                // Parse failures are rethrown as ProtobufDecodingException with the original
                // cause, and a default message is used when the cause has none.
                try {
                    SetRobotModeResponseInternal.decodeWith(value, it, null)
                } catch (cause: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(cause.message ?: "Failed to decode protobuf message.", cause)
                }
                value.checkRequiredFields()
                return value
            }
        }

        override fun encode(value: SetRobotModeResponse, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            // Flushing moves any bytes the encoder still holds into buffer before it is returned.
            encoder.flush()
            return buffer
        }
    }

    /**
     * With no fields to compare, any two instances of this class are equal once both pass
     * checkRequiredFields.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as SetRobotModeResponseInternal
        other.checkRequiredFields()

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // Uses only the class hash, so every instance hashes the same, which matches equals.
        var result = SetRobotModeResponseInternal::class.hashCode()


        return result
    }

    override fun toString(): String {
        return asString(indent = 0)
    }
}

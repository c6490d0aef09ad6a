/*
 * Holds a protobuf message with one Boolean field, justStarted, plus a buffer of unknown field
 * bytes. The class is both the read view and the Builder, so one mutable object serves as message
 * and builder. MARSHALLER turns it into wire bytes through encodeWith and back through decodeWith,
 * then checks required fields. Equality, hashing and printing call checkRequiredFields first.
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

public class StartAgentResponseInternal : InternalMessage(0), StartAgentResponse.Builder {
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed once on first read and then cached, so it reflects the field values at that moment.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Backs justStarted and is built with a lambda that returns false.
     */
    internal val __justStartedDelegate = MsgFieldDelegate(null) { false }

    override var justStarted: Boolean by __justStartedDelegate

    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        // The parameter is shadowed by a string of that many spaces. For indent 2, the field line
        // gets 6 spaces and the closing paren gets 2, while the opening line gets none.
        val indent = " ".repeat(indent)
        val indent2 = " ".repeat(indent.length + 4)
        return buildString {
            append("StartAgentResponse(\n")
            append(indent2).append("justStarted=").append(justStarted).append(",\n")
            append(indent).append(')')
        }
    }

    fun copyInternal(body: StartAgentResponseInternal.() -> Unit): StartAgentResponseInternal {
        val newMessage = StartAgentResponseInternal()
        newMessage.justStarted = justStarted
        // Runs after the field copy, so the block can overwrite justStarted.
        newMessage.body()
        _unknownFields.copyTo(newMessage._unknownFields)
        return newMessage
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as StartAgentResponseInternal
        other.checkRequiredFields()
        // Only justStarted is compared, so unknown field bytes do not affect equality, matching
        // hashCode.
        return justStarted == other.justStarted
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        return justStarted.hashCode()
    }

    override fun toString(): String = asString()

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.StartAgentResponse"
    }

    object MARSHALLER : GrpcMarshaller<StartAgentResponse> {
        override fun encode(value: StartAgentResponse, config: GrpcMarshallerConfig?): Source? {
            val buffer = Buffer()
            val output = WireEncoderJvm(buffer)

            try {
                value.asInternal().encodeWith(output, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

            // Pushes any bytes still held by the encoder into buffer before it is returned.
            output.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): StartAgentResponse {
            val wire = WireDecoderJvm(source)
            val msg = StartAgentResponseInternal()

            wire.use {
                try {
                    StartAgentResponseInternal.decodeWith(msg, it, null)
                } catch(e: InvalidProtocolBufferException) {
                    // Wrapped so callers see ProtobufDecodingException, with fallback text when
                    // the cause has no message.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                msg.checkRequiredFields()
            }

            return msg
        }
    }

    companion object {
        /**
         * One shared instance, built on first access.
         */
        val DEFAULT: StartAgentResponse by lazy { StartAgentResponseInternal() }
    }

    override fun copyInternal(): StartAgentResponseInternal = copyInternal {}
}

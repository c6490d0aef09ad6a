/*
 * Holds the sessionId string of a SkillPlayResponse and moves it between protobuf wire bytes and
 * objects for gRPC. Encoding goes through asInternal, then encodeWith into a new Buffer, then
 * flush. Decoding fills a fresh instance with decodeWith and runs checkRequiredFields before
 * handing it out. Copies, equality, hashing and the text form depend only on sessionId, and copies
 * also carry the unknown field bytes.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlin.io.use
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

public class SkillPlayResponseInternal : InternalMessage(0), SkillPlayResponse.Builder {


    companion object {
        /**
         * Lazily created once and shared afterwards; sessionId is left unset, so it reads as "".
         */
        val DEFAULT: SkillPlayResponse by lazy { SkillPlayResponseInternal() }

        }


    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.SkillPlayResponse"
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    fun copyInternal(body: SkillPlayResponseInternal.() -> Unit): SkillPlayResponseInternal {
        val copy = SkillPlayResponseInternal()
      // Copying sessionId before body lets body replace it; unknown field bytes are appended only
      // after body returns.
      copy.sessionId = sessionId
        copy.body()
                this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): SkillPlayResponseInternal = copyInternal { }

    object MARSHALLER : GrpcMarshaller<SkillPlayResponse> {

        override fun encode(value: SkillPlayResponse, config: GrpcMarshallerConfig): Source {
            val buffer = kotlinx.io.Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                // Any IOException from encoding surfaces as an unchecked IllegalStateException.
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            // The flush must come before returning buffer, or bytes still held by the encoder
            // would be missing.
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): SkillPlayResponse {
            // The decoder is closed by use on both success and failure.
            return WireDecoderJvm(source).use { decoder ->
                val message = SkillPlayResponseInternal()
                try {
                    SkillPlayResponseInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // If the cause has no message, fixed text is used, and the cause is attached.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                message.checkRequiredFields()
                message
            }
        }
    }

    /**
     * Evaluated only on first access; changing sessionId afterwards leaves this value as it was.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    /**
     * For indent 2 and sessionId "s1", the output is "SkillPlayResponse(", a newline, six spaces
     * and "sessionId=s1,", a newline, then two spaces and ")".
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentStr = " ".repeat(indent)
        val innerIndent = " ".repeat(indent + 4)

        return buildString {
            append("SkillPlayResponse").append("(").append('\n')
            append(innerIndent).append("sessionId=").append(sessionId).append(",")

            append('\n').append(indentStr).append(')')
        }
    }

                /**
                 * Supplies "" whenever sessionId has not been assigned.
                 */
                internal val __sessionIdDelegate = MsgFieldDelegate(null) { "" }
                override var sessionId: String by __sessionIdDelegate

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
      if (this === other) return true
      // Only another SkillPlayResponseInternal can compare equal, because the classes must match
      // exactly.
      if (other == null || this::class != other::class) return false

      other as SkillPlayResponseInternal
        other.checkRequiredFields()

                    if (sessionId != other.sessionId) return false
              return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
              // Built from sessionId alone, which keeps it consistent with equals.
              var result = sessionId.hashCode()
    return result
    }

    override fun toString(): String = asString()
}

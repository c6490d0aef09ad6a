/*
 * Implements the AgentManagementResponse message, which declares no fields, so its only state is
 * the unknown-field bytes carried through decoding and copying. A single object serves as both
 * message and Builder. MARSHALLER converts it to and from protobuf wire bytes for gRPC in the same
 * way as the request. Any two instances of this class count as equal.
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
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class AgentManagementResponseInternal : kotlinx.rpc.protobuf.internal.InternalMessage(0), AgentManagementResponse.Builder {
    /**
     * With indent 0 this yields "AgentManagementResponse(", a newline, then ")". With indent 2 the
     * closing parenthesis is preceded by two spaces.
     */
    fun `asString`(indent: Int = 0): String {
        checkRequiredFields()
        val indentStr = " ".repeat(indent)
        val indentIncrease = " ".repeat(indent + 4)

        return buildString {
            append("AgentManagementResponse(")
            appendLine()
            append(indentStr)
            append(')')
        }

    }

    object DESCRIPTOR {
        val `fullName`: String = "booster.agent.manager.AgentManagementResponse"
    }

    /**
     * Computed by computeSize on first read and cached afterwards by lazy.
     */
    override val `_size` by lazy {
        computeSize()
    }

    override val `_unknownFields` = Buffer()

    internal var `_unknownFieldsEncoder`: WireEncoder? = null
    override fun `copyInternal`(): AgentManagementResponseInternal = `copyInternal` { }

    /**
     * Only unknown fields carry over, appended after body has run on the fresh instance.
     */
    fun `copyInternal`(body: AgentManagementResponseInternal.() -> Unit): AgentManagementResponseInternal {
        return AgentManagementResponseInternal().also { m ->
            m.body()
            this._unknownFields.copyTo(m.`_unknownFields`)
        }
    }

    override fun `toString`(): kotlin.String = `asString`()

    object MARSHALLER : GrpcMarshaller<AgentManagementResponse> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): AgentManagementResponse {
            val decoder = WireDecoderJvm(source)
            // use closes the decoder whether decoding succeeds or throws. Parse errors surface as
            // ProtobufDecodingException, and checkRequiredFields runs on the result.
            return decoder.use { decoder ->
                val msg = AgentManagementResponseInternal()
                try {
                    AgentManagementResponseInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.also { it.checkRequiredFields() }
            }
        }

        override fun encode(
            value: AgentManagementResponse,
            config: GrpcMarshallerConfig
        ): Source? {
            val sink = Buffer()
            val encoder = WireEncoderJvm(sink)
            // asInternal turns the public interface value into this class so encodeWith can be
            // called on it.
            val m = value.`asInternal`()

            try {
                m.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace();
                return null
            }
            encoder.flush()
            return sink
        }
    }

    override fun `hashCode`(): Int {
        checkRequiredFields()
        // Every instance hashes to the class hash, consistent with equals treating all instances
        // as equal.
        var result = AgentManagementResponseInternal::class.hashCode()
        return result
    }

    override fun `equals`(other: kotlin.Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (other::class != AgentManagementResponseInternal::class) return false

        other as AgentManagementResponseInternal

        other.checkRequiredFields()
        // With no fields to compare, any two instances of this exact class are equal, while other
        // classes, including subclasses, are not.
        return true
    }

    companion object {
        /**
         * Single empty instance created on first access.
         */
        val DEFAULT: booster.agent.manager.AgentManagementResponse by lazy { AgentManagementResponseInternal() }
    }

}

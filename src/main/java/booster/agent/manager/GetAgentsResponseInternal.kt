/*
 * Defines the concrete GetAgentsResponse message, which holds one list field, agents, and the gRPC
 * marshaller that reads and writes it. The agents property is stored through __agentsDelegate, and
 * equals, hashCode, asString and copyInternal read it after checkRequiredFields. Decoding creates
 * an empty instance, fills it with decodeWith and checks required fields. Encoding converts the
 * value with asInternal, writes it into a fresh Buffer and flushes. copyInternal copies each item,
 * lets the caller's body adjust the result, and then appends this instance's unknown-field bytes.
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

public class GetAgentsResponseInternal : InternalMessage(0),
    booster.agent.manager.GetAgentsResponse.Builder {
    internal val __agentsDelegate: MsgFieldDelegate<kotlin.collections.List<booster
    .agent.manager.AgentInfo>> = MsgFieldDelegate(null) { emptyList() }

    public override var agents: kotlin.collections.List<booster.agent.manager.AgentInfo> by __agentsDelegate

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        checkRequiredFields()
        if (this === other) return true
        @Suppress("SENSELESS_COMPARISON")
        if (other == null) return false
        if (this::class != other::class) return false

        other as booster.agent.manager.GetAgentsResponseInternal
        other.checkRequiredFields()
        // Kotlin List equality compares element by element in order, so the same agents in a
        // different order are not equal.
        if (this.agents != other.agents) return false

        return true
    }

    public override fun hashCode(): kotlin.Int {
        checkRequiredFields()
        // The hash comes from the list alone, so equal lists give equal hashes, matching equals.
        var result = this.agents.hashCode()
        return result
    }

    public override fun toString(): kotlin.String = asString()

    public fun asString(indent: kotlin.Int = 0): kotlin.String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)

        val sb = buildString {
            append("GetAgentsResponse(\n")
            // The list is printed through List.toString, which calls each AgentInfo's toString, so
            // indent 0 gives "GetAgentsResponse(\n    agents=[...],\n)".
            append(nextIndentString + "agents=" + this@GetAgentsResponseInternal.agents + ",\n")

            append(indentString + ")")
        }

        return sb
    }

    public fun copyInternal(body: kotlin.Function1<booster.agent.manager.GetAgentsResponseInternal, kotlin.Unit>):
            booster.agent.manager.GetAgentsResponseInternal {
        return booster.agent.manager.GetAgentsResponseInternal().also {
            // Each element is copied through copy(), so the new message gets its own list. The
            // body runs afterwards and can replace it.
            it.agents = this.agents.map { item -> item.copy() }

            body(it)
            _unknownFields.copyTo(it._unknownFields)
        }
    }

    public override fun copyInternal(): booster.agent.manager.GetAgentsResponseInternal = copyInternal { }

    /**
     * The size is fixed when first read, so a later assignment to agents does not change the
     * cached value.
     */
    public override val _size: kotlin.Int by kotlin.lazy { computeSize() }

    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null


    public companion object {
        public val DEFAULT: booster.agent.manager.GetAgentsResponse by kotlin.lazy { booster.agent.manager.GetAgentsResponseInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: kotlin.String = "booster.agent.manager.GetAgentsResponse"
    }

    public object MARSHALLER : GrpcMarshaller<booster.agent.manager.GetAgentsResponse> {
        public override fun decode(source: Source, config: GrpcMarshallerConfig?): booster.agent.manager.GetAgentsResponse {
            // The decoder is closed once the message has been read
            return WireDecoderJvm(source).use { decoder ->
                val message = booster.agent.manager.GetAgentsResponseInternal()
                try {
                    booster.agent.manager.GetAgentsResponseInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Decoding failures reach callers as ProtobufDecodingException, with a fixed
                    // message when the cause has none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                message.checkRequiredFields()
                message
            }
        }

        public override fun encode(value: booster.agent.manager.GetAgentsResponse, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                // The checked IOException is wrapped so that encode can throw it without declaring
                // it.
                throw RuntimeException(e)
            }
            encoder.flush()
            return buffer
        }
    }
}

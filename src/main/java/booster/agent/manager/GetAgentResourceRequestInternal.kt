/*
 * Holds the two string fields of a GetAgentResourceRequest message and serves as both its read
 * view and its builder. It also provides a text form, copying, value-based equality, and a gRPC
 * marshaller. Encoding writes the message through a wire encoder into an in-memory buffer.
 * Decoding fills a fresh instance from the wire, then runs the required-field check before handing
 * the message back.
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

/**
 * Internal protobuf message that holds the field data of [GetAgentResourceRequest].
 */
public class GetAgentResourceRequestInternal : InternalMessage(0), GetAgentResourceRequest.Builder {
    internal object DESCRIPTOR {
        val fullName = "booster.agent.manager.GetAgentResourceRequest"
    }

    /**
     * Computed on first read and cached from then on, so it is not recomputed when fields change
     * later.
     */
    public override val _size: Int by lazy { computeSize(); }

    /**
     * Holds bytes of fields this message does not declare; copyInternal carries them over to
     * copies.
     */
    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    internal val __agentIdDelegate = MsgFieldDelegate<String>(null) { "" }
    public override var agentId: String by __agentIdDelegate

    internal val __agentResourcePathDelegate = MsgFieldDelegate<String>(null) { "" }
    public override var agentResourcePath: String by __agentResourcePathDelegate


    /**
     * Renders one field per line, nested four spaces past indent, each followed by a comma; with
     * indent 0, agentId "a" and path "p" the result is "GetAgentResourceRequest(\n    agentId=a,\n
     * agentResourcePath=p,\n)".
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        var deeperIndent = indent + 4
        val paddedSelf = " ".repeat(indent)
        val padded = " ".repeat(deeperIndent)
        return buildString() {
            append("GetAgentResourceRequest(")
            append('\n')
            append(padded)
            append("agentId")
            append('=')
            append(this@GetAgentResourceRequestInternal.agentId)
            append(',')
            append('\n')
            append(padded)
            append("agentResourcePath")
            append('=')
            append(this@GetAgentResourceRequestInternal.agentResourcePath)
            append(',')
            append('\n')
            append(paddedSelf)
            append(')')
        }
    }

    public override fun copyInternal(): GetAgentResourceRequestInternal = copyInternal {}

    /**
     * Field values are copied before body runs, so assignments in body override them; unknown
     * fields are copied after body.
     */
    public fun copyInternal(body: GetAgentResourceRequestInternal.() -> Unit): GetAgentResourceRequestInternal {
        val result = GetAgentResourceRequestInternal()
        result.agentId = this.agentId
        result.agentResourcePath = this.agentResourcePath
        result.body()
        _unknownFields.copyTo(result._unknownFields)
        return result
    }

    /**
     * Only the two declared fields are compared, so messages that differ only in unknown fields
     * are equal; the exact runtime class must match.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true

        if (other == null || this::class != other::class) return false
        other as GetAgentResourceRequestInternal

        other.checkRequiredFields()

        var result: Boolean = agentId == other.agentId
        if (!result) return false
        result = agentResourcePath == other.agentResourcePath
        if (!result) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal messages hash alike; agentId "a"
     * (hash 97) with an empty path gives 31 * 97 + 0 = 3007.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()
        var result = agentId.hashCode()
        result = 31 * result + agentResourcePath.hashCode()
        return result
    }

    public override fun toString(): String {
        return asString()
    }

    internal object MARSHALLER: GrpcMarshaller<GetAgentResourceRequest> {
        /**
         * An IOException is passed to handleException and turns into a null result instead of
         * propagating.
         */
        override fun encode(value: GetAgentResourceRequest, config: GrpcMarshallerConfig): Source? {
            val data = Buffer()
            val encoder = WireEncoderJvm(data)
            val msg = value.asInternal()

            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                kotlinx.rpc.internal.utils.handleException(e)
                return null
            }

            // Flushing pushes any bytes still held by the encoder into data before the buffer is
            // returned.
            encoder.flush()
            return data
        }

        /**
         * The decoder is closed by use even when decoding throws; protobuf parse errors are
         * rethrown as ProtobufDecodingException, with a fixed message when none is given.
         */
        override fun decode(
            source: Source,
            config: GrpcMarshallerConfig,
        ): GetAgentResourceRequest {
            val decoded = WireDecoderJvm(source).use { decoder ->
                val msg = GetAgentResourceRequestInternal()
                try {
                    GetAgentResourceRequestInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                msg
            }

            return decoded
        }
    }

    public companion object {
        /**
         * A single instance, created on first access.
         */
        public val DEFAULT: GetAgentResourceRequest by lazy { GetAgentResourceRequestInternal() }
    }
}

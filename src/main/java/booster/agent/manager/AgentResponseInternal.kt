/*
 * Holds a mutable AgentResponse with an integer API level and an optional one-of body, and
 * converts it to and from protobuf wire bytes for gRPC. MARSHALLER.encode turns a public
 * AgentResponse into this class and writes it through a wire encoder into a buffer, while decode
 * fills a fresh instance from a source and then checks required fields. copyInternal, equals,
 * hashCode and asString all work over the same two fields, and copying and hashing dispatch on the
 * body case through the oneOf helpers. Unknown fields are kept in a separate buffer and carried
 * over on copy.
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

public class AgentResponseInternal : InternalMessage(0), AgentResponse.Builder {

    public override var body: AgentResponse.Body? = null

    /**
     * Computed on first read and cached, so later reads return that same value.
     */
    public override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Backs agentApiLevel; the lambda yields 0 as the default level.
     */
    internal val __agentApiLevelDelegate: MsgFieldDelegate<Int> = MsgFieldDelegate(null) { 0 }
    public override var agentApiLevel: Int
        by __agentApiLevelDelegate

    /**
     * Required fields are checked before any text is built. Field lines get indent + 4 spaces, so
     * indent 2 puts each at 6 spaces, and the closing parenthesis gets the base indent.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val itemIndentString = " ".repeat(indent + 4)
        return buildString {
        append("AgentResponse(").appendLine()
        append(itemIndentString).append("agentApiLevel=").append(agentApiLevel).appendLine(",")

        append(itemIndentString).append("body=").append(body).appendLine(",")
        } + ")".prependIndent(indentString)
    }

    /**
     * Deep-copies the body case, runs the caller's lambda on the new instance so it can override
     * fields, then appends this instance's unknown fields to the copy.
     */
    fun copyInternal(
      body: AgentResponseInternal.() -> Unit
    ): AgentResponseInternal {
        val result = AgentResponseInternal()
        result.agentApiLevel = this.agentApiLevel
        when (val copy = this.body) {
                null -> result.body = null
                else -> result.body = copy.oneOfCopy()
            }
        body(result)
        this._unknownFields.copyTo(result._unknownFields)
        return result
    }

    public override fun equals(other: Any?): Boolean {
        // Only the level and the body are compared, and unknown fields are ignored; the class must
        // match exactly, so subclasses never compare equal.
        checkRequiredFields()
        return when {
            this === other -> true
            other?.javaClass != AgentResponseInternal::class.java -> false
            else -> {
                other as AgentResponseInternal
                other.checkRequiredFields()
                agentApiLevel == other.agentApiLevel &&
                        body == other.body
            }
        }
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // With level 3 and no body this gives 31 * 3 + 0 = 93.
        var result = agentApiLevel.hashCode()
        result = 31 * result + (body?.oneOfHashCode() ?: 0)
        return result
    }

    fun AgentResponse.Body.oneOfCopy(): AgentResponse.Body? = when (this) {

        is AgentResponse.Body.AgentManagement -> AgentResponse.Body.AgentManagement(this.value.copy())

        is AgentResponse.Body.OrchestrationOperation -> AgentResponse.Body.OrchestrationOperation(this.value.copy())

        is AgentResponse.Body.SendToAgent -> AgentResponse.Body.SendToAgent(this.value.copy())
    }

    // Each oneof case adds its own offset so equal values in different cases hash apart.
    fun AgentResponse.Body.oneOfHashCode(): Int = when (this) {

        is AgentResponse.Body.AgentManagement -> 2 + this.value.hashCode()

        is AgentResponse.Body.OrchestrationOperation -> 1 + this.value.hashCode()

        is AgentResponse.Body.SendToAgent -> 0 + this.value.hashCode()
    }

    override fun toString(): String = asString()

    override fun copyInternal(): AgentResponseInternal {
        return copyInternal {  }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.AgentResponse"
    }

    public object MARSHALLER : GrpcMarshaller<AgentResponse> {
        /**
         * On IOException the error goes to handleException and null is returned instead of a
         * source.
         */
        override fun encode(`value`: AgentResponse, config: GrpcMarshallerConfig): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = `value`.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (ex: IOException) {
                @Suppress("INVISIBLE_REFERENCE")
                kotlinx.rpc.internal.utils.handleException(ex)
                return null
            }
            // Flush pushes any bytes the encoder still holds into the buffer before it is handed
            // out.
            encoder.flush()

            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): AgentResponse {
            val wireDecoder = WireDecoderJvm(source)
            // use closes the decoder whether decoding succeeds or throws.
            return wireDecoder.use {
                val internal = AgentResponseInternal()
                try {
                    AgentResponseInternal.decodeWith(internal, it, null)
                } catch (ex: InvalidProtocolBufferException) {
                    // Wire errors are rethrown as ProtobufDecodingException, with a fixed message
                    // when the original has none.
                    throw ProtobufDecodingException(ex.message ?: "Failed to decode protobuf message.", ex)
                }

                internal.checkRequiredFields()
                internal
            }
        }
    }

    public companion object {
        /**
         * Built on first access as an instance with every field at its default.
         */
        public val DEFAULT: AgentResponse by lazy { AgentResponseInternal() }

    }
}

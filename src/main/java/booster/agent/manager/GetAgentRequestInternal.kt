/*
 * Models a request that carries one string id and gives it value equality, hashing and text
 * output. It also offers copying that keeps unknown fields, and a gRPC marshaller. The marshaller
 * encodes the message into a byte buffer and decodes a stream back into a new instance, then
 * checks required fields.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

public class GetAgentRequestInternal() : kotlinx.rpc.protobuf.internal.InternalMessage(0), GetAgentRequest.Builder {

    public companion object {
        /**
         * Created lazily on first access and shared, so it is one empty instance whose id reads as
         * "".
         */
        public val DEFAULT: GetAgentRequest by lazy {
            GetAgentRequestInternal()
        }
    }

    // Worked out on first read and then cached, so it reflects the field values at that moment.
    override public val `_size`: Int by lazy {
        computeSize()
    }

    // The default producer returns "", so id reads as an empty string until it is assigned.
    internal val __idDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<String> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate<String>(null, { "" })
    override public var id: String by __idDelegate

    // id is copied before body runs, so body can override it; unknown fields are then copied into
    // the new message.
    public fun copyInternal(body: GetAgentRequestInternal.() -> kotlin.Unit): GetAgentRequestInternal = GetAgentRequestInternal().also {
        it.id = id
        body(it)
        _unknownFields.copyTo(it._unknownFields)
    }

    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val prefix = " ".repeat(indent)
        // With indent 0 the id line is prefixed by four spaces and the closing parenthesis by
        // none.
        val innerPrefix = " ".repeat(indent + 4)

        return buildString {
            appendLine("GetAgentRequest(")

            appendLine("${innerPrefix}id=$id,")
            append(prefix)

            append(")")
        }
    }

    override public fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other !is GetAgentRequestInternal) return false

        other.checkRequiredFields()

        // Only id is compared; unknown fields play no part in equality.
        if (id != other.id) return false

        return true
    }

    override public fun hashCode(): Int {
        checkRequiredFields()

        // Built from id alone, which matches equals.
        var result = id.hashCode()

        return result
    }

    override public fun toString(): String = asString()

    override public fun copyInternal(): GetAgentRequestInternal = copyInternal { }

    override public val _unknownFields = kotlinx.io.Buffer()
    internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null

    internal object MARSHALLER: kotlinx.rpc.grpc.marshaller.GrpcMarshaller<GetAgentRequest> {
        override fun encode(value: GetAgentRequest, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig): kotlinx.io.Source? {
            val result = kotlinx.io.Buffer()
            val encoder = kotlinx.rpc.protobuf.internal.WireEncoderJvm(result)
            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (e: java.io.IOException) {
                // An IOException while encoding gives null instead of a partial buffer.
                return null
            }
            // Flushing pushes any bytes the encoder still holds into result before it is returned.
            encoder.flush()

            return result
        }

        override fun decode(source: kotlinx.io.Source, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig): GetAgentRequest {
            // use closes the decoder once decoding finishes or throws.
            return kotlinx.rpc.protobuf.internal.WireDecoderJvm(source).use { decoder ->
                GetAgentRequestInternal().also { message ->
                    try {
                        GetAgentRequestInternal.decodeWith(message, decoder, null)
                    } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
                        // A parse failure is rethrown as ProtobufDecodingException, with a fixed
                        // message if the cause has none.
                        throw kotlinx.rpc.protobuf.ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                    // Runs after decoding so that a message missing required fields is rejected
                    // before it is returned.
                    message.checkRequiredFields()
                }
            }
        }
    }

    public object DESCRIPTOR {
        public val fullName: kotlin.String = "booster.agent.manager.GetAgentRequest"
    }
}

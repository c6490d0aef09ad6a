/*
 * Implements the fieldless StopAgentRequest protobuf message in memory, with a text form, copying,
 * equality and gRPC wire conversion. The only per-instance data is the _unknownFields buffer,
 * which copyInternal carries over but equals and hashCode ignore. Once checkRequiredFields passes,
 * any two instances of this exact class compare equal and share one hash. MARSHALLER decodes a
 * Source into a fresh instance and encodes an instance into a new Buffer.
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

public class StopAgentRequestInternal : StopAgentRequest.Builder, InternalMessage(0) {
    override val _size: Int by lazy { computeSize() }
    internal var _unknownFieldsEncoder: WireEncoder? = null

    override val _unknownFields: Buffer = Buffer()

    /**
     * Prints only the name and the closing parenthesis. With indent 0 the result is
     * "StopAgentRequest(\n)"; with indent 2 the ")" gets two leading spaces.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentStr = " ".repeat(indent)
        val sb = StringBuilder("StopAgentRequest(\n")


        val indentPlus4 = indent + 4
        val indentPlus4Str = " ".repeat(indentPlus4)

        sb.append(indentStr + ")")
        return sb.toString()
    }

    /**
     * body runs on the fresh copy before the unknown-field bytes are appended, so it does not see
     * them.
     */
    fun copyInternal(body: StopAgentRequestInternal.() -> Unit): StopAgentRequestInternal {
        val result = StopAgentRequestInternal()

        result.body()

        _unknownFields.copyTo(result._unknownFields)

        return result
    }

    override fun copyInternal(): StopAgentRequestInternal = copyInternal { }

    /**
     * Requires the exact same class. Beyond that there is nothing to compare, so it returns true
     * once both sides pass checkRequiredFields.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || other::class != StopAgentRequestInternal::class) return false

        other as StopAgentRequestInternal
        other.checkRequiredFields()


        return true
    }

    /**
     * Uses the class's hash, so every instance hashes alike, matching equals.
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        return StopAgentRequestInternal::class.hashCode()
    }

    override fun toString(): String = asString()


    // STATIC

    public companion object {
        // A single shared empty instance, created on first access.
        public val DEFAULT: StopAgentRequest by lazy { StopAgentRequestInternal() }
    }

    // DESCRIPTOR

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.StopAgentRequest"
    }

    // MARSHALLER

    public object MARSHALLER : GrpcMarshaller<StopAgentRequest> {
        /**
         * An InvalidProtocolBufferException is rethrown as ProtobufDecodingException, with a
         * generic message when the original has none. The decoder is closed by use on both paths.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig): StopAgentRequest =
            WireDecoderJvm(source).use { wire ->
                StopAgentRequestInternal().apply {
                    try {
                        StopAgentRequestInternal.decodeWith(this, wire, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }

                    checkRequiredFields()
                }
            }


        /**
         * An IOException from encodeWith is wrapped in RuntimeException. The encoder is flushed
         * before the Buffer is returned as the Source.
         */
        override fun encode(value: StopAgentRequest, config: GrpcMarshallerConfig): Source {
            val sink = Buffer()

            val wire = WireEncoderJvm(sink)
            val internal = value.asInternal()
            try {
                internal.encodeWith(wire, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            wire.flush()

            return sink
        }
    }
}

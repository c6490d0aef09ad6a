/*
 * Represents a protobuf message with no fields and converts it to and from the gRPC wire format.
 * MARSHALLER.encode writes an instance through encodeWith into a fresh buffer. MARSHALLER.decode
 * fills a new instance through decodeWith, then runs checkRequiredFields before returning it.
 * copyInternal carries the _unknownFields buffer into each copy. With no fields to compare,
 * equality and hashing depend only on the concrete class.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class ShadowOrchExecuteResponseInternal : ShadowOrchExecuteResponse.Builder, InternalMessage(0) {
    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null
    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()
    @InternalRpcApi
    override val _size: Int by lazy { computeSize() }

    companion object {
        /**
         * Shared empty instance, created on first access.
         */
        val DEFAULT: ShadowOrchExecuteResponse by lazy { ShadowOrchExecuteResponseInternal() }
    }
    fun copyInternal(body: ShadowOrchExecuteResponseInternal.() -> Unit): ShadowOrchExecuteResponseInternal = ShadowOrchExecuteResponseInternal().also {
        body(it)
        // Runs after body, so the unknown-field bytes are added to the copy whatever body did;
        // copyTo leaves this buffer's contents in place.
        _unknownFields.copyTo(it._unknownFields)
    }

    override fun copyInternal(): ShadowOrchExecuteResponseInternal {
        return copyInternal { }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // The let yields null for a null other, and null is not false, so both null and a
        // different class return false.
        if (other?.let { it::class != ShadowOrchExecuteResponseInternal::class } != false) return false
        (other as ShadowOrchExecuteResponseInternal).checkRequiredFields()
        // With no fields, any two instances are equal once both pass checkRequiredFields.
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // Matches equals: every instance of this class gives the same hash.
        return this::class.hashCode()
    }

    override fun toString(): String = asString()

    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val inStr = " ".repeat(indent)
        val lsInStr = " ".repeat(indent + 4)

        return buildString {
            appendLine("ShadowOrchExecuteResponse(")
            // For indent 2 the result is "ShadowOrchExecuteResponse(", a line break, two spaces,
            // then ")".
            append(inStr).append(")")
        }
    }
    @kotlinx.rpc.internal.utils.InternalRpcApi
    internal object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.ShadowOrchExecuteResponse"
    }
    internal object MARSHALLER : GrpcMarshaller<ShadowOrchExecuteResponse> {
        override fun encode(value: ShadowOrchExecuteResponse, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val out = WireEncoderJvm(buffer)
            val this_ = value.asInternal()
            try {
                this_.encodeWith(out, null)
            } catch (e: IOException) {
                // Encoding failures reach callers as an unchecked RuntimeException, with the
                // IOException as its cause.
                throw RuntimeException(e)
            }
            // Flush before returning so everything the encoder holds reaches buffer.
            out.flush()
            return buffer
        }
        override fun decode(source: Source, config: GrpcMarshallerConfig?): ShadowOrchExecuteResponse {
            return WireDecoderJvm(source).use { input ->
                val message = ShadowOrchExecuteResponseInternal()
                try {
                    ShadowOrchExecuteResponseInternal.decodeWith(message, input, null)
                } catch (e: InvalidProtocolBufferException) {
                    // A null message falls back to fixed text, so the exception always has one.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Checks run only after the whole input is decoded; use closes the decoder whether
                // decoding returns or throws.
                message.checkRequiredFields()
                message
            }
        }
    }
}

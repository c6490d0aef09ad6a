/*
 * Represents an empty deploy-with-hash response as a message and converts it to and from protobuf
 * wire bytes for gRPC. MARSHALLER.encode writes the internal form of any
 * DeployOrchWithHashResponse into a Buffer. MARSHALLER.decode fills a fresh instance from a
 * Source, rethrows InvalidProtocolBufferException as ProtobufDecodingException, then calls
 * checkRequiredFields. With no declared fields, the only per-instance data is the unknown-field
 * buffer, which copies carry along.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import java.io.IOException

/**
 * # DeployOrchWithHashResponse message representation.
 *
 * ```proto
 * message DeployOrchWithHashResponse {
 * }
 * ```
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public class DeployOrchWithHashResponseInternal : InternalMessage(0), DeployOrchWithHashResponse.Builder {

    @kotlinx.rpc.internal.utils.InternalRpcApi
    internal var `_unknownFieldsEncoder`: WireEncoder? = null

    /**
     * computeSize runs once on first access; lazy delegation keeps that result.
     */
    override val `_size`: Int by lazy {
                    computeSize()
                }

    /**
     * Holds bytes of undeclared fields; copyInternal copies them into each new instance.
     */
    public override val `_unknownFields`: Buffer = Buffer()

    /**
     * Any two instances of exactly this class are equal; unknown-field bytes are not compared.
     */
    public override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class != other::class) return false

        val internalOther = other as DeployOrchWithHashResponseInternal

        internalOther.checkRequiredFields()

        return true
    }

    override fun hashCode(): Int {
        this.checkRequiredFields()

        // Hashes the class, so all instances share one code, which agrees with equals.
        return this::class.hashCode()
    }

    override fun toString(): String = asString()
    /**
     * With indent 2 the result is the type name and "(", a newline, two spaces and ")".
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentString = " ".repeat(indent)
        val innerIndentString = " ".repeat(indent + 4)

        return "DeployOrchWithHashResponse(\n" + indentString + ")"
    }

    /**
     * body runs on the new instance before the unknown-field bytes are added to it.
     */
    public fun copyInternal(body: Function1<DeployOrchWithHashResponseInternal, Unit>): DeployOrchWithHashResponseInternal {
        return DeployOrchWithHashResponseInternal().also {
            body.invoke(it)
            this._unknownFields.copyTo(it._unknownFields)
        }
    }

    public override fun copyInternal(): DeployOrchWithHashResponseInternal {
        return copyInternal({})
    }

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public object MARSHALLER : GrpcMarshaller<DeployOrchWithHashResponse> {
        /**
         * Writes the wire bytes into a new Buffer and returns that buffer as the Source.
         */
        public override fun encode(value: DeployOrchWithHashResponse, config: GrpcMarshallerConfig?): Source {
            val result = Buffer()
            val encoder = WireEncoderJvm(result)
            val internalMessage = value.asInternal()

            try {
                internalMessage.encodeWith(encoder, null)
            } catch (e: IOException) {
                // Keeps the IOException as the cause of an unchecked RuntimeException.
                throw RuntimeException(e)
            }

            // Flushes so the encoder's output reaches result before the buffer is returned.
            encoder.flush()
            return result
        }

        /**
         * use closes the decoder after the block, including when decoding throws.
         */
        public override fun decode(source: Source, config: GrpcMarshallerConfig?): DeployOrchWithHashResponse = WireDecoderJvm(source).use {
            val internalInstance = DeployOrchWithHashResponseInternal()
            try {
                DeployOrchWithHashResponseInternal.Companion.decodeWith(internalInstance, it, null)
            } catch (e: InvalidProtocolBufferException) {
                throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
            }
            // Runs only after a successful decode, before the instance is returned.
            internalInstance.checkRequiredFields()

            internalInstance
        }
    }

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.DeployOrchWithHashResponse"
    }

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public companion object {
        /**
         * Created on first access and then shared by every caller.
         */
        public val DEFAULT: DeployOrchWithHashResponse by lazy {
            DeployOrchWithHashResponseInternal()
        }
    }
}

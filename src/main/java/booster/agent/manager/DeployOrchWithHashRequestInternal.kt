/*
 * Holds the single string field of a deploy-with-hash request as a mutable message, and converts
 * it to and from protobuf wire bytes for gRPC. MARSHALLER.encode turns any
 * DeployOrchWithHashRequest into this internal form and writes it into a Buffer. MARSHALLER.decode
 * fills a fresh instance from a Source, rethrows InvalidProtocolBufferException as
 * ProtobufDecodingException, and calls checkRequiredFields before returning. Bytes of undeclared
 * fields stay in _unknownFields and are carried into copies. equals, hashCode and asString each
 * call checkRequiredFields first and then use only hash.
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
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import java.io.IOException

/**
 * # DeployOrchWithHashRequest message representation.
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public class DeployOrchWithHashRequestInternal : InternalMessage(0), DeployOrchWithHashRequest.Builder {

    @kotlinx.rpc.internal.utils.InternalRpcApi
    internal var `_unknownFieldsEncoder`: WireEncoder? = null

    /**
     * computeSize runs on first access, and lazy delegation keeps that first result for the life
     * of the object.
     */
    override val `_size`: Int by lazy {
                    computeSize()
                }

    /**
     * Holds bytes of undeclared fields; copyInternal copies them into each new instance after body
     * has run.
     */
    public override val `_unknownFields`: Buffer = Buffer()

    /**
     * Storage behind hash, built from a null argument and a lambda yielding an empty string; every
     * read and write of hash goes through it.
     */
    internal val `__hashDelegate` = MsgFieldDelegate<String>(null) { "" }

    public override var hash: String by `__hashDelegate`

    /**
     * checkRequiredFields runs on both objects before comparing; _unknownFields are not compared,
     * so two messages that differ only in unknown bytes are equal.
     */
    public override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()

        if (this === other) return true
        // Runtime classes must match exactly, so another Builder implementation is never equal,
        // and the cast below cannot fail.
        if (other == null || this::class != other::class) return false

        val internalOther = other as DeployOrchWithHashRequestInternal

        internalOther.checkRequiredFields()

        if (this.hash != internalOther.hash) return false

        return true
    }

    /**
     * Hashes only hash, matching equals, so equal messages give equal codes.
     */
    override fun hashCode(): Int {
        this.checkRequiredFields()

        return hash.hashCode()
    }

    override fun toString(): String = asString()
    /**
     * With indent 2 the field line is prefixed by 6 spaces and the closing parenthesis by 2; the
     * opening line gets no prefix, so a caller nesting this text supplies it.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentString = " ".repeat(indent)
        val innerIndentString = " ".repeat(indent + 4)

        return buildString {
            append("DeployOrchWithHashRequest(\n")

            append(innerIndentString)
            append("hash=")
            append(hash)
            // A comma follows even the last field.
            append(",")

            append("\n")
            append(indentString)
            append(")")
        }
    }

    /**
     * hash is copied before body runs, so body can overwrite it; unknown-field bytes are added to
     * the copy last.
     */
    public fun copyInternal(body: Function1<DeployOrchWithHashRequestInternal, Unit>): DeployOrchWithHashRequestInternal {
        return DeployOrchWithHashRequestInternal().also {
            it.hash = this.hash
            body.invoke(it)
            this._unknownFields.copyTo(it._unknownFields)
        }
    }

    public override fun copyInternal(): DeployOrchWithHashRequestInternal {
        return copyInternal({})
    }

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public object MARSHALLER : GrpcMarshaller<DeployOrchWithHashRequest> {
        /**
         * Builds the wire bytes in a new Buffer and hands that same buffer back as the Source.
         */
        public override fun encode(value: DeployOrchWithHashRequest, config: GrpcMarshallerConfig?): Source {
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
        public override fun decode(source: Source, config: GrpcMarshallerConfig?): DeployOrchWithHashRequest = WireDecoderJvm(source).use {
            val internalInstance = DeployOrchWithHashRequestInternal()
            try {
                DeployOrchWithHashRequestInternal.Companion.decodeWith(internalInstance, it, null)
            } catch (e: InvalidProtocolBufferException) {
                // Falls back to a fixed text when the original exception has no message.
                throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
            }
            // Runs only after a successful decode, before the instance is returned.
            internalInstance.checkRequiredFields()

            internalInstance
        }
    }

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.DeployOrchWithHashRequest"
    }

    @kotlinx.rpc.internal.utils.InternalRpcApi
    public companion object {
        /**
         * Created on first access and shared afterwards; it is an instance with no field assigned.
         */
        public val DEFAULT: DeployOrchWithHashRequest by lazy {
            DeployOrchWithHashRequestInternal()
        }
    }
}

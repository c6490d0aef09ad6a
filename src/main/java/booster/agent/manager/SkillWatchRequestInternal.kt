/*
 * Implements the field-less SkillWatchRequest message for the kotlinx.rpc runtime, together with
 * its gRPC marshaller. Decoding creates a fresh instance, fills it through decodeWith, and runs
 * checkRequiredFields before returning it. Encoding converts the public type with asInternal and
 * writes it into a new Buffer. Because there are no fields, equality, hashing and printing depend
 * only on the class. The only per-instance state is the unknown-field buffer, its optional encoder
 * and the cached size.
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
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/**
 * Protobuf type `booster.agent.manager.SkillWatchRequest`
 */
@kotlin.OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
public class SkillWatchRequestInternal : kotlinx.rpc.protobuf.internal.InternalMessage(0),
    booster.agent.manager.SkillWatchRequest.Builder {
    @kotlin.Suppress("StaticFieldLeak")
    public companion object {
        /**
         * One shared instance, created on first access through lazy.
         */
        @kotlinx.rpc.internal.utils.InternalRpcApi
        public val DEFAULT: booster.agent.manager.SkillWatchRequest by lazy { SkillWatchRequestInternal() }
    }

    internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null
        set(value) {
            field = value
        }

    /**
     * Holds bytes of fields this type does not declare. copyInternal carries them over to copies.
     */
    override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()

    /**
     * Computed on first read and then cached for the life of the instance.
     */
    override val _size: kotlin.Int by lazy { computeSize() }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        this.checkRequiredFields()

        if (this === other) return true
        // Any two instances of this exact class compare equal once both pass checkRequiredFields,
        // since there are no fields to compare.
        if (other == null || this::class != other::class) return false
        other as SkillWatchRequestInternal
        other.checkRequiredFields()
        return true
    }

    /**
     * Returns a new message with [body] applied to it and this message's unknown fields copied over.
     */
    public fun copyInternal(
        body: (SkillWatchRequestInternal.() -> kotlin.Unit)
    ): SkillWatchRequestInternal =
        SkillWatchRequestInternal().apply { body() }.apply { this@SkillWatchRequestInternal._unknownFields.copyTo(_unknownFields) }

    /**
     * Produces a new instance holding only a copy of the unknown-field bytes.
     */
    override fun copyInternal(): SkillWatchRequestInternal = copyInternal { }

    override fun hashCode(): kotlin.Int {
        this.checkRequiredFields()
        // Every instance hashes to the class's hash, which keeps hashing consistent with equals.
        var result = this::class.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return asString()
    }

    /**
     * Only the name and a closing bracket are printed. For example, indent 2 gives
     * "SkillWatchRequest(", a newline, then two spaces and ")".
     */
    public fun asString(indent: kotlin.Int = 0): kotlin.String {
        this.checkRequiredFields()

        val ind = " ".repeat(indent)
        val iind = " ".repeat(indent + 4)
        return buildString {
            appendLine("SkillWatchRequest(")
            append(ind).append(")")
        }
    }

    public object DESCRIPTOR {
        public val fullName: kotlin.String = "booster.agent.manager.SkillWatchRequest"
    }

    public object MARSHALLER : GrpcMarshaller<booster.agent.manager.SkillWatchRequest> {
        override fun decode(source: Source, config: GrpcMarshallerConfig?): booster.agent.manager.SkillWatchRequest {
            // use closes the decoder on both the normal and the throwing path.
            WireDecoderJvm(source).use { decoder ->
                val msg = SkillWatchRequestInternal()
                try {
                    SkillWatchRequestInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Rewraps protobuf parse errors as the runtime's decoding exception. If the
                    // cause has no message, a fixed fallback text is used.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs only after decoding succeeds, so a message is returned only if it passes
                // this check.
                msg.checkRequiredFields()
                return msg
            }
        }

        override fun encode(value: booster.agent.manager.SkillWatchRequest, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            // Accepts the public interface type, so any implementation is first turned into the
            // internal class before writing.
            val internalMsg = value.asInternal()
            try {
                internalMsg.encodeWith(encoder, null)
            } catch (e: IOException) {
                // IOException is checked, so it is wrapped in an unchecked exception to fit the
                // encode signature.
                throw kotlin.RuntimeException(e)
            }
            // Flushes the encoder before the buffer is returned as the Source.
            encoder.flush()
            return buffer
        }
    }
}

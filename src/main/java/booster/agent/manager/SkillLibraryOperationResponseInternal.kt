/*
 * Holds one message whose single field, the oneOf result, can take nine cases, together with any
 * unknown field bytes, and gives it copying, equality, hashing and text output. asString, equals,
 * hashCode and decode all call checkRequiredFields before doing anything else. MARSHALLER turns a
 * message into bytes through encodeWith and reads one back through decodeWith into a fresh
 * instance, wrapping codec exceptions into other exception types. copyInternal rebuilds the active
 * case around a copy of its payload and then lets a caller block adjust the new instance.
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

public class SkillLibraryOperationResponseInternal : InternalMessage(0), SkillLibraryOperationResponse.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Null means no case is set; since the whole oneOf lives in this one property, assigning a new
     * case value replaces the previous one.
     */
    override var result: SkillLibraryOperationResponse.Result? = null

    /**
     * Size of the message in bytes.
     */
    override val _size: Int by lazy {
        // Computed on first read and then cached by lazy, so a change to result after that first
        // read is not reflected in the stored size.
        this.computeSize()
    }

    /**
     * All unknown fields of this message.
     */
    override val _unknownFields: Buffer = Buffer()

    /**
     * Renders multi-line text where indent sets the column of the closing parenthesis and the
     * field line sits four spaces deeper, so indent 2 starts result at column 6.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val pad = " ".repeat(indent)
        val pad2 = " ".repeat(indent + 4)

        return buildString {
            // The opening line gets no padding; only the field line and the closing parenthesis
            // are indented.
            append("SkillLibraryOperationResponse(\n")

            // result is printed with its own toString, so an unset oneOf shows as result=null.
            append("${pad2}result=${result},")

            appendLine()
            append(pad)
            append(")")
        }
    }

    /**
     * The oneOf payload is copied first, then body runs on the new instance, and the unknown field
     * bytes are appended last.
     */
    public fun copyInternal(body: (SkillLibraryOperationResponseInternal.() -> Unit)) : SkillLibraryOperationResponseInternal {
        val new = SkillLibraryOperationResponseInternal()
        // A null result stays null; a set case is rebuilt as the same case around value.copy() of
        // its payload.
        new.result = result?.let(::oneOfCopy)

        body(new)
        // Runs after body, so anything body writes into _unknownFields comes before the copied
        // bytes.
        _unknownFields.copyTo(new._unknownFields)
        return new
    }

    override fun copyInternal(): SkillLibraryOperationResponseInternal {
        return copyInternal { }
    }

    /**
     * Only result is compared; unknown field bytes take no part, so two messages that differ only
     * there are equal.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        return when {
            this === other -> true
            other == null -> false
            // Requires the exact same runtime class, so another implementation of
            // SkillLibraryOperationResponse is never equal to this one, even with the same result.
            this::class == other::class -> {
                other as SkillLibraryOperationResponseInternal
                // Both sides are checked before their fields are compared.
                other.checkRequiredFields()

                if (result != other.result) {
                    return false
                }

                true
            }
            else -> false
        }
    }

    /**
     * The when is exhaustive over the nine Result cases, so adding a case needs a new branch here
     * and in oneOfHashCode.
     */
    public fun oneOfCopy(value: SkillLibraryOperationResponse.Result): SkillLibraryOperationResponse.Result = when (value) {
        is SkillLibraryOperationResponse.Result.List -> SkillLibraryOperationResponse.Result.List(value.value.copy())
        is SkillLibraryOperationResponse.Result.Get -> SkillLibraryOperationResponse.Result.Get(value.value.copy())
        is SkillLibraryOperationResponse.Result.UpdateBasicInfo -> SkillLibraryOperationResponse.Result.UpdateBasicInfo(value.value.copy())
        is SkillLibraryOperationResponse.Result.Duplicate -> SkillLibraryOperationResponse.Result.Duplicate(value.value.copy())
        is SkillLibraryOperationResponse.Result.Play -> SkillLibraryOperationResponse.Result.Play(value.value.copy())
        is SkillLibraryOperationResponse.Result.LinkAgent -> SkillLibraryOperationResponse.Result.LinkAgent(value.value.copy())
        is SkillLibraryOperationResponse.Result.ListAgentLinks -> SkillLibraryOperationResponse.Result.ListAgentLinks(value.value.copy())
        is SkillLibraryOperationResponse.Result.ImportPackageWithHash -> SkillLibraryOperationResponse.Result.ImportPackageWithHash(value.value.copy())
        is SkillLibraryOperationResponse.Result.PrepareCloudSkillUpload -> SkillLibraryOperationResponse.Result.PrepareCloudSkillUpload(value.value.copy())
    }

    // The case index is added so that equal values in different cases hash differently.
    public fun oneOfHashCode(value: SkillLibraryOperationResponse.Result): Int = when (value) {
        is SkillLibraryOperationResponse.Result.List -> value.hashCode() + 0
        is SkillLibraryOperationResponse.Result.Get -> value.hashCode() + 1
        is SkillLibraryOperationResponse.Result.UpdateBasicInfo -> value.hashCode() + 2
        is SkillLibraryOperationResponse.Result.Duplicate -> value.hashCode() + 3
        is SkillLibraryOperationResponse.Result.Play -> value.hashCode() + 4
        is SkillLibraryOperationResponse.Result.LinkAgent -> value.hashCode() + 5
        is SkillLibraryOperationResponse.Result.ListAgentLinks -> value.hashCode() + 6
        is SkillLibraryOperationResponse.Result.ImportPackageWithHash -> value.hashCode() + 7
        is SkillLibraryOperationResponse.Result.PrepareCloudSkillUpload -> value.hashCode() + 8
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        // An unset oneOf hashes to 0; otherwise, for example, a Get case whose hashCode is 40
        // gives 41.
        return result?.let(::oneOfHashCode) ?: 0
    }

    override fun toString(): String {
        // Same as asString() with no indent, so it also runs the required-field check.
        return asString()
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.SkillLibraryOperationResponse"
    }

    /**
     * Neither direction reads config; both pass null as the codec config.
     */
    public object MARSHALLER : GrpcMarshaller<SkillLibraryOperationResponse> {
        override fun encode(value: SkillLibraryOperationResponse, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val protoWriter = WireEncoderJvm(buffer)
            val internal = value.asInternal()

            try {
                internal.encodeWith(protoWriter, null)
            } catch (e: IOException) {
                // Wrapped as IllegalStateException, so callers get an unchecked error instead of
                // IOException.
                throw IllegalStateException(e)
            }
            // Flushes the writer so every encoded byte reaches buffer before it is returned as the
            // Source.
            protoWriter.flush()

            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): SkillLibraryOperationResponse {
            val decoder = WireDecoderJvm(source)

            // use closes the decoder when the block ends, whether decoding succeeds or throws.
            return decoder.use {
                val message = SkillLibraryOperationResponseInternal()
                try {
                    SkillLibraryOperationResponseInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Falls back to a fixed message when the protobuf exception carries none.
                    throw ProtobufDecodingException(message = e.message ?: "Failed to decode protobuf message.", cause = e)
                }
                // Runs only after every field has been read, so the check sees the complete
                // message.
                message.checkRequiredFields()

                message as SkillLibraryOperationResponse
            }
        }
    }

    public companion object {
        /**
         * Created on first access with result unset; every later read returns that same instance.
         */
        public val DEFAULT: SkillLibraryOperationResponse by lazy { SkillLibraryOperationResponseInternal() }
    }
}

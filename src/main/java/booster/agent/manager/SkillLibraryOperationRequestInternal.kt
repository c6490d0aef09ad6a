/*
 * Holds a protobuf-style message whose only field is the oneof `request`, which has twelve cases,
 * each wrapping a payload. Copying, equality, hashing and printing all work from that field, while
 * bytes of unrecognized fields sit in a separate buffer that copies carry along. MARSHALLER turns
 * gRPC byte sources into instances and back, checking required fields after decoding, and
 * DESCRIPTOR gives the message's full type name.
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

public class SkillLibraryOperationRequestInternal : InternalMessage(0), SkillLibraryOperationRequest.Builder {
    /**
     * Null means no case is set, and because the field holds a single Request, at most one case
     * can be set at a time.
     */
    override var request: SkillLibraryOperationRequest.Request? = null

    /**
     * Computed by computeSize on first read and then reused for later reads.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Bytes of fields that decoding did not recognize; each copy receives them through copyTo.
     */
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The case is copied first and body runs afterwards, so any field body assigns overrides the
     * copied value; unknown fields are appended last.
     */
    fun copyInternal(body: SkillLibraryOperationRequestInternal.() -> Unit): SkillLibraryOperationRequestInternal =
        SkillLibraryOperationRequestInternal().also {
            it.request = request?.oneOfCopy()
            body(it)
            _unknownFields.copyTo(it._unknownFields)
        }

    override fun copyInternal(): SkillLibraryOperationRequestInternal = copyInternal { }

    /**
     * The when covers all twelve cases with no else branch, so a new case needs a branch here and
     * one in oneOfHashCode; each branch wraps value.copy() in a new case object of the same kind.
     */
    fun SkillLibraryOperationRequest.Request.oneOfCopy(): SkillLibraryOperationRequest.Request = when (this) {
        is SkillLibraryOperationRequest.Request.List -> SkillLibraryOperationRequest.Request.List(value.copy())
        is SkillLibraryOperationRequest.Request.Get -> SkillLibraryOperationRequest.Request.Get(value.copy())
        is SkillLibraryOperationRequest.Request.UpdateBasicInfo -> SkillLibraryOperationRequest.Request.UpdateBasicInfo(
            value.copy(),
        )
        is SkillLibraryOperationRequest.Request.Delete -> SkillLibraryOperationRequest.Request.Delete(value.copy())
        is SkillLibraryOperationRequest.Request.Duplicate -> SkillLibraryOperationRequest.Request.Duplicate(
            value.copy(),
        )
        is SkillLibraryOperationRequest.Request.Play -> SkillLibraryOperationRequest.Request.Play(value.copy())
        is SkillLibraryOperationRequest.Request.Stop -> SkillLibraryOperationRequest.Request.Stop(value.copy())
        is SkillLibraryOperationRequest.Request.LinkAgent -> SkillLibraryOperationRequest.Request.LinkAgent(
            value.copy(),
        )
        is SkillLibraryOperationRequest.Request.UnlinkAgent -> SkillLibraryOperationRequest.Request.UnlinkAgent(
            value.copy(),
        )
        is SkillLibraryOperationRequest.Request.ListAgentLinks -> SkillLibraryOperationRequest.Request.ListAgentLinks(
            value.copy()
        )
        is SkillLibraryOperationRequest.Request.ImportPackageWithHash -> SkillLibraryOperationRequest.Request.ImportPackageWithHash(
            value.copy()
        )
        is SkillLibraryOperationRequest.Request.PrepareCloudSkillUpload -> SkillLibraryOperationRequest.Request.PrepareCloudSkillUpload(
            value.copy()
        )
    }

    /**
     * Both sides pass checkRequiredFields before comparison, and the class check rejects any other
     * Builder implementation; unknown fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as SkillLibraryOperationRequestInternal
        other.checkRequiredFields()

        if (request != other.request) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // An unset request hashes to 0, so two empty messages are equal and share hash 0.
        var result = request?.oneOfHashCode() ?: 0
        return result
    }

    // The case index is added so that the same payload under different cases hashes differently.
    fun SkillLibraryOperationRequest.Request.oneOfHashCode(): Int = when (this) {
        is SkillLibraryOperationRequest.Request.List -> 0
        is SkillLibraryOperationRequest.Request.Get -> 1
        is SkillLibraryOperationRequest.Request.UpdateBasicInfo -> 2
        is SkillLibraryOperationRequest.Request.Delete -> 3
        is SkillLibraryOperationRequest.Request.Duplicate -> 4
        is SkillLibraryOperationRequest.Request.Play -> 5
        is SkillLibraryOperationRequest.Request.Stop -> 6
        is SkillLibraryOperationRequest.Request.LinkAgent -> 7
        is SkillLibraryOperationRequest.Request.UnlinkAgent -> 8
        is SkillLibraryOperationRequest.Request.ListAgentLinks -> 9
        is SkillLibraryOperationRequest.Request.ImportPackageWithHash -> 10
        is SkillLibraryOperationRequest.Request.PrepareCloudSkillUpload -> 11
    } + hashCode()

    override fun toString(): String = asString()

    /**
     * With indent 0 the result is three lines: "SkillLibraryOperationRequest(", then "
     * request=…," and then ")"; indent moves only the inner and closing lines, so a nesting caller
     * can place the first line after its own text.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        return buildString {
            val indentation = " ".repeat(indent)
            val innerIndentation = " ".repeat(indent + 4)
            appendLine("SkillLibraryOperationRequest(")
            appendLine("${innerIndentation}request=$request,")
            append("$indentation)")
        }
    }

    companion object {
        /**
         * Shared empty instance, built on first use with request left null.
         */
        val DEFAULT: SkillLibraryOperationRequest by lazy { SkillLibraryOperationRequestInternal() }
    }

    object MARSHALLER : GrpcMarshaller<SkillLibraryOperationRequest> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): SkillLibraryOperationRequest {
            // The source must be a Buffer for the cast to succeed; use closes the decoder when the
            // block exits, including through the return.
            WireDecoderJvm(source as Buffer).use { decoder ->
                val message = SkillLibraryOperationRequestInternal()
                try {
                    SkillLibraryOperationRequestInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Keeps the original exception as the cause and falls back to fixed text when
                    // its message is null.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs only after decoding succeeds, so every returned message has passed the
                // required-field check.
                message.checkRequiredFields()
                return message
            }
        }

        override fun encode(
            value: SkillLibraryOperationRequest,
            config: GrpcMarshallerConfig,
        ): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            // Converts the public interface value to the internal form, which provides encodeWith.
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                // Rethrows the checked IOException as an unchecked exception.
                throw RuntimeException(e)
            }
            // Flushing before returning ensures the bytes written by the encoder are in the
            // buffer.
            encoder.flush()
            return buffer
        }
    }

    object DESCRIPTOR {
        /**
         * Package name followed by the message name.
         */
        val fullName: String = "booster.agent.manager.SkillLibraryOperationRequest"
    }
}

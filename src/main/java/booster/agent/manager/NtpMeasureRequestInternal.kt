/*
 * Holds the mutable state of an NtpMeasureRequest (a measurement id, a sequence number and a
 * monotonic clock type) and converts it to and from protobuf wire bytes for gRPC.
 * MARSHALLER.decode fills a fresh instance through decodeWith and then checks required fields,
 * while encode writes an instance into an in-memory Buffer and returns that buffer as the Source.
 * Each field is backed by a MsgFieldDelegate whose lambda supplies its default value. equals,
 * hashCode and asString look only at the three fields and never at the unknown-field buffer, while
 * copyInternal carries unknown fields into the copy.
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

@Suppress("VISIBILITY_MODIFIER")
public class NtpMeasureRequestInternal : InternalMessage(0), NtpMeasureRequest.Builder {
    internal object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.NtpMeasureRequest"
    }

    internal object MARSHALLER : GrpcMarshaller<NtpMeasureRequest> {
        override fun decode(
            data: Source,
            config: GrpcMarshallerConfig
        ): NtpMeasureRequest {
            // A new instance starts with every field at its delegate default, so fields missing
            // from the wire keep those defaults.
            val message = NtpMeasureRequestInternal()
            // use closes the decoder even when decoding throws.
            WireDecoderJvm(data).use { decoder ->
                try {
                    // InvalidProtocolBufferException is rewrapped as ProtobufDecodingException
                    // with the original as its cause, and a null message falls back to a fixed
                    // text.
                    NtpMeasureRequestInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs only after decoding has finished, so the check sees every field read from
                // the input.
                message.checkRequiredFields()
            }
            return message
        }

        override fun encode(value: NtpMeasureRequest, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            // value arrives as the public interface, and encodeWith is called on its internal
            // form.
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                // We're writing to a in-memory buffer, so that probably will never throw a exception
                throw IllegalStateException(e)
            }
            // The encoder is flushed before the buffer is returned so that anything it still holds
            // is written into the buffer.
            encoder.flush()
            return buffer
        }
    }

    companion object {
        /**
         * Created on first access and then shared, with every field at its default.
         */
        val DEFAULT: NtpMeasureRequest  by lazy {
            NtpMeasureRequestInternal()
        }
    }

    /**
     * The required-field check runs before any text is built. Example: with indent 2, each field
     * line starts with 6 spaces and the closing parenthesis with 2.
     */
    fun asString(indent: Int = 0): String = buildString {
        checkRequiredFields()
        val spaces = " ".repeat(indent)
        val innerSpaces = " ".repeat(indent + 4)
        append("NtpMeasureRequest(\n")
        // field (1/3) measureId
        append(innerSpaces).append("measureId=").append(measureId).append(',').append('\n')
        // field (2/3) sequence
        append(innerSpaces).append("sequence=").append(sequence.toString()).append(',').append('\n')
        // field (3/3) clockType
        append(innerSpaces).append("clockType=").append(clockType).append(',')
        // The last field keeps its trailing comma, and this line adds only the newline and the
        // closing parenthesis at the outer indent.
        append('\n').append(spaces).append(')')
    }

    /**
     * The lambda gives the value read before any assignment, here an empty string.
     */
    internal val __measureIdDelegate = MsgFieldDelegate<String>(null) {
        ""
    }

    override var measureId: String by __measureIdDelegate

    /**
     * An unset sequence reads as 0u.
     */
    internal val __sequenceDelegate = MsgFieldDelegate<UInt>(null) {
        0u
    }

    override var sequence: UInt by __sequenceDelegate

    /**
     * An unset clock type reads as MonoClockType.UNKNOWN.
     */
    internal val __clockTypeDelegate = MsgFieldDelegate<MonoClockType>(null) {
        MonoClockType.UNKNOWN
    }

    override var clockType: MonoClockType by __clockTypeDelegate

    /**
     * computeSize runs on the first read and the result is cached by lazy, so later reads return
     * that first value.
     */
    override val _size: Int by lazy {
        computeSize()
    }

    @PublishedApi
    internal fun copyInternal(body: NtpMeasureRequestInternal.() -> Unit): NtpMeasureRequestInternal {
        val copy = NtpMeasureRequestInternal()
        copy.measureId = measureId
        copy.sequence = sequence
        copy.clockType = clockType
        copy.body()
        // kotlinx.io copyTo leaves the bytes in this buffer and appends them to the copy's own
        // buffer.
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): NtpMeasureRequestInternal {
        // An empty body yields a field-for-field copy.
        return copyInternal {  }
    }

    /**
     * Holds the raw bytes of fields that this message does not define.
     */
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Only another NtpMeasureRequestInternal can be equal. Required fields are checked on both
     * sides, then the three fields are compared in order, and unknown fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (other !is NtpMeasureRequestInternal) { return false }
        other.checkRequiredFields()

        if (this.measureId != other.measureId) {
            return false
        }
        if (this.sequence != other.sequence) {
            return false
        }
        if (this.clockType != other.clockType) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // The result is ((hash(measureId) * 31) + hash(sequence)) * 31 + hash(clockType), built
        // from the same fields that equals compares.
        var result = measureId.hashCode()
        result = 31 * result + sequence.hashCode()
        result = 31 * result + clockType.hashCode()
        return result
    }

    override fun toString(): String {
        // Delegates to asString with indent 0.
        return asString()
    }
}

/*
 * Implements the request as a mutable protobuf message whose one string field, scheduleId,
 * defaults to empty. The marshaller decodes a source into a fresh instance, turning protobuf parse
 * errors into ProtobufDecodingException and checking required fields. To encode, it converts the
 * value with asInternal and writes it to a new buffer. Equality, hashing and string output all run
 * checkRequiredFields first and depend only on scheduleId.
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

@Suppress(
    "NAME_SHADOWING",
    "LocalVariableName",
    "TooManyFunctions",
    "CyclomaticComplexMethod",
    "ComplexCondition",
)
class ScheduleActionStatusRequestInternal :
    InternalMessage(0),
    ScheduleActionStatusRequest.Builder {
    public companion object {
        val DEFAULT: ScheduleActionStatusRequest by lazy {
            ScheduleActionStatusRequestInternal()
        }
    }

    /**
     * Computed once on first read and cached, so later changes to scheduleId do not update it.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Holds the bytes of fields this message does not know, which copyInternal carries over to
     * copies.
     */
    override val _unknownFields = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    internal val __scheduleIdDelegate = MsgFieldDelegate(null) { "" }

    override var scheduleId: String by __scheduleIdDelegate

    /**
     * Lays out three lines: a header, scheduleId indented by indent plus four spaces, then a
     * closing parenthesis indented by indent; for example, indent 2 puts six spaces before
     * scheduleId.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val i = " ".repeat(indent)
        val i2 = " ".repeat(indent + 4)
        return buildString {
            appendLine("ScheduleActionStatusRequest(")
            appendLine("${i2}scheduleId=$scheduleId,")
            append(i)
            append(")")
        }
    }

    /**
     * Copies scheduleId into a new instance, runs body so it can override fields, then appends
     * this message's unknown fields to the copy.
     */
    fun copyInternal(body: ScheduleActionStatusRequestInternal.() -> Unit): ScheduleActionStatusRequestInternal {
        val instance = ScheduleActionStatusRequestInternal()
        instance.scheduleId = scheduleId
        instance.body()
        _unknownFields.copyTo(instance._unknownFields)

        return instance
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        // Requiring the exact same class means an instance of a subclass never equals this one.
        if (other == null || this::class != other::class) return false

        other as ScheduleActionStatusRequestInternal
        other.checkRequiredFields()

        if (scheduleId != other.scheduleId) return false

        return true
    }

    /**
     * Hashes scheduleId alone, matching equals, which compares only that field.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = scheduleId.hashCode()
        return result
    }

    override fun toString(): String {
        return asString()
    }

    override fun copyInternal(): ScheduleActionStatusRequestInternal {
        return copyInternal { }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.ScheduleActionStatusRequest"
    }

    internal object MARSHALLER : GrpcMarshaller<ScheduleActionStatusRequest> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): ScheduleActionStatusRequest {
            // The use block closes the decoder once decoding ends and yields the checked message
            // as the result.
            val decoder = WireDecoderJvm(source).use { decoder ->
                val msg = ScheduleActionStatusRequestInternal()
                try {
                    ScheduleActionStatusRequestInternal.decodeWith(msg, decoder, null)
                } catch (ex: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(ex.message ?: "Failed to decode protobuf message.", ex)
                }
                msg.checkRequiredFields()

                msg
            }
            return decoder
        }

        /**
         * If writing throws IOException, the stack trace is printed and null is returned instead
         * of a buffer.
         */
        override fun encode(value: ScheduleActionStatusRequest, config: GrpcMarshallerConfig): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (ex: IOException) {
                ex.printStackTrace()
                return null
            }
            // Flushes pending encoder output into the buffer before it is returned.
            encoder.flush()
            return buffer
        }
    }
}

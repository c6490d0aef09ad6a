/*
 * Holds one protobuf message with six fields and also serves as its own builder. Every property
 * stores its value in a MsgFieldDelegate, and each delegate falls back to an empty string, zero or
 * MonoClockType.UNKNOWN. MARSHALLER turns a byte Source into a new instance through
 * Companion.decodeWith, and turns an instance back into bytes with encodeWith. asString, equals
 * and hashCode each call checkRequiredFields before they read any field. Bytes for unrecognised
 * fields sit in _unknownFields and travel with copies.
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

/**
 * Because the class implements NtpMeasureResponse.Builder, the same mutable object is handed out
 * both as a message and as a builder.
 */
public class NtpMeasureResponseInternal : InternalMessage(0), NtpMeasureResponse.Builder {
    /**
     * Every accessor below goes through its delegate, which is declared at the end of the class,
     * and passes both this and the property reference.
     */
    public override var measureId: String
        get() = __measureIdDelegate.getValue(this, NtpMeasureResponseInternal::measureId)
        set(`value`) {
            __measureIdDelegate.setValue(this, NtpMeasureResponseInternal::measureId, value)
        }

    public override var sequence: UInt
        get() = __sequenceDelegate.getValue(this, NtpMeasureResponseInternal::sequence)
        set(`value`) {
            __sequenceDelegate.setValue(this, NtpMeasureResponseInternal::sequence, value)
        }

    public override var clockType: MonoClockType
        get() = __clockTypeDelegate.getValue(this, NtpMeasureResponseInternal::clockType)
        set(`value`) {
            __clockTypeDelegate.setValue(this, NtpMeasureResponseInternal::clockType, value)
        }

    public override var clockEpochId: String
        get() = __clockEpochIdDelegate.getValue(this, NtpMeasureResponseInternal::clockEpochId)
        set(`value`) {
            __clockEpochIdDelegate.setValue(this, NtpMeasureResponseInternal::clockEpochId, value)
        }

    public override var robotRecvMonoNs: ULong
        get() = __robotRecvMonoNsDelegate.getValue(this, NtpMeasureResponseInternal::robotRecvMonoNs)
        set(`value`) {
            __robotRecvMonoNsDelegate.setValue(this, NtpMeasureResponseInternal::robotRecvMonoNs,
                value)
        }

    public override var robotSendMonoNs: ULong
        get() = __robotSendMonoNsDelegate.getValue(this, NtpMeasureResponseInternal::robotSendMonoNs)
        set(`value`) {
            __robotSendMonoNsDelegate.setValue(this, NtpMeasureResponseInternal::robotSendMonoNs,
                value)
        }

    /**
     * Each field goes on its own line, indented indent + 4 spaces, and the closing parenthesis is
     * indented indent spaces. For example, indent 2 puts the fields at 6 spaces and ")" at 2.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val blank: String = " ".repeat(indent)
        val blank2: String = " ".repeat(indent + 4)
        return buildString {
            append("NtpMeasureResponse(").append('\n')
            append("${blank2}measureId=").append(this@NtpMeasureResponseInternal.measureId).append(',')
            append('\n')
            append("${blank2}sequence=").append(this@NtpMeasureResponseInternal.sequence.toUInt().toString()).append(',')
            append('\n')
            append("${blank2}clockType=").append(this@NtpMeasureResponseInternal.clockType).append(',')
            append('\n')
            append("${blank2}clockEpochId=").append(this@NtpMeasureResponseInternal.clockEpochId).append(',')
            append('\n')
            // Both nanosecond values are written in base 10, so they appear unsigned and never
            // negative.
            append("${blank2}robotRecvMonoNs=").append(this@NtpMeasureResponseInternal.robotRecvMonoNs.toULong().toString(10)).append(',')
            append('\n')
            append("${blank2}robotSendMonoNs=").append(this@NtpMeasureResponseInternal.robotSendMonoNs.toULong().toString(10)).append(',')
            append('\n').append("$blank)")
        }
    }

    /**
     * Every field is copied into a fresh instance, then body runs on that copy, and last the
     * unknown-field bytes are copied across.
     */
    public fun copyInternal(body: NtpMeasureResponseInternal.() -> Unit):
        NtpMeasureResponseInternal {
        val res: NtpMeasureResponseInternal = NtpMeasureResponseInternal()
        res.measureId = this.measureId
        res.sequence = this.sequence
        res.clockType = this.clockType
        res.clockEpochId = this.clockEpochId
        res.robotRecvMonoNs = this.robotRecvMonoNs
        res.robotSendMonoNs = this.robotSendMonoNs
        // body runs after the field copy, so anything it assigns replaces the copied value instead
        // of being overwritten by it.
        body(res)
        this._unknownFields.copyTo(res._unknownFields)
        return res
    }

    /**
     * Equality needs the exact same runtime class and all six fields equal, compared in
     * declaration order; _unknownFields is not compared.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        // This compares classes exactly rather than using an is check, so a subclass instance is
        // never equal to this one.
        if (NtpMeasureResponseInternal::class.java != other::class.java) {
            return false
        }
        (other as NtpMeasureResponseInternal)
        // The other message gets the same required-field check before any of its fields are read.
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
        if (this.clockEpochId != other.clockEpochId) {
            return false
        }
        if (this.robotRecvMonoNs != other.robotRecvMonoNs) {
            return false
        }
        if (this.robotSendMonoNs != other.robotSendMonoNs) {
            return false
        }
        return true
    }

    /**
     * Holds the raw bytes of fields this type does not recognise. copyInternal appends them to
     * each copy.
     */
    public override val _unknownFields: Buffer = Buffer()

    /**
     * The size is computed on first access and cached, so it reflects the field values as they
     * stood at that moment.
     */
    public override val _size: Int by lazy { computeSize() }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Uses the same six fields as equals, combined with a multiplier of 31, so messages that are
     * equal hash the same. Unknown fields are left out here too.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()
        var result: Int = measureId.hashCode()
        result = 31 * result + sequence.hashCode()
        result = 31 * result + clockType.hashCode()
        result = 31 * result + clockEpochId.hashCode()
        result = 31 * result + robotRecvMonoNs.hashCode()
        result = 31 * result + robotSendMonoNs.hashCode()
        return result
    }

    public override fun toString(): String = asString()

    /**
     * The no-argument copy is simply the lambda form with an empty body.
     */
    public override fun copyInternal(): NtpMeasureResponseInternal = copyInternal {

    }

    public object MARSHALLER : GrpcMarshaller<NtpMeasureResponse> {
        public override fun decode(`data`: Source, config: GrpcMarshallerConfig):
            NtpMeasureResponse {
            val decoder: WireDecoderJvm = WireDecoderJvm(data)
            // use closes the decoder both when decoding finishes and when an exception escapes.
            decoder.use {
                val message: NtpMeasureResponseInternal = NtpMeasureResponseInternal()

                try {
                    NtpMeasureResponseInternal.Companion.decodeWith(message, decoder, null)
                } catch(exception: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(exception.message ?:
                        "Failed to decode protobuf message.", exception)
                }
                // The required-field check waits until the whole input is parsed, since protobuf
                // fields may arrive in any order.
                message.checkRequiredFields()
                return message
            }
        }

        /**
         * Encodes into an in-memory buffer. On an IOException it passes the exception to
         * handleException and returns null rather than a partial buffer.
         */
        public override fun encode(`value`: NtpMeasureResponse, config: GrpcMarshallerConfig):
            Source? {
            val buffer: Buffer = Buffer()
            val encoder: WireEncoderJvm = WireEncoderJvm(buffer)
            val message: NtpMeasureResponseInternal = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch(exception: IOException) {
                kotlinx.rpc.internal.utils.handleException(exception)
                return null
            }
            // Flushing pushes any pending encoder bytes into the buffer before the buffer is
            // returned as the Source.
            encoder.flush()
            return buffer
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.NtpMeasureResponse"
    }

    public companion object {
        /**
         * The default instance is created once, on first use, with every field at its delegate
         * default.
         */
        public val DEFAULT: NtpMeasureResponse by lazy { NtpMeasureResponseInternal() }
    }

    /**
     * The lambda given to each delegate supplies that field's default value.
     */
    internal val __measureIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    internal val __sequenceDelegate: MsgFieldDelegate<UInt> = MsgFieldDelegate(null) { 0U }

    internal val __clockTypeDelegate: MsgFieldDelegate<MonoClockType> =
        MsgFieldDelegate(null) { MonoClockType.UNKNOWN }

    internal val __clockEpochIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) {
        "" }

    internal val __robotRecvMonoNsDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) {
        0uL }

    internal val __robotSendMonoNsDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) {
        0uL }
}

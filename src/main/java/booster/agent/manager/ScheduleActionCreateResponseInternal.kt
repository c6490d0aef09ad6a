/*
 * Holds the ScheduleActionCreateResponse message as a mutable object and turns it to and from
 * protobuf wire bytes for gRPC. Each of the eight fields sits in its own delegate that supplies a
 * default until the field is set. MARSHALLER's decode fills a fresh instance through decodeWith
 * and checks required fields. Its encode writes through encodeWith into a buffer. Fields the
 * decoder does not recognise are kept in _unknownFields, so copies carry them along.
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
 * Serves as both the stored message and its Builder, so builder calls change this same object.
 */
public class ScheduleActionCreateResponseInternal : InternalMessage(0), ScheduleActionCreateResponse.Builder {
    override fun copyInternal(): ScheduleActionCreateResponseInternal = copyInternal {}

    /**
     * Computed on first read and then kept, so the value reflects the fields as they were at that
     * moment.
     */
    override val _size: Int by lazy { this.computeSize() }

    /**
     * Raw bytes of fields the decoder did not recognise, kept so they can travel with the message.
     */
    override val _unknownFields: Buffer = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Each delegate starts empty and takes its value from the lambda until a value is set. The
     * defaults are empty strings, false, UNKNOWN, NONE and zero.
     */
    private val __scheduleIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    private val __clockEpochIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    private val __acceptedDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(null) { false }
    private val __stateDelegate: MsgFieldDelegate<ScheduleActionState> = MsgFieldDelegate(null) { ScheduleActionState.UNKNOWN }
    private val __rejectReasonDelegate: MsgFieldDelegate<ScheduleActionRejectReason> = MsgFieldDelegate(null) { ScheduleActionRejectReason.NONE }
    private val __rejectMessageDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    private val __serverRecvMonoNsDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0UL }
    private val __targetRobotMonoNsDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0UL }

    override var scheduleId: String by __scheduleIdDelegate

    override var clockEpochId: String by __clockEpochIdDelegate

    override var accepted: Boolean by __acceptedDelegate

    override var state: ScheduleActionState by __stateDelegate

    override var rejectReason: ScheduleActionRejectReason by __rejectReasonDelegate

    override var rejectMessage: String by __rejectMessageDelegate

    override var serverRecvMonoNs: ULong by __serverRecvMonoNsDelegate

    override var targetRobotMonoNs: ULong by __targetRobotMonoNsDelegate

    /**
     * Only the closing parenthesis uses indent, and fields use indent plus four. With indent 2,
     * fields start after six spaces and ")" after two. The first line is not indented, so a caller
     * can place it after its own text.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val innerIndent = " ".repeat(indent + 4)

        return buildString {
            append("ScheduleActionCreateResponse(\n")
            append(innerIndent + "scheduleId=" + scheduleId + ",\n")
            append(innerIndent + "clockEpochId=" + clockEpochId + ",\n")
            append(innerIndent + "accepted=" + accepted + ",\n")
            append(innerIndent + "state=" + state + ",\n")
            append(innerIndent + "rejectReason=" + rejectReason + ",\n")
            append(innerIndent + "rejectMessage=" + rejectMessage + ",\n")
            append(innerIndent + "serverRecvMonoNs=" + serverRecvMonoNs + ",\n")
            // The last field also ends with a comma, and the newline comes on the next line.
            append(innerIndent + "targetRobotMonoNs=" + targetRobotMonoNs + ",")
            append('\n')
            append("$indentString)")
        }
    }

    /**
     * The body runs after the fields are copied, so anything it sets overrides the copied values.
     */
    public fun copyInternal(body: ScheduleActionCreateResponseInternal.() -> Unit): ScheduleActionCreateResponseInternal {
        val _target = ScheduleActionCreateResponseInternal()
        _target.scheduleId = this.scheduleId
        _target.clockEpochId = this.clockEpochId
        _target.accepted = this.accepted
        _target.state = this.state
        _target.rejectReason = this.rejectReason
        _target.rejectMessage = this.rejectMessage
        _target.serverRecvMonoNs = this.serverRecvMonoNs
        _target.targetRobotMonoNs = this.targetRobotMonoNs
        _target.body()
        // A kotlinx.io Buffer's copyTo copies the bytes without draining this message's buffer.
        this._unknownFields.copyTo(_target._unknownFields)
        return _target
    }

    /**
     * Both sides pass checkRequiredFields before the eight fields are compared. Unknown fields
     * play no part, so messages that differ only there are equal.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ScheduleActionCreateResponseInternal

        other.checkRequiredFields()

        if (this.scheduleId != other.scheduleId) return false
        if (this.clockEpochId != other.clockEpochId) return false
        if (this.accepted != other.accepted) return false
        if (this.state != other.state) return false
        if (this.rejectReason != other.rejectReason) return false
        if (this.rejectMessage != other.rejectMessage) return false
        if (this.serverRecvMonoNs != other.serverRecvMonoNs) return false
        if (this.targetRobotMonoNs != other.targetRobotMonoNs) return false

        return true
    }

    /**
     * Folds the same eight fields that equals compares, multiplying by 31 at each step, so equal
     * messages hash alike.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()
        var result = scheduleId.hashCode()
        result = 31 * result + clockEpochId.hashCode()
        result = 31 * result + accepted.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + rejectReason.hashCode()
        result = 31 * result + rejectMessage.hashCode()
        result = 31 * result + serverRecvMonoNs.hashCode()
        result = 31 * result + targetRobotMonoNs.hashCode()
        return result
    }

    public override fun toString(): String = asString()

    public companion object {
        // Built once on first access, with every field left at its default.
        public val DEFAULT: ScheduleActionCreateResponse by lazy { ScheduleActionCreateResponseInternal() }
    }

    public object DESCRIPTOR {
        /**
         * Fully qualified protobuf name of the message.
         */
        public val fullName: String = "booster.agent.manager.ScheduleActionCreateResponse"
    }

    public object MARSHALLER : GrpcMarshaller<ScheduleActionCreateResponse> {
        /**
         * An IOException while writing gives null instead of a partial buffer.
         */
        override fun encode(value: ScheduleActionCreateResponse, config: GrpcMarshallerConfig): Source? {
            val _result = Buffer()
            val _encoder = WireEncoderJvm(_result)
            try {
                value.asInternal().encodeWith(_encoder, null)
            } catch (e: IOException) {
                return null
            }
            // Flushing pushes any bytes the encoder still holds into _result before it is
            // returned.
            _encoder.flush()
            return _result
        }

        /**
         * use closes the decoder whether decoding succeeds or throws.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig): ScheduleActionCreateResponse =
            WireDecoderJvm(source).use { decodeSource: WireDecoderJvm ->
                val _result = ScheduleActionCreateResponseInternal()
                try {
                    ScheduleActionCreateResponseInternal.decodeWith(_result, decodeSource, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Wraps the protobuf library's exception, using a fixed message when the
                    // original has none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs after all fields are read, so a message missing required data fails here
                // instead of being returned.
                _result.checkRequiredFields()
                _result
            }
    }
}

/*
 * Holds a ScheduleActionCreateRequest as mutable state and turns it into protobuf wire bytes for
 * gRPC and back. The three scalar fields use delegates with no presence slot, so they are always
 * printed, copied, compared and hashed. The action field is tied to presence slot 0, and that slot
 * alone decides whether action takes part in those steps. MARSHALLER encodes through the message's
 * internal form into a buffer, and decodes by filling a fresh instance and then checking required
 * fields. asString, equals and hashCode also run that check before they read any value.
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

public class ScheduleActionCreateRequestInternal : InternalMessage(1),
    ScheduleActionCreateRequest.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed by computeSize on first read, then cached by lazy for every later read.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * copyInternal copies these bytes into each clone, but equals and hashCode never look at them.
     */
    override val _unknownFields: Buffer = Buffer()

    internal val __scheduleIdDelegate =
        MsgFieldDelegate(null, { "" })

    override var scheduleId: String by __scheduleIdDelegate

    internal val __clockEpochIdDelegate =
        MsgFieldDelegate(null, { "" })

    override var clockEpochId: String by __clockEpochIdDelegate

    internal val __targetRobotMonoNsDelegate =
        MsgFieldDelegate(null, { 0uL })

    override var targetRobotMonoNs: kotlin.ULong by __targetRobotMonoNsDelegate

    /**
     * The only delegate given a presence slot. Index 0 matches every presenceMask[0] check below,
     * while the scalar delegates pass null and have no slot.
     */
    internal val __actionDelegate =
        MsgFieldDelegate(PresenceIndices.action, { ScheduledActionPayloadInternal.DEFAULT })

    override var action: booster.agent.manager.ScheduledActionPayload by __actionDelegate

    internal object PresenceIndices {
        const val action = 0

    }

    private val _owner: ScheduleActionCreateRequestInternal = this

    /**
     * Read-only presence view. hasAction reads the same bit the methods below test, and _message
     * leads back to this instance.
     */
    val `_presence`: ScheduleActionCreateRequestPresence = object : ScheduleActionCreateRequestPresence {
        override val hasAction: Boolean get() = presenceMask[0]

        val `_message`: ScheduleActionCreateRequestInternal get() = _owner

    }

    /**
     * indent sets the spaces before the closing parenthesis, and fields get 4 more. With indent 0,
     * each field line starts with four spaces, and a set action is printed with indent 4, so its
     * own fields get eight.
     */
    fun asString(indent: Int = 0): String {
        this.checkRequiredFields()
        val spaces = " ".repeat(indent)
        val spaces2 = " ".repeat(indent + 4)
        return buildString {
            append("ScheduleActionCreateRequest(\n")
            append(spaces2)
            append("scheduleId=${scheduleId},\n")
            append(spaces2)
            append("clockEpochId=${clockEpochId},\n")
            append(spaces2)
            append("targetRobotMonoNs=${targetRobotMonoNs.toString(10)},\n")
            if (presenceMask[0]) {
                append(spaces2)
                append(
                    "action=${action.asInternal().asString(indent + 4)},\n"
                )
            } else {
                append(spaces2)
                append("action=<unset>,\n")
            }
            append(spaces)
            append(")")
        }
    }

    /**
     * Copies the scalars, then deep-copies action only when it is set, so an unset action stays
     * unset on the clone. body runs after that, so its assignments override the copied values.
     * Unknown-field bytes are appended last.
     */
    fun `copyInternal`(body: ScheduleActionCreateRequestInternal.() -> Unit): ScheduleActionCreateRequestInternal {
        val clone = ScheduleActionCreateRequestInternal()
        clone.scheduleId = this.scheduleId
        clone.clockEpochId = this.clockEpochId
        clone.targetRobotMonoNs = this.targetRobotMonoNs
        if (presenceMask[0]) {
            clone.action = this.action.copy()
        }
        clone.body()
        _unknownFields.copyTo(clone._unknownFields)

        return clone
    }

    override fun copyInternal(): ScheduleActionCreateRequestInternal {
        return copyInternal { }
    }

    /**
     * Equal only when presence masks and all three scalars match. action is compared only when set
     * in both, which the mask check guarantees is the same case.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        this.checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false

        other as ScheduleActionCreateRequestInternal

        other.checkRequiredFields()
        if (this.presenceMask != other.presenceMask) {
            return false
        }

        if (scheduleId != other.scheduleId) return false
        if (clockEpochId != other.clockEpochId) return false
        if (targetRobotMonoNs != other.targetRobotMonoNs) return false

        if (presenceMask[0]) {
            if (action != (other.action)) return false
        }

        return true
    }

    /**
     * Mixes fields with a 31 multiplier in the order equals compares them. An unset action adds 0,
     * so the result is then 31 times the hash built from the first three fields.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0
        result = 31 * result + scheduleId.hashCode()
        result = 31 * result + clockEpochId.hashCode()
        result = 31 * result + targetRobotMonoNs.hashCode()
        result = 31 * result + if (presenceMask[0]) action.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return asString()
    }

    companion object {
        /**
         * A message with every scalar at its default and action unset, created once on first
         * access.
         */
        val DEFAULT: ScheduleActionCreateRequest by lazy { ScheduleActionCreateRequestInternal() }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.ScheduleActionCreateRequest"
    }

    object MARSHALLER : GrpcMarshaller<ScheduleActionCreateRequest> {


        /**
         * IOException from encoding is rethrown as IllegalStateException. The flush must come
         * before returning, or buffered bytes may not yet be in buffer.
         */
        override fun encode(value: ScheduleActionCreateRequest, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internalMsg = value.asInternal()
            try {
                internalMsg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig?): ScheduleActionCreateRequest {
            // use closes the decoder whether decoding succeeds or throws. Parse errors become
            // ProtobufDecodingException, with a fixed message when the cause has none. Required
            // fields are checked only after the whole message is read.
            WireDecoderJvm(source).use { decoder ->
                val msg = ScheduleActionCreateRequestInternal()
                try {
                    ScheduleActionCreateRequestInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(
                        e.message ?: "Failed to decode protobuf message.",
                        e
                    )
                }
                msg.checkRequiredFields()
                return msg
            }
        }
    }
}

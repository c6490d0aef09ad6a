/*
 * Holds the status of one scheduled action as a mutable protobuf message and converts it to and
 * from gRPC wire bytes. Each of the ten fields reads through a MsgFieldDelegate that yields a
 * default value when the field was never set. hashCode, equals, asString and copyInternal all go
 * through those ten fields in the same order and call checkRequiredFields before reading them.
 * MARSHALLER.decode fills a fresh instance from a Source and checks it before returning it, while
 * encode turns any ScheduleActionStatusResponse into this class and writes it into a Buffer.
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
 * Serves both as the stored message and as its Builder, so the same object is filled in by
 * decoding, by copyInternal bodies or by callers setting properties.
 */
public class ScheduleActionStatusResponseInternal :
    InternalMessage(0),
    ScheduleActionStatusResponse.Builder {

    /**
     * Folds each field hash as result = 31 * result + h, starting from 0, so two fields give 31 *
     * h1 + h2. It uses the same fields as equals, which keeps equal messages at equal hashes;
     * _unknownFields is left out of both.
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        var result = 0
        result = 31 * result + scheduleId.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + clockEpochId.hashCode()
        result = 31 * result + targetRobotMonoNs.hashCode()
        result = 31 * result + acceptedRobotMonoNs.hashCode()
        result = 31 * result + actualFireRobotMonoNs.hashCode()
        result = 31 * result + fireErrorUs.hashCode()
        result = 31 * result + actionDurationUs.hashCode()
        result = 31 * result + resultCode.hashCode()
        result = 31 * result + resultMessage.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        // An exact runtime class match is required, so another implementation of
        // ScheduleActionStatusResponse never compares equal here, even with the same values.
        if (other == null || other::class != this::class) return false
        other as ScheduleActionStatusResponseInternal
        other.checkRequiredFields()

        if (scheduleId != other.scheduleId) return false
        if (state != other.state) return false
        if (clockEpochId != other.clockEpochId) return false
        if (targetRobotMonoNs != other.targetRobotMonoNs) return false
        if (acceptedRobotMonoNs != other.acceptedRobotMonoNs) return false
        if (actualFireRobotMonoNs != other.actualFireRobotMonoNs) return false
        if (fireErrorUs != other.fireErrorUs) return false
        if (actionDurationUs != other.actionDurationUs) return false
        if (resultCode != other.resultCode) return false
        if (resultMessage != other.resultMessage) return false

        return true
    }

    override fun toString(): String {
        return asString()
    }

    /**
     * Field lines are indented by indent + 4 and the closing parenthesis by indent, while the
     * first line gets no indent because the caller places it. With indent = 2, fields start after
     * 6 spaces and ")" after 2. Every field line ends with a comma, the last one included.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        return buildString {
            appendLine("ScheduleActionStatusResponse(")
            appendLine("${nextIndentString}scheduleId=${scheduleId},")
            appendLine("${nextIndentString}state=${state},")
            appendLine("${nextIndentString}clockEpochId=${clockEpochId},")
            appendLine("${nextIndentString}targetRobotMonoNs=${targetRobotMonoNs},")
            appendLine("${nextIndentString}acceptedRobotMonoNs=${acceptedRobotMonoNs},")
            appendLine("${nextIndentString}actualFireRobotMonoNs=${actualFireRobotMonoNs},")
            appendLine("${nextIndentString}fireErrorUs=${fireErrorUs},")
            appendLine("${nextIndentString}actionDurationUs=${actionDurationUs},")
            appendLine("${nextIndentString}resultCode=${resultCode},")
            appendLine("${nextIndentString}resultMessage=${resultMessage},")
            append("${indentString})")
        }
    }

    /**
     * Delegates to the body form with an empty body, so it yields a plain field-by-field copy.
     */
    override fun copyInternal(): ScheduleActionStatusResponseInternal = copyInternal { }

    public fun copyInternal(body: ScheduleActionStatusResponseInternal.() -> Unit): ScheduleActionStatusResponseInternal {
        val copy = ScheduleActionStatusResponseInternal()
        copy.scheduleId = this.scheduleId
        copy.state = this.state
        copy.clockEpochId = this.clockEpochId
        copy.targetRobotMonoNs = this.targetRobotMonoNs
        copy.acceptedRobotMonoNs = this.acceptedRobotMonoNs
        copy.actualFireRobotMonoNs = this.actualFireRobotMonoNs
        copy.fireErrorUs = this.fireErrorUs
        copy.actionDurationUs = this.actionDurationUs
        copy.resultCode = this.resultCode
        copy.resultMessage = this.resultMessage
        // The body runs on the copy after all ten fields are set, so it sees the copied values and
        // may overwrite any of them.
        copy.body()
        // unknown fields are carried over after the body has run
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    public companion object {
        /**
         * Built on first access and then reused, with every field at its delegate default.
         */
        public val DEFAULT: ScheduleActionStatusResponse by lazy { ScheduleActionStatusResponseInternal() }
    }

    public object DESCRIPTOR {
        /**
         * Fully qualified protobuf message name, package included.
         */
        public val fullName: String = "booster.agent.manager.ScheduleActionStatusResponse"
    }

    public object MARSHALLER : GrpcMarshaller<ScheduleActionStatusResponse> {
        override fun decode(source: Source, config: GrpcMarshallerConfig?): ScheduleActionStatusResponse {
            // use closes the decoder whether decoding returns or throws.
            WireDecoderJvm(source).use { jvm ->
                val into = ScheduleActionStatusResponseInternal()
                try {
                    ScheduleActionStatusResponseInternal.decodeWith(into, jvm, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Rethrows the protobuf parse error as ProtobufDecodingException, using a
                    // fixed text when the original message is null.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Required fields are checked only once the whole input has been read, so a
                // missing field fails here and not during decoding.
                into.checkRequiredFields()
                return into
            }
        }

        override fun encode(value: ScheduleActionStatusResponse, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val jvm = WireEncoderJvm(buffer)
            // Any implementation of the public interface is first turned into this class, which
            // holds encodeWith.
            val internal = value.asInternal()
            try {
                internal.encodeWith(jvm, null)
            } catch (e: IOException) {
                // IOException is checked, so it is rethrown wrapped in an unchecked exception to
                // fit the encode signature.
                throw RuntimeException(e)
            }
            // Flushing before returning makes sure every encoded byte has reached the buffer the
            // caller reads from.
            jvm.flush()
            return buffer
        }
    }

    /**
     * Computed on first read and cached from then on.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * The lambda gives the default for an unset field: an empty string here,
     * ScheduleActionState.UNKNOWN for state, and zero for the numeric fields below.
     */
    internal val __scheduleIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    override var scheduleId: String by __scheduleIdDelegate
    internal val __stateDelegate: MsgFieldDelegate<ScheduleActionState> = MsgFieldDelegate(null) { ScheduleActionState.UNKNOWN }
    override var state: ScheduleActionState by __stateDelegate
    internal val __clockEpochIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    override var clockEpochId: String by __clockEpochIdDelegate
    internal val __targetRobotMonoNsDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0uL }
    override var targetRobotMonoNs: ULong by __targetRobotMonoNsDelegate
    internal val __acceptedRobotMonoNsDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0uL }
    override var acceptedRobotMonoNs: ULong by __acceptedRobotMonoNsDelegate
    internal val __actualFireRobotMonoNsDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0uL }
    override var actualFireRobotMonoNs: ULong by __actualFireRobotMonoNsDelegate
    /**
     * Unlike the other numeric fields, fireErrorUs is a signed Long, so it can hold negative
     * values.
     */
    internal val __fireErrorUsDelegate: MsgFieldDelegate<Long> = MsgFieldDelegate(null) { 0L }
    override var fireErrorUs: Long by __fireErrorUsDelegate
    internal val __actionDurationUsDelegate: MsgFieldDelegate<UInt> = MsgFieldDelegate(null) { 0u }
    override var actionDurationUs: UInt by __actionDurationUsDelegate
    internal val __resultCodeDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    override var resultCode: String by __resultCodeDelegate
    internal val __resultMessageDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }
    override var resultMessage: String by __resultMessageDelegate

    /**
     * copyInternal copies these bytes into each copy, while equals and hashCode ignore them.
     */
    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null
}

/*
 * Holds the ScheduledActionPayload message as mutable fields and converts it to and from protobuf
 * wire bytes for gRPC. Field values live in two delegates and the payload oneof, and unparsed
 * bytes kept in _unknownFields are carried along on copy. MARSHALLER encodes an instance through
 * encodeWith into a Buffer, and decodes with decodeWith into a fresh instance, checking required
 * fields afterwards. asString, equals and hashCode all call checkRequiredFields before reading
 * fields, and equality and hashing use the same three fields.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.io.bytestring.ByteString
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.protoToString

/**
 * Mutable implementation that also serves as the message's Builder, so MARSHALLER.decode can fill
 * one instance and return it directly as the message.
 */
public class ScheduledActionPayloadInternal : InternalMessage(0), ScheduledActionPayload.Builder {
    /**
     * Computed on first access and then cached by lazy, so every later read returns that first
     * value.
     */
    public override val _size: Int by lazy { computeSize() }
    internal var _unknownFieldsEncoder: WireEncoder? = null
    override val _unknownFields: Buffer = Buffer()
    public override var payload: ScheduledActionPayload.Payload? = null
    /**
     * Backs actionType; the lambda gives ScheduledActionType.UNKNOWN as the default value.
     */
    internal val __actionTypeDelegate: MsgFieldDelegate<ScheduledActionType> = MsgFieldDelegate(
        null,
    ) { ScheduledActionType.UNKNOWN }
    public override var actionType: ScheduledActionType by __actionTypeDelegate
    /**
     * Backs actionBody; the lambda gives an empty ByteString as the default value.
     */
    internal val __actionBodyDelegate: MsgFieldDelegate<ByteString> = MsgFieldDelegate(
        null,
    ) { ByteString() }
    public override var actionBody: ByteString by __actionBodyDelegate

    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        // Fields are indented four spaces past indent and the closing parenthesis sits at indent:
        // with indent 2, fields get six spaces and ')' gets two, while the opening line gets none.
        val identString = " ".repeat(indent)
        val paramsIdentString = " ".repeat(indent + 4)
        return buildString {
            append("ScheduledActionPayload(\n")
            append(paramsIdentString + "actionType=" + this@ScheduledActionPayloadInternal.actionType + ",")
            appendLine()
            append(paramsIdentString + "actionBody=" + this@ScheduledActionPayloadInternal.actionBody.protoToString() + ",")
            appendLine()
            append(paramsIdentString + "payload=" + this@ScheduledActionPayloadInternal.payload + ",")
            appendLine()
            append(identString + ")")
        }
    }

    /**
     * Copies the three fields into a new instance, deep-copying the payload variant, then runs
     * body so it can override any copied value; unknown fields are copied only after body has run.
     */
    public fun copyInternal(body: ScheduledActionPayloadInternal.() -> Unit): ScheduledActionPayloadInternal =
        ScheduledActionPayloadInternal().also { instance ->
            instance.actionType = actionType
            instance.actionBody = actionBody
            instance.payload = payload?.oneOfCopy()
            instance.apply(body)

            _unknownFields.copyTo(instance._unknownFields)
        }

    public override fun copyInternal(): ScheduledActionPayloadInternal = copyInternal { }

    /**
     * Unknown fields take no part in equality; only actionType, actionBody and payload are
     * compared.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other !is ScheduledActionPayloadInternal) return false
        other.checkRequiredFields()
        if (actionType != other.actionType) return false
        if (actionBody != other.actionBody) return false
        if (payload != other.payload) return false

        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        var result = (actionType.hashCode())
        result = 31 * result + ((actionBody.hashCode()))
        // An unset payload contributes 0 to the hash.
        result = 31 * result + ((payload?.oneOfHashCode() ?: 0))

        return result
    }

    public fun ScheduledActionPayload.Payload.oneOfCopy(): ScheduledActionPayload.Payload = when (this) {
        is ScheduledActionPayload.Payload.SendToAgent -> {
            ScheduledActionPayload.Payload.SendToAgent(this.value.copy())
        }
        is ScheduledActionPayload.Payload.OrchestrationOperation -> {
            ScheduledActionPayload.Payload.OrchestrationOperation(this.value.copy())
        }
    }

    /**
     * Adds the variant's position to its own hash: a SendToAgent hashing to h gives h, and an
     * OrchestrationOperation hashing to h gives h + 1.
     */
    public fun ScheduledActionPayload.Payload.oneOfHashCode(): Int {
        // Offset by the position of the oneof variant
        val offset = when (this) {
            is ScheduledActionPayload.Payload.SendToAgent -> 0
            is ScheduledActionPayload.Payload.OrchestrationOperation -> 1
        }
        return hashCode() + offset
    }

    public override fun toString(): String = asString()

    public object MARSHALLER : GrpcMarshaller<ScheduledActionPayload> {
        public override fun encode(
            value: ScheduledActionPayload,
            config: GrpcMarshallerConfig?,
        ): Source {
            val sink = Buffer()
            val wireEncoder = WireEncoderJvm(sink)
            val instance = value.asInternal()

            try {
                instance.encodeWith(wireEncoder, null)
            } catch (e: IOException) {
                // An IOException from encoding is rethrown unchecked, wrapped in a
                // RuntimeException.
                throw RuntimeException(e)
            }
            // Flushing pushes any bytes still held by the encoder into sink before sink is
            // returned.
            wireEncoder.flush()
            return sink
        }

        public override fun decode(source: Source, config: GrpcMarshallerConfig?): ScheduledActionPayload {
            val wireDecoder = WireDecoderJvm(source)
            // use closes the decoder when the block ends, also when it ends with an exception.
            return wireDecoder.use {
                val instance = ScheduledActionPayloadInternal()
                try {
                    ScheduledActionPayloadInternal.decodeWith(instance, wireDecoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Parse failures surface as ProtobufDecodingException, with a fallback message
                    // when the cause carries none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Decoded data is checked for required fields before the instance is handed back.
                instance.checkRequiredFields()
                return instance
            }
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.ScheduledActionPayload"
    }

    public companion object {
        /**
         * One empty instance, created on first access and then shared by every caller.
         */
        public val DEFAULT: ScheduledActionPayload by lazy { ScheduledActionPayloadInternal() }
    }
}

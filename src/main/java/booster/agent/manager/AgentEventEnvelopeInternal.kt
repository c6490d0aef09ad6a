/*
 * Holds one agent event envelope message, made of an agent id string, an unsigned API level and an
 * optional event from six payload kinds, and converts it to and from protobuf wire bytes for gRPC.
 * The two scalar fields live in field delegates that supply defaults, while the event is a plain
 * nullable property holding one case of a sealed type. equals, hashCode and asString each call
 * checkRequiredFields before reading fields. MARSHALLER writes a message into a buffer through
 * encodeWith, builds a fresh instance from a source through decodeWith, and checks required fields
 * after decoding.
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

public class AgentEventEnvelopeInternal : InternalMessage(0), AgentEventEnvelope.Builder {
    /**
     * computeSize runs on the first read and the result is cached for the life of the object, so
     * it reflects the fields as they were at that moment.
     */
    public override val _size: Int by lazy {
        computeSize()
    }

    /**
     * Holds the bytes of fields the decoder did not recognise; copyInternal carries them over into
     * each copy.
     */
    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * A read before any set falls back to the default supplier instead of yielding null.
     */
    internal val __agentIdDelegate: MsgFieldDelegate<String> =
            MsgFieldDelegate(
                    null,
                    default = {
                    ""},
            )

    internal val __agentApiLevelDelegate: MsgFieldDelegate<UInt> =
            MsgFieldDelegate(
                    null,
                    default = {
                    0u},
            )

    /**
     * Only agentId, agentApiLevel and event are compared, so two messages that differ only in
     * unknown fields are equal; the exact class check rejects other Builder implementations.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null) return false
        if (this::class.java != other::class.java) return false

        other as AgentEventEnvelopeInternal
        other.checkRequiredFields()

        if (this.agentId != other.agentId) return false
        if (this.agentApiLevel != other.agentApiLevel) return false
        if (this.event != other.event) return false

        return true
    }

    /**
     * body runs after the known fields are copied, so it can overwrite any of them; unknown fields
     * are added to the copy only after body returns.
     */
    public fun copyInternal(body: AgentEventEnvelopeInternal.() -> Unit): AgentEventEnvelopeInternal {
        val copy = AgentEventEnvelopeInternal()
        copy.agentId = this.agentId
        copy.agentApiLevel = this.agentApiLevel
        // The event is rewrapped in a new case object around its payload's copy() instead of
        // sharing the same case object.
        copy.event = this.event?.oneOfCopy()
        copy.body()
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    /**
     * Combines the fields with multiplier 31; for example, with agentId hash h, agentApiLevel 3u
     * and no event, the result is (h*31 + 3)*31, because a null event adds 0.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()

        var result = this.agentId.hashCode()
        result = result * 31 + this.agentApiLevel.hashCode()
        result = result * 31 + (this.event?.oneOfHashCode() ?: 0)
        return result
    }

    public override fun toString(): String = this.asString()

    /**
     * Field lines are indented by indent+4 spaces and the closing parenthesis by indent; with
     * indent 2 each field line starts with six spaces. The event is printed with its own toString,
     * not through asString.
     */
    public fun asString(indent: Int = 0): kotlin.String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val indentNestedString = " ".repeat(indent + 4)

        return buildString {
            append("AgentEventEnvelope(")
            append('\n')
            append("${indentNestedString}agentId=${this@AgentEventEnvelopeInternal.agentId},")
            append('\n')
            append("${indentNestedString}agentApiLevel=${this@AgentEventEnvelopeInternal.agentApiLevel},")
            append('\n')
            append("${indentNestedString}event=${this@AgentEventEnvelopeInternal.event},")
            append('\n')
            append("$indentString)")
        }
    }

    public override var agentId: String
        get() = __agentIdDelegate.getValue(this, AgentEventEnvelopeInternal::agentId)
        set(`value`) {
            __agentIdDelegate.setValue(this, AgentEventEnvelopeInternal::agentId, value)
        }

    public override var agentApiLevel: UInt
        get() = __agentApiLevelDelegate.getValue(this, AgentEventEnvelopeInternal::agentApiLevel)
        set(`value`) {
            __agentApiLevelDelegate.setValue(this, AgentEventEnvelopeInternal::agentApiLevel, value)
        }

    public override var event: booster.agent.manager.AgentEventEnvelope.Event? = null

    /**
     * Each branch rebuilds the same case around value.copy(), so the result always has the same
     * case as the receiver.
     */
    public fun AgentEventEnvelope.Event.oneOfCopy(): AgentEventEnvelope.Event =
        when (this) {
            is AgentEventEnvelope.Event.StateTransition -> AgentEventEnvelope.Event.StateTransition(this.value.copy())
            is AgentEventEnvelope.Event.UiComponentsChanged -> AgentEventEnvelope.Event.UiComponentsChanged(this.value.copy())
            is AgentEventEnvelope.Event.ComponentPushMessage -> AgentEventEnvelope.Event.ComponentPushMessage(this.value.copy())
            is AgentEventEnvelope.Event.OrchUpdated -> AgentEventEnvelope.Event.OrchUpdated(this.value.copy())
            is AgentEventEnvelope.Event.OrchDeleted -> AgentEventEnvelope.Event.OrchDeleted(this.value.copy())
            is AgentEventEnvelope.Event.OrchTeachingPublish -> AgentEventEnvelope.Event.OrchTeachingPublish(this.value.copy())
        }

    public fun AgentEventEnvelope.Event.oneOfHashCode(): Int {
        // Each oneof case adds its own offset to the payload's hash
        val offset = when (this) {
            is AgentEventEnvelope.Event.StateTransition -> 0
            is AgentEventEnvelope.Event.UiComponentsChanged -> 1
            is AgentEventEnvelope.Event.ComponentPushMessage -> 2
            is AgentEventEnvelope.Event.OrchUpdated -> 3
            is AgentEventEnvelope.Event.OrchDeleted -> 4
            is AgentEventEnvelope.Event.OrchTeachingPublish -> 5
        }
        // hashCode here is the case object's own; for an OrchDeleted case whose hashCode is 100,
        // the result is 104.
        return hashCode() + offset
    }

    /**
     * The no-argument form copies with an empty body.
     */
    public override fun copyInternal(): AgentEventEnvelopeInternal = copyInternal {}

    public companion object {
        /**
         * Built once on first access; because no fields are set, it reads back the delegate
         * defaults and a null event.
         */
        public val DEFAULT: AgentEventEnvelope by lazy {
            AgentEventEnvelopeInternal()
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.AgentEventEnvelope"
    }

    public object MARSHALLER : GrpcMarshaller<AgentEventEnvelope> {
        public override fun encode(`value`: AgentEventEnvelope, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                // An IOException from encoding is rethrown as IllegalStateException, so callers
                // only see an unchecked exception.
                throw IllegalStateException(e)
            }
            // Flushing moves every written byte into buffer before it is returned.
            encoder.flush()
            return buffer
        }

        public override fun decode(source: Source, config: GrpcMarshallerConfig): AgentEventEnvelope =
            WireDecoderJvm(source).use { decoder ->
                val msg = AgentEventEnvelopeInternal()
                // Wire-format errors become ProtobufDecodingException, with a fixed message when
                // the original has none; use closes the decoder on both success and failure.
                try {
                    AgentEventEnvelopeInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                // Decoding can finish without every required field, so the check runs before the
                // message is returned.
                msg.checkRequiredFields()
                msg
            }
    }
}

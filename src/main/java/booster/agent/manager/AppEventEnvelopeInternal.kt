/*
 * Implements the envelope as a mutable message object with equality, hashing, text output, copying
 * and gRPC wire marshalling. The API level is stored through a field delegate, while the event is
 * a plain nullable one-of property. Copies rebuild the one-of through oneOfCopy and carry over the
 * unknown-field bytes. MARSHALLER decodes into a fresh instance and then checks required fields,
 * and encodes by writing the internal form into a new buffer.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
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

public class AppEventEnvelopeInternal : InternalMessage(0), AppEventEnvelope.Builder {
    /**
     * The lambda supplies 0u as the default level when no value has been set.
     */
    internal val __agentManagerApiLevelDelegate = MsgFieldDelegate(null) { 0u }

    override var agentManagerApiLevel: UInt by __agentManagerApiLevelDelegate
    override var event: AppEventEnvelope.Event? = null

    /**
     * Computed on first read and then cached by lazy, so set all fields before anything reads the
     * size.
     */
    public override val _size: Int by lazy { computeSize() }

    /**
     * Holds bytes for fields this message does not recognise, and copyInternal carries them into
     * each copy.
     */
    public override val _unknownFields: Buffer = Buffer()

    /**
     * Cases are compared through the value classes' equality, so two different cases never match
     * even when their wrapped messages would.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other !is AppEventEnvelopeInternal) return false
        other.checkRequiredFields()
        this.agentManagerApiLevel.let { lhs ->
            other.agentManagerApiLevel.let { rhs ->
                if (lhs != rhs) return false
            }
        }
        this.event.let { lhs ->
            other.event.let { rhs ->
                if (lhs != rhs) return false
            }
        }
        return true
    }

    /**
     * Calls copy() on the wrapped message and re-wraps the result in the same case, so the copy
     * gets a new wrapper.
     */
    public fun oneOfCopy(`self`: AppEventEnvelope.Event): AppEventEnvelope.Event {
        `self`.let {
            when (`self`) {
                is AppEventEnvelope.Event.AgentEvent -> {
                    return AppEventEnvelope.Event.AgentEvent(`self`.value.copy())
                }
                is AppEventEnvelope.Event.CurrentAgentChanged -> {
                    return AppEventEnvelope.Event.CurrentAgentChanged(`self`.value.copy())
                }
                is AppEventEnvelope.Event.CurrentAgentNotification -> {
                    return AppEventEnvelope.Event.CurrentAgentNotification(`self`.value.copy())
                }
                is AppEventEnvelope.Event.AgentInstallFromStoreProgress -> {
                    return AppEventEnvelope.Event.AgentInstallFromStoreProgress(`self`.value.copy())
                }
            }
        }
    }

    public fun oneOfHashCode(`self`: AppEventEnvelope.Event): Int {
        // The case index is added so that equal values in different cases hash differently.
        var oneOfHash =
            when (`self`) {
                is AppEventEnvelope.Event.AgentEvent -> 0
                is AppEventEnvelope.Event.CurrentAgentChanged -> 1
                is AppEventEnvelope.Event.CurrentAgentNotification -> 2
                is AppEventEnvelope.Event.AgentInstallFromStoreProgress -> 3
            }
        // The case index is added to the wrapper's hash, for example a CurrentAgentChanged event
        // gives its hashCode() plus 1.
        oneOfHash = `self`.hashCode() + oneOfHash
        return oneOfHash
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        var result = this.agentManagerApiLevel.hashCode()
        // Example: level 2u with no event gives 31 * 2 + 0 = 62, because UInt hashes to its
        // underlying Int.
        result = 31 * result + (this.event?.let { oneOfHashCode(it) } ?: 0)
        return result
    }

    override fun toString(): String = asString()

    /**
     * Field lines use indent + 4 spaces and the closing parenthesis uses indent. The event is
     * printed through its own toString.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val nextIndentString = " ".repeat(indent + 4)
        return buildString {
            append("AppEventEnvelope").append('(').append('\n')
            append(nextIndentString).append("agentManagerApiLevel=")
                .append(this@AppEventEnvelopeInternal.agentManagerApiLevel.toString()).append(",")
            append('\n').append(nextIndentString + "event=" + this@AppEventEnvelopeInternal.event + ",")
            append('\n').append(indentString).append(")")
        }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    public fun copyInternal(block: AppEventEnvelopeInternal.() -> Unit): AppEventEnvelopeInternal {
        val copy = AppEventEnvelopeInternal()
        copy.agentManagerApiLevel = this.agentManagerApiLevel
        copy.event = this.event?.let { oneOfCopy(it) }
        // The block runs after the fields are copied, so it can override them. Unknown fields are
        // appended only after the block finishes.
        copy.block()
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): AppEventEnvelopeInternal {
        return this.copyInternal {}
    }

    public object MARSHALLER : GrpcMarshaller<AppEventEnvelope> {
        override fun decode(source: Source, config: GrpcMarshallerConfig): AppEventEnvelope {
            WireDecoderJvm(source).use { decoder ->
                val message = AppEventEnvelopeInternal()
                try {
                    AppEventEnvelopeInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Decoder failures are rethrown as ProtobufDecodingException, using a fixed
                    // message when the cause has none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Required fields are checked only once the whole stream has been read.
                message.checkRequiredFields()
                return message
            }
        }

        override fun encode(value: AppEventEnvelope, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()
            message.encodeWith(encoder, null)
            // The flush pushes the encoder's pending bytes into the buffer before the buffer is
            // returned as the source.
            encoder.flush()
            return buffer
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.AppEventEnvelope"
    }

    public companion object {
        /**
         * Built on first access as an empty instance, with level 0u and a null event.
         */
        public val DEFAULT: AppEventEnvelope by lazy { AppEventEnvelopeInternal() }
    }
}

/*
 * Holds one orchestration teaching event: a track type plus an optional update that is either Data
 * or Stopped, with gRPC wire encoding and decoding through MARSHALLER. Encoding asks the message
 * for its internal form and writes it into a buffer. Decoding fills a fresh instance and then
 * checks required fields. equals, hashCode, asString and copyInternal all read the same two
 * fields. The unknown-field buffer is carried along by copies, but equality and hashing ignore it.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
public class AgentOrchestrationTeachingEventInternal : InternalMessage(0), AgentOrchestrationTeachingEvent.Builder {
    /**
     * DEFAULT is built lazily on first access, so every reader shares a single empty instance.
     */
    companion object {
        val DEFAULT: AgentOrchestrationTeachingEvent by lazy { AgentOrchestrationTeachingEventInternal() }
    }

    /**
     * Raw bytes of fields the schema does not know go into _unknownFields, so copyInternal can
     * carry them over.
     */
    internal var _unknownFieldsEncoder: WireEncoder? = null
    override val _unknownFields: Buffer = Buffer()

    /**
     * The delegate is built with a null first argument and a lambda that yields
     * AgentTrackType.UNKNOWN, so UNKNOWN is the fallback value the delegate has on hand.
     */
    @OptIn(InternalRpcApi::class)
    internal val __trackTypeDelegate: MsgFieldDelegate<AgentTrackType> =
        MsgFieldDelegate<AgentTrackType>(null) { AgentTrackType.UNKNOWN }

    override var trackType: AgentTrackType by __trackTypeDelegate

    /**
     * Null means neither case of the update oneof is set; a non-null value holds exactly one case.
     */
    override var update: AgentOrchestrationTeachingEvent.Update? = null

    /**
     * The size is computed once, on first read, and cached, so field changes made after that read
     * are not reflected in it.
     */
    override val _size: Int by lazy { computeSize() }

    object DESCRIPTOR {
        val fullName: String get() = "booster.agent.manager.AgentOrchestrationTeachingEvent"
    }

    object MARSHALLER : GrpcMarshaller<AgentOrchestrationTeachingEvent> {
        @OptIn(InternalRpcApi::class)
        override fun encode(value: AgentOrchestrationTeachingEvent, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            // An IOException from encoding is rethrown unchecked, so callers of encode never have
            // to handle checked IO errors.
            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            // The encoder is flushed before the buffer is returned, so bytes it still holds end up
            // in the returned Source.
            encoder.flush()
            return buffer
        }

        @OptIn(InternalRpcApi::class)
        override fun decode(source: Source, config: GrpcMarshallerConfig): AgentOrchestrationTeachingEvent {
            // The use block closes the decoder whether decoding succeeds or throws.
            return WireDecoderJvm(source).use { decoder ->
                val message = AgentOrchestrationTeachingEventInternal()
                try {
                    AgentOrchestrationTeachingEventInternal.decodeWith(
                        message,
                        decoder,
                        null,
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(
                        e.message ?: "Failed to decode protobuf message.",
                        e
                    )
                }

                message.also { it.checkRequiredFields() }
            }
        }
    }

    /**
     * Both sides are checked for required fields before comparing. Only another
     * AgentOrchestrationTeachingEventInternal can be equal, and unknown fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other is AgentOrchestrationTeachingEventInternal) {
            other.checkRequiredFields()
            if (trackType != other.trackType) return false
            if (update != other.update) return false
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        var result = trackType.hashCode()
        // The case offset makes Data and Stopped hash differently even when their values match.
        // For example, with a value hash of 10, Data gives 10 and Stopped gives 11, and the result
        // is trackTypeHash*31 plus that number.
        result = result * 31 + (update?.oneOfHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return asString()
    }

    /**
     * With indent 2, the field lines start with 6 spaces and the closing parenthesis with 2. The
     * update is printed through its own toString, without that indent.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val baseIndent = " ".repeat(indent)
        val fieldIndent = " ".repeat(indent + 4)

        return buildString {
            appendLine("AgentOrchestrationTeachingEvent(")
            appendLine("${fieldIndent}trackType=${trackType},")
            appendLine("${fieldIndent}update=${update},")
            append("$baseIndent)")
        }
    }

    override fun copyInternal(): AgentOrchestrationTeachingEventInternal {
        return copyInternal { }
    }

    fun copyInternal(
        body: AgentOrchestrationTeachingEventInternal.() -> Unit,
    ): AgentOrchestrationTeachingEventInternal {
        val copy = AgentOrchestrationTeachingEventInternal()
        copy.trackType = this.trackType
        val copiedUpdate = this.update
        // A set update is rebuilt around a copy of its inner value, so the copy and the original
        // do not share that value.
        copy.update = copiedUpdate
            ?.oneOfCopy()
        // body runs after both fields are copied, so it can override them. Unknown fields are
        // copied after body, so body cannot clear them.
        copy.body()
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    fun AgentOrchestrationTeachingEvent.Update.oneOfCopy(): AgentOrchestrationTeachingEvent.Update? = when (val one = this) {
        is AgentOrchestrationTeachingEvent.Update.Data -> AgentOrchestrationTeachingEvent.Update.Data(one.value.copy())
        is AgentOrchestrationTeachingEvent.Update.Stopped -> AgentOrchestrationTeachingEvent.Update.Stopped(one.value.copy())
    }

    fun AgentOrchestrationTeachingEvent.Update.oneOfHashCode(): Int = when (this) {
        is AgentOrchestrationTeachingEvent.Update.Data -> 0 + this.value.hashCode()
        is AgentOrchestrationTeachingEvent.Update.Stopped -> 1 + this.value.hashCode()
    }
}

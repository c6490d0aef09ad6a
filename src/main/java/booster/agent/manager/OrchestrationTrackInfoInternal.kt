/*
 * Represents an OrchestrationTrackInfo message (track id, track type and duration in milliseconds)
 * as one mutable object that serves as both the message and its builder, and converts it to and
 * from protobuf wire bytes for gRPC. MARSHALLER.encode writes the message through a WireEncoder
 * into a Buffer. MARSHALLER.decode fills a fresh instance with decodeWith and then runs
 * checkRequiredFields on it. asString, equals and hashCode also call checkRequiredFields before
 * they read any field.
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
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder

@OptIn(kotlinx.rpc.internal.utils.InternalRpcApi::class)
public class OrchestrationTrackInfoInternal : OrchestrationTrackInfo, InternalMessage(0), OrchestrationTrackInfo.Builder {
    /**
     * Computed on first read and cached after that, so it reflects the field values at that
     * moment.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Holds the bytes of fields this message does not define; copyInternal copies them into each
     * new instance.
     */
    override val _unknownFields = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Each delegate's lambda gives the value read while the field is unset: "" here,
     * AgentTrackType.UNKNOWN and 0uL below.
     */
    internal val __trackIdDelegate = MsgFieldDelegate(null) { "" }

    internal val __trackTypeDelegate = MsgFieldDelegate<AgentTrackType>(null) { AgentTrackType.UNKNOWN }

    internal val __durationMsDelegate = MsgFieldDelegate(null) { 0uL }

    override var trackId: String by __trackIdDelegate

    override var trackType: AgentTrackType by __trackTypeDelegate

    override var durationMs: ULong by __durationMsDelegate


    object MARSHALLER : GrpcMarshaller<OrchestrationTrackInfo> {
        override fun encode(
            value: OrchestrationTrackInfo,
            config: GrpcMarshallerConfig
        ): Source {
            val sink = Buffer()
            val encoder = WireEncoder(sink)
            try {
                // An IOException thrown during encoding is rethrown unchecked as
                // IllegalStateException, so encode declares no checked failure.
                value.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }

            // Flushing makes bytes still held by the encoder reach sink before the sink is
            // returned as the Source.
            encoder.flush()
            return sink
        }

        override fun decode(
            value: Source,
            config: GrpcMarshallerConfig
        ): OrchestrationTrackInfo {
            // use closes the decoder when the block ends, whether decoding returns or throws.
            WireDecoder(value).use { decoder ->
                val data = OrchestrationTrackInfoInternal()
                try {
                    OrchestrationTrackInfoInternal.decodeWith(data, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Wraps the protobuf parsing error and falls back to a fixed text when it has
                    // no message.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Runs only after decoding succeeded, so it sees the fully populated instance.
                data.checkRequiredFields()
                return data
            }
        }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchestrationTrackInfo"
    }

    companion object {
        /**
         * Created on first access and then shared; all three fields keep their defaults.
         */
        val DEFAULT: OrchestrationTrackInfo by lazy { OrchestrationTrackInfoInternal() }
    }

    /**
     * With indent 0, pad is "" and nested is four spaces, giving "OrchestrationTrackInfo(", then
     * one line per field such as "    durationMs=5,", then ")".
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val pad = " ".repeat(indent)
        val nested = " ".repeat(indent + 4)
        val sb = StringBuilder()
        sb.append("OrchestrationTrackInfo(\n")
        sb.append(nested + "trackId=$trackId,")
        sb.append('\n')
        sb.append(nested + "trackType=$trackType,")
        sb.append('\n')
        sb.append(nested + "durationMs=$durationMs,")
        sb.append('\n')
        sb.append(pad + ")")
        return sb.toString()
    }


    fun copyInternal(
        body: OrchestrationTrackInfoInternal.() -> Unit
    ): OrchestrationTrackInfoInternal {
        val instance = OrchestrationTrackInfoInternal()
        instance.trackId = trackId
        instance.trackType = trackType
        instance.durationMs = durationMs
        // The body runs after the three fields are copied, so its assignments override the copied
        // values.
        instance.body()
        // Unknown fields are copied after the body, so the body cannot prevent them from being
        // carried over.
        _unknownFields.copyTo(instance._unknownFields)
        return instance
    }


    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        // Requires the exact same runtime class, not just the OrchestrationTrackInfo interface.
        if (other == null || this::class != other::class) return false

        other as OrchestrationTrackInfoInternal

        other.checkRequiredFields()

        // Only the three declared fields are compared; unknown fields do not affect equality.
        if (trackId != other.trackId) return false
        if (trackType != other.trackType) return false
        if (durationMs != other.durationMs) return false
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        // Uses the same three fields as equals, so equal messages produce equal hashes.
        var result = trackId.hashCode()
        result = 31 * result + trackType.hashCode()
        result = 31 * result + durationMs.hashCode()
        return result
    }

    override fun toString(): String = asString()


    override fun copyInternal(): OrchestrationTrackInfoInternal {
        // A copy with no changes, built by the block-taking overload with an empty body.
        return copyInternal { }
    }
}

/*
 * Holds a track data request with two string fields, orchId and trackId, each with its own
 * presence bit, and turns it to and from protobuf wire bytes for gRPC. The fields are stored
 * through delegates keyed by PresenceIndices. asString, copyInternal, equals and hashCode all read
 * the same presenceMask, so an unset field is handled the same way everywhere. MARSHALLER.decode
 * fills a new instance from a Source and checks required fields before returning it. encode writes
 * the message into a new Buffer.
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
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/** Request message identifying the track whose data should be returned. */
class OrchGetTrackDataRequestInternal : InternalMessage(2), OrchGetTrackDataRequest.Builder {

    /**
     * Computed once, on first read; fields set after that read do not change the cached size.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The presence index ties this field to its bit in presenceMask; the lambda supplies null as
     * the default value.
     */
    internal val __orchIdDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(PresenceIndices.orchId) { null }

    internal val __trackIdDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(PresenceIndices.trackId) { null }

    override var orchId: String? by __orchIdDelegate

    override var trackId: String? by __trackIdDelegate

    /**
     * Lets the anonymous presence object below refer back to this message.
     */
    private val _owner: OrchGetTrackDataRequestInternal = this

    val _presence: OrchGetTrackDataRequestPresence = object : OrchGetTrackDataRequestPresence {
        val _message: OrchGetTrackDataRequestInternal
            get() = _owner

        override val hasOrchId: Boolean
            get() = presenceMask[PresenceIndices.orchId]

        override val hasTrackId: Boolean
            get() = presenceMask[PresenceIndices.trackId]

        // Extensions are not supported on this message.
        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
    }

    /**
     * Field lines get indent + 4 spaces and the closing parenthesis gets indent spaces. For
     * example, indent 2 gives 6 spaces before each field and 2 before ")". The first line is never
     * indented.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val newlinePrefix = " ".repeat(indent)
        val linePrefix = " ".repeat(indent + 4)

        return buildString {
            appendLine("OrchGetTrackDataRequest(")

            if (presenceMask[PresenceIndices.orchId]) {
                append(linePrefix)
                append("orchId=")
                append(orchId)
                append(',')
                appendLine()
            } else {
                append(linePrefix)
                append("orchId=<unset>,")
                appendLine()
            }

            if (presenceMask[PresenceIndices.trackId]) {
                append(linePrefix)
                append("trackId=")
                append(trackId)
                append(',')
                appendLine()
            } else {
                append(linePrefix)
                append("trackId=<unset>,")
                appendLine()
            }

            append(newlinePrefix)
            append(')')
        }
    }

    /**
     * Only fields that are present are assigned, so the copy gets the same presence bits. The body
     * runs before the unknown fields are appended, so it works on a copy that has no unknown
     * fields yet.
     */
    fun copyInternal(body: OrchGetTrackDataRequestInternal.() -> Unit): OrchGetTrackDataRequestInternal {
        val copy = OrchGetTrackDataRequestInternal()

        if (presenceMask[PresenceIndices.orchId]) {
            copy.orchId = orchId
        }

        if (presenceMask[PresenceIndices.trackId]) {
            copy.trackId = trackId
        }

        body(copy)
        _unknownFields.copyTo(copy._unknownFields)

        return copy
    }

    override fun copyInternal(): OrchGetTrackDataRequestInternal = copyInternal { }

    /**
     * Messages whose presence masks differ are unequal even if the stored values match. After
     * that, only fields that are present are compared, and unknown fields are never compared.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as OrchGetTrackDataRequestInternal

        other.checkRequiredFields()

        if (presenceMask != other.presenceMask) return false

        if (presenceMask[PresenceIndices.orchId] && orchId != other.orchId) return false
        if (presenceMask[PresenceIndices.trackId] && trackId != other.trackId) return false

        return true
    }

    /**
     * A field that is not present adds 0. With nothing set the result is 0. With only orchId set,
     * the result is 31 times orchId's hash.
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        var result = 0
        result = 31 * result + (if (presenceMask[PresenceIndices.orchId]) orchId?.hashCode() ?: 0 else 0)
        result = 31 * result + (if (presenceMask[PresenceIndices.trackId]) trackId?.hashCode() ?: 0 else 0)
        return result
    }

    override fun toString(): String = asString()

    internal object PresenceIndices {
        const val orchId: Int = 0
        const val trackId: Int = 1
    }

    companion object {
        /**
         * A single shared instance with no fields set, created on first use.
         */
        val DEFAULT: OrchGetTrackDataRequest by lazy { OrchGetTrackDataRequestInternal() }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchGetTrackDataRequest"
    }

    object MARSHALLER : GrpcMarshaller<OrchGetTrackDataRequest> {
        /**
         * Decoding errors are rethrown as ProtobufDecodingException, with a fixed fallback message
         * when the cause has none. Required fields are checked only after decoding succeeds.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): OrchGetTrackDataRequest {
            WireDecoderJvm(source).use { decoder ->
                val message = OrchGetTrackDataRequestInternal()
                try {
                    OrchGetTrackDataRequestInternal.decodeWith(message, decoder, null)
                } catch (exc: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(exc.message ?: "Failed to decode protobuf message.", exc)
                }

                message.checkRequiredFields()
                return message
            }
        }

        /**
         * An IOException while encoding becomes an IllegalStateException. The encoder is flushed
         * before the buffer is returned so that all written bytes reach it.
         */
        override fun encode(value: OrchGetTrackDataRequest, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (exc: IOException) {
                throw IllegalStateException(exc)
            }
            encoder.flush()
            return buffer
        }
    }
}

/*
 * Holds the mutable form of OrchGetTrackDataResponse and converts it to and from protobuf wire
 * bytes for gRPC. Field values live in MsgFieldDelegate properties, and only content has a
 * presence slot, at index 0 of presenceMask. The presence view, asString, copyInternal, equals and
 * hashCode all check that slot before using content. MARSHALLER.encode writes a message into a
 * Buffer through encodeWith. Its decode fills a new instance through decodeWith and checks
 * required fields before returning it.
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

public class OrchGetTrackDataResponseInternal :
    InternalMessage(1),
    OrchGetTrackDataResponse.Builder {
    /**
     * Lets the anonymous presence object below reach this message for _message, since inside that
     * object this means the object itself.
     */
    private val _owner: OrchGetTrackDataResponseInternal = this

    public val _presence: OrchGetTrackDataResponsePresence =
        object : OrchGetTrackDataResponsePresence {
            override val hasContent: Boolean
                get() {
                    return presenceMask[0]
                }

            fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean {
                throw NullPointerException()
            }

            val _message: OrchGetTrackDataResponseInternal
                get() = _owner
        }

    internal var _unknownFieldsEncoder: WireEncoder? = null
    override val _unknownFields: Buffer = Buffer()
    /**
     * A null presence index gives trackId and trackType no presence bit, so an unset one simply
     * reads as its lambda default.
     */
    internal val __trackIdDelegate = MsgFieldDelegate(null) { "" }
    internal val __trackTypeDelegate = MsgFieldDelegate<AgentTrackType>(null) { AgentTrackType.UNKNOWN }
    internal val __contentDelegate = MsgFieldDelegate(PresenceIndices.content) { OrchestrationTrackContentInternal.DEFAULT }

    override var trackId: String by __trackIdDelegate

    override var trackType: AgentTrackType by __trackTypeDelegate

    override var content: OrchestrationTrackContent by __contentDelegate

    public object PresenceIndices {
        public const val content: Int = 0
    }

    public object MARSHALLER : GrpcMarshaller<OrchGetTrackDataResponse> {
        public override fun encode(
            value: OrchGetTrackDataResponse,
            config: GrpcMarshallerConfig,
        ): Source? {
            val buffer = Buffer()
            val enc = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            // An IOException from encodeWith is printed and yields null; otherwise the encoder is
            // flushed before buffer is returned.
            try {
                msg.encodeWith(enc, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            enc.flush()
            return buffer
        }

        public override fun decode(
            source: Source,
            config: GrpcMarshallerConfig,
        ): OrchGetTrackDataResponse {
            // use closes the decoder even if decoding throws. InvalidProtocolBufferException is
            // rethrown as ProtobufDecodingException, with fixed text when it has no message.
            // checkRequiredFields runs only after a successful decode.
            return WireDecoderJvm(source).use { dec ->
                val msg = OrchGetTrackDataResponseInternal()
                try {
                    OrchGetTrackDataResponseInternal.decodeWith(msg, dec, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                msg.checkRequiredFields()
                msg
            }
        }
    }

    /**
     * lazy computes the size on first read and returns that same value on every later read.
     */
    public override val _size: Int by lazy { computeSize() }

    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        // With indent 0, fields start four spaces in and nested content is rendered at indent 4,
        // so its own fields sit eight spaces in.
        val i0 = " ".repeat(indent)
        val i1 = " ".repeat(indent + 4)
        return buildString {
            appendLine("OrchGetTrackDataResponse(")
            append(i1)
            append("trackId=")
            append(trackId)
            append(",")
            appendLine()
            append(i1)
            append("trackType=")
            append(trackType)
            append(",")
            appendLine()
            if (presenceMask[PresenceIndices.content]) {
                append(i1)
                append("content=")
                append(content.asInternal().asString(indent + 4))
                append(",")
                appendLine()
            } else {
                appendLine(i1 + "content=<unset>,")
            }
            append(i0)
            append(')')
        }
    }

    public fun copyInternal(body: OrchGetTrackDataResponseInternal.() -> Unit): OrchGetTrackDataResponseInternal {
        val msg =
            OrchGetTrackDataResponseInternal().also {
                it.trackId = trackId
                it.trackType = trackType
                // content is deep-copied only when its presence bit is set, so an unset source
                // leaves the copy unset. body runs after the fields are copied and may overwrite
                // them, and unknown fields are added last.
                if (presenceMask[PresenceIndices.content]) {
                    it.content = content.copy()
                }
                body(it)
                _unknownFields.copyTo(it._unknownFields)
            }
        return msg
    }

    public override fun copyInternal(): OrchGetTrackDataResponseInternal = copyInternal {}

    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false
        other as OrchGetTrackDataResponseInternal
        other.checkRequiredFields()
        // Comparing masks first makes a message with content set differ from one with it unset;
        // unknown fields take no part in equality.
        if (presenceMask != other.presenceMask) return false
        if (trackId != other.trackId) return false
        if (trackType != other.trackType) return false
        if (presenceMask[PresenceIndices.content] && content != other.content) return false
        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()
        var hash = trackId.hashCode()
        hash = 31 * hash + trackType.hashCode()
        // Unset content adds 0, matching equals, which skips content when unset; for example hash
        // = 31*(31*h(trackId) + h(trackType)) + 0.
        hash = 31 * hash + if (presenceMask[PresenceIndices.content]) content.hashCode() else 0
        return hash
    }

    public override fun toString(): String = asString()

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.OrchGetTrackDataResponse"
    }

    public companion object {
        /**
         * One shared instance is built on first access.
         */
        public val DEFAULT: OrchGetTrackDataResponse by lazy { OrchGetTrackDataResponseInternal() }
    }
}

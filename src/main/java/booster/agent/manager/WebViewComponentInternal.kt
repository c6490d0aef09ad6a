/*
 * Holds a message with one optional webResource field tracked by a presence bit, and gives it
 * value equality, deep copying, text rendering and gRPC wire conversion. The field delegate and
 * PresenceIndices both use index 0, so the webResource property and _presence.hasWebResource refer
 * to the same presenceMask bit. MARSHALLER writes instances with encodeWith and reads them back
 * through Companion.decodeWith, checking required fields after decoding.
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

@Suppress("UNCHECKED_CAST", "DuplicatedCode")
public class WebViewComponentInternal : InternalMessage(1), WebViewComponent.Builder {

    @Suppress("PropertyName")
    internal val __webResourceDelegate = MsgFieldDelegate(0) { WebResourceInternal.DEFAULT }

    /**
     * Computed by computeSize on first read and then cached, so assignments made after that read
     * leave this value unchanged.
     */
    override val _size: Int by lazy {
        computeSize()
    }

    override var webResource: WebResource by __webResourceDelegate

    /**
     * Encoder for unknown fields.
     */
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Collection of unknown fields.
     */
    override val _unknownFields = Buffer()

    private val _owner: WebViewComponentInternal = this

    /**
     * Presence comes from presenceMask bits, not from comparing webResource with its default.
     */
    val _presence: WebViewComponentPresence = object : WebViewComponentPresence {
        override val hasWebResource: Boolean
            get() = presenceMask[PresenceIndices.webResource]
        val _message: WebViewComponentInternal
            get() = _owner

        fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean {
            throw NullPointerException()
        }
    }

    /**
     * Example: with indent 0, childPrefix is four spaces and a set nested message renders with
     * indent 4; an unset field prints webResource=<unset>, and the last line is a bare ).
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val prefix = " ".repeat(indent)
        val childPrefix = " ".repeat(indent + 4)

        return buildString {
            appendLine("WebViewComponent(")
            if (_presence.hasWebResource) appendLine("${childPrefix}webResource=${webResource.asInternal().asString(indent + 4)},") else appendLine("${childPrefix}webResource=<unset>,")
            append("${prefix})")
        }
    }

    /**
     * The new instance gets a copy() of webResource only when its bit is set, then body runs on
     * it, and the unknown field bytes are added only after body has run.
     */
    fun copyInternal(body: WebViewComponentInternal.() -> Unit): WebViewComponentInternal = WebViewComponentInternal().also {
        if (presenceMask[PresenceIndices.webResource]) {
            it.webResource = webResource.copy()
        }
        body(it)
        _unknownFields.copyTo(it._unknownFields)
    }

    override fun copyInternal(): WebViewComponentInternal = copyInternal {}

    /**
     * Presence masks must match first; webResource is compared only when set, so two messages that
     * both lack it are equal.
     */
    override operator fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || WebViewComponentInternal::class.java != other.javaClass) return false
        other as WebViewComponentInternal
        other.checkRequiredFields()
        if (presenceMask != other.presenceMask) return false
        return (if (_presence.hasWebResource) {
                webResource == other.webResource
            } else true)
    }

    /**
     * Returns 0 when webResource is unset, consistent with equals treating all such instances as
     * equal.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        return if (_presence.hasWebResource) {
            webResource.hashCode()
        } else 0
    }

    override fun toString(): String = asString ()

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.WebViewComponent"
    }

    object MARSHALLER : GrpcMarshaller<WebViewComponent> {
        /**
         * I/O failures surface as IllegalStateException; the flush makes sure the returned buffer
         * holds every encoded byte.
         */
        override fun encode(value: WebViewComponent, config: GrpcMarshallerConfig): Source {
            val target = Buffer()
            val encoder = WireEncoderJvm(target)

            try {
                value.asInternal().encodeWith(encoder, null)
            } catch(@Suppress("KotlinRedundantDiagnosticSuppress") exception: IOException) {
                throw IllegalStateException(exception)
            }
            encoder.flush()
            return target
        }

        /**
         * use closes the decoder even on failure; protobuf parse errors become
         * ProtobufDecodingException, with a fixed message when the cause has none.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig): WebViewComponent {
            return WireDecoderJvm(source).use { decoder ->
                val result = WebViewComponentInternal()
                try {
                    Companion.decodeWith(result, decoder, null)
                } catch (exception: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(exception.message ?: "Failed to decode protobuf message.", exception)
                }
                result.checkRequiredFields()
                result
            }
        }
    }

    object PresenceIndices {
        const val webResource: Int = 0
    }

    companion object {
        val DEFAULT: WebViewComponent by lazy { WebViewComponentInternal() }
    }

}

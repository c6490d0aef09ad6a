/*
 * Holds one mutable protobuf message with an optional icon submessage, a url string and an integer
 * orientation. Field values sit in MsgFieldDelegate instances. Only icon is given a presence
 * index, so presenceMask tracks whether it was set, while url and orientation have no presence and
 * just carry their defaults. asString, equals, hashCode and copyInternal all check that mask, so
 * an unset icon is treated as absent rather than compared by value. MARSHALLER writes messages to
 * wire bytes through WireEncoderJvm, reads them back through WireDecoderJvm, and checks required
 * fields after decoding.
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

public class OnlineWebViewComponentInternal :
    InternalMessage(1),
    OnlineWebViewComponent.Builder {
    /**
     * Computed once on first read and cached by lazy, so it reflects the field values at that
     * moment and is not recomputed after later assignments.
     */
    @InternalRpcApi
    public override val _size: Int by lazy { computeSize() }

    /**
     * Lets the anonymous presence object below hand back the enclosing message as its _message.
     */
    private val _owner: OnlineWebViewComponentInternal = this

    @InternalRpcApi
    public val _presence: OnlineWebViewComponentPresence =
        object : OnlineWebViewComponentPresence {
            override val _message: OnlineWebViewComponentInternal
                get() = this@OnlineWebViewComponentInternal._owner

            override val hasIcon: Boolean
                get() = this@OnlineWebViewComponentInternal.presenceMask[PresenceIndices.icon]
        }

    @InternalRpcApi
    public override val _unknownFields: Buffer = Buffer()

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Passes the icon presence index, unlike url and orientation, which pass null; the lambdas
     * supply the value used when a field holds nothing.
     */
    internal val __iconDelegate =
        MsgFieldDelegate(PresenceIndices.icon) { IconComponentInternal.DEFAULT }

    public override var icon: IconComponent by __iconDelegate

    internal val __urlDelegate =
        MsgFieldDelegate<String>(null) { "" }

    public override var url: String by __urlDelegate

    internal val __orientationDelegate =
        MsgFieldDelegate<Int>(null) { 0 }

    public override var orientation: Int by __orientationDelegate

    /**
     * Nested icon text is rendered with indent + 4. For indent 0, each field line starts with four
     * spaces and the closing parenthesis has none. An unset icon prints as <unset> instead of a
     * default icon.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        return buildString {
            val innerIndent = " ".repeat(indent)
            val inner2Indent = " ".repeat(indent + 4)

            append("OnlineWebViewComponent(\n")

            if (presenceMask[PresenceIndices.icon]) {
                appendLine("${inner2Indent}icon=${icon.asInternal().asString(indent + 4)},")
            } else {
                appendLine("${inner2Indent}icon=<unset>,")
            }

            appendLine("${inner2Indent}url=$url,")

            appendLine("${inner2Indent}orientation=$orientation,")

            append("$innerIndent)")
        }
    }

    /**
     * Icon is copied only when present, using icon.copy() so the copy does not share the source's
     * icon. body runs after all fields are copied, so its assignments override them. Unknown
     * fields are then copied into dst's own buffer.
     */
    public fun copyInternal(body: OnlineWebViewComponentInternal.() -> Unit): OnlineWebViewComponentInternal {
        val dst = OnlineWebViewComponentInternal()

        if (presenceMask[PresenceIndices.icon]) {
            dst.icon = icon.copy()
        }
        dst.url = url
        dst.orientation = orientation

        dst.body()
        this@OnlineWebViewComponentInternal._unknownFields.copyTo(dst._unknownFields)

        return dst
    }

    /**
     * Both sides run checkRequiredFields before any comparison.
     */
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null) return false
        // Requires the exact same runtime class, so a subclass instance never equals this one.
        if (javaClass != other.javaClass) return false

        other as OnlineWebViewComponentInternal
        other.checkRequiredFields()

        // present and primitive/string

        if (presenceMask != other.presenceMask) return false

        if (presenceMask[PresenceIndices.icon] && icon != other.icon) return false
        if (url != other.url) return false
        if (orientation != other.orientation) return false

        return true
    }

    /**
     * Uses a 31-multiplier fold starting at 0, and an unset icon contributes 0. For example, with
     * icon unset, url "" (hash 0) and orientation 2, the result is ((0·31+0)·31+0)·31+2 = 2.
     */
    public override fun hashCode(): Int {
        checkRequiredFields()

        var res = 0

        res *= 31
        res += if (presenceMask[PresenceIndices.icon]) icon.hashCode() else 0

        res *= 31
        res += url.hashCode()

        res *= 31
        res += orientation.hashCode()

        return res
    }

    public override fun toString(): String = asString()

    public override fun copyInternal(): OnlineWebViewComponentInternal = copyInternal {}

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.OnlineWebViewComponent"
    }

    @OptIn(InternalRpcApi::class)
    public object MARSHALLER : GrpcMarshaller<OnlineWebViewComponent> {
        public override fun encode(
            value: OnlineWebViewComponent,
            config: GrpcMarshallerConfig,
        ): Source = Buffer().apply {
            val encoder = WireEncoderJvm(this)
            val internal = value.asInternal()
            try {
                // IOException from encoding is rethrown unchecked as IllegalStateException.
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            // Flushing after encodeWith makes sure the encoder's output has reached the returned
            // Buffer.
            encoder.flush()
        }

        public override fun decode(
            source: Source,
            config: GrpcMarshallerConfig,
        ): OnlineWebViewComponent = WireDecoderJvm(source).use { decoder ->
            val internal = OnlineWebViewComponentInternal()
            try {
                OnlineWebViewComponentInternal.decodeWith(internal, decoder, null)
            } catch (e: InvalidProtocolBufferException) {
                // Uses a fixed fallback text when the parser exception has no message.
                throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
            }
            // A decoded message is validated before it is returned, so missing required data fails
            // here rather than later.
            internal.checkRequiredFields()
            internal
        }
    }

    @InternalRpcApi
    public object PresenceIndices {
        public const val icon: Int = 0
    }

    @InternalRpcApi
    public companion object {
        /**
         * Created once on first access, and the same instance is returned every time.
         */
        public val DEFAULT: OnlineWebViewComponent by lazy { OnlineWebViewComponentInternal() }
    }
}

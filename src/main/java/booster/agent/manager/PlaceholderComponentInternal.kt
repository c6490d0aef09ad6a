/*
 * Holds the mutable PlaceholderComponent message and converts it to and from the gRPC wire format;
 * its one field, icon, is a nested IconComponent tracked by a presence bit. Bit 0 of presenceMask,
 * named by PresenceIndices.icon and given to the icon delegate, decides several things: whether
 * asString prints the icon or <unset>, whether copyInternal copies it, and whether equals and
 * hashCode look at it. The _presence view exposes the same bit as hasIcon. MARSHALLER encodes
 * through a WireEncoderJvm into a Buffer and decodes into a fresh instance checked with
 * checkRequiredFields.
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

public class PlaceholderComponentInternal(
) : InternalMessage(1), PlaceholderComponent.Builder {
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Index 0 here matches PresenceIndices.icon; the lambda supplies the shared
     * IconComponentInternal default.
     */
    internal val __iconDelegate: MsgFieldDelegate<IconComponent> = MsgFieldDelegate(0) { IconComponentInternal.Companion.DEFAULT }

    override var icon: IconComponent by __iconDelegate

    public object PresenceIndices {
        public const val icon: Int = 0
    }

    /**
     * Inside the object expression below, this would mean the anonymous object, so _message
     * returns the outer message through this field.
     */
    private val _owner: PlaceholderComponentInternal = this

    public val _presence: PlaceholderComponentPresence = object : PlaceholderComponentPresence {
      public override val `hasIcon`: Boolean
        get() = presenceMask[PresenceIndices.icon]
    
      public override val _message: PlaceholderComponentInternal
        get() = _owner
    }

    override val _size: Int by lazy {
        computeSize()
    }

    public fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentation = " ".repeat(indent)
        val fieldIndentation = " ".repeat(indent + 4)

        val fieldsAndExtensions = buildString {
            append("PlaceholderComponent(\n")
            if (presenceMask[PresenceIndices.icon]) {
                // The nested message is printed at indent + 4 so its closing parenthesis lines up
                // with the field name.
                appendLine("${fieldIndentation}icon=${icon.asInternal().asString(indent + 4)}," )
            } else {
                appendLine("${fieldIndentation}icon=<unset>," )
            }
        }

        return buildString {
            append(fieldsAndExtensions)
            append(indentation)
            append(")")
        }
    }

    override fun copyInternal(): PlaceholderComponentInternal {
        return copyInternal {  }
    }

    public fun copyInternal(`block`: PlaceholderComponentInternal.() -> Unit): PlaceholderComponentInternal {
        return PlaceholderComponentInternal().also {
            // The icon is deep-copied with copy() only when its bit is set, so an unset icon is
            // not assigned on the copy.
            if (presenceMask[PresenceIndices.icon]) it.icon = icon.copy()

            it.block()
            this._unknownFields.copyTo(it._unknownFields)
        }
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        if (other == null || other::class != PlaceholderComponentInternal::class) return false
        other as PlaceholderComponentInternal
        other.checkRequiredFields()

        // Comparing the masks first means an unset icon and one explicitly set to the default
        // value count as different.
        if (presenceMask != other.presenceMask) return false

        if (presenceMask[PresenceIndices.icon]) if (icon != other.icon) return false

        return true
    }

    public override fun hashCode(): Int {
        checkRequiredFields()

        var result = 0
        // Stays 0 when icon is unset; when set, the result is 0 * 31 + icon.hashCode(), which is
        // just the icon's own hash.
        if (presenceMask[PresenceIndices.icon]) result = result * 31 + icon.hashCode()

        return result
    }

    override fun toString(): String  = asString()

    public companion object {
        public val DEFAULT: PlaceholderComponent by lazy { PlaceholderComponentInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.PlaceholderComponent"
    }

    internal object MARSHALLER : GrpcMarshaller<PlaceholderComponent> {
        public override fun encode(`value`: PlaceholderComponent, config: GrpcMarshallerConfig?): Source? {
            val stream = Buffer()
            val encoder = WireEncoderJvm(stream)
            val proto = value.asInternal()
            try {
                proto.encodeWith(encoder, null)
            } catch (t: IOException) {
                kotlinx.rpc.internal.utils.handleException(t)
                return null
            }
            encoder.flush()
            return stream
        }

        public override fun decode(`message`: Source, config: GrpcMarshallerConfig?): PlaceholderComponent =
                WireDecoderJvm(message).use { decoder ->
                    val new = PlaceholderComponentInternal().apply {
                        try {
                            PlaceholderComponentInternal.decodeWith(this, decoder, null)
                        } catch (t: InvalidProtocolBufferException) {
                            // Decoding errors surface as ProtobufDecodingException, keeping the
                            // original exception as the cause.
                            throw ProtobufDecodingException(t.message ?: "Failed to decode protobuf message.", t)
                        }
                    }
                    new.also { it.checkRequiredFields() }
                }
    }
}

/*
 * Holds a protobuf message with an icon resource path and a VIP-tag flag, together with the gRPC
 * marshaller that moves it to and from wire bytes. Field values sit behind MsgFieldDelegate, with
 * defaults of "" and false, and unrecognised wire data is kept in a Buffer. MARSHALLER.encode
 * turns a public IconComponent into this internal form and writes it through a JVM wire encoder,
 * while decode fills a fresh instance and then checks required fields.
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

public class IconComponentInternal : InternalMessage(0), IconComponent.Builder {
    internal var _unknownFieldsEncoder: WireEncoder? = null

    // Encoded size, computed once on first access.
    public override val _size: Int by lazy { computeSize() }

    public override val _unknownFields: Buffer = Buffer()

    public override var iconResourcePath: String by MsgFieldDelegate(null) { "" }

    public override var showVipTag: Boolean by MsgFieldDelegate(null) { false }

    /**
     * Required fields are checked on both sides before comparing, and only the two declared fields
     * are compared, so instances differing only in unknown fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as IconComponentInternal
        other.checkRequiredFields()
        if (this.iconResourcePath != other.iconResourcePath) return false
        if (this.showVipTag != other.showVipTag) return false
        return true
    }

    /**
     * Combines the same two fields that equals compares, as 31 * hash(path) + hash(flag), so equal
     * messages hash alike.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = iconResourcePath.hashCode()
        result = 31 * result + showVipTag.hashCode()
        return result
    }

    override fun toString(): String {
        return asString()
    }

    /**
     * The block runs after the field values are copied, so it can override them, and unknown
     * fields are copied into the new instance last.
     */
    public fun copyInternal(block: IconComponentInternal.() -> Unit): IconComponentInternal {
        return IconComponentInternal().also {
            it.iconResourcePath = this.iconResourcePath
            it.showVipTag = this.showVipTag
            block(it)
            this._unknownFields.copyTo(it._unknownFields)
        }
    }

    /**
     * Nested lines get indent + 4 spaces: with indent 2, field lines start with 6 spaces and the
     * closing parenthesis with 2.
     */
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        return "IconComponent(\n" +
            "${" ".repeat(indent + 4)}iconResourcePath=${this.iconResourcePath},\n" +
            "${" ".repeat(indent + 4)}showVipTag=${this.showVipTag},\n" +
            "${" ".repeat(indent)})"
    }

    override fun copyInternal(): IconComponentInternal = this.copyInternal { }

    public companion object {
        /**
         * Built once on first access, holding "" and false.
         */
        val DEFAULT: IconComponent by lazy { IconComponentInternal() }
    }

    public object MARSHALLER: GrpcMarshaller<IconComponent> {
        override fun encode(value: IconComponent, config: GrpcMarshallerConfig): Source? {
            val sink = Buffer()
            val encoder = WireEncoderJvm(sink)
            val message = value.asInternal()

            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                kotlinx.rpc.internal.utils.handleException(e)
                return null
            }

            // Flushing pushes any bytes still held by the encoder into sink before it is returned.
            encoder.flush()
            return sink
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): IconComponent {
            return WireDecoderJvm(source).use { decoder ->
                IconComponentInternal().also {
                    try {
                        IconComponentInternal.decodeWith(it, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(
                            message = e.message ?: "Failed to decode protobuf message.",
                            cause = e
                        )
                    }
                    it.checkRequiredFields()
                }
            }
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.IconComponent"
    }
}

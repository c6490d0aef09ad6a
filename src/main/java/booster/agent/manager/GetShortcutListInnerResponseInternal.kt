/*
 * Holds a mutable message with one repeated field of ShortcutInfo entries and serves as the
 * builder for GetShortcutListInnerResponse. MARSHALLER moves values to and from protobuf wire
 * bytes. encode converts a value with asInternal and writes it into a Buffer through a JVM wire
 * encoder. decode fills a fresh instance through the companion's decodeWith and then checks
 * required fields. equals, hashCode and asString each call checkRequiredFields before they read
 * shortcutList, and copies carry over the unknown-field buffer.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.ShortcutInfo
import booster.agent.common.copy
import com.google.protobuf.InvalidProtocolBufferException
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
import java.io.IOException

@OptIn(InternalRpcApi::class)
public class GetShortcutListInnerResponseInternal : InternalMessage(0), GetShortcutListInnerResponse.Builder {
    internal val __shortcutListDelegate = MsgFieldDelegate<List<ShortcutInfo>>(null) { emptyList() }
    override var shortcutList: List<ShortcutInfo> by __shortcutListDelegate
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Lazy, so the size is fixed at the first read and does not follow later changes to
     * shortcutList.
     */
    override val _size: Int by lazy { computeSize() }
    /**
     * Holds unrecognised field bytes; copyInternal appends them to the copy's buffer.
     */
    override val _unknownFields: Buffer = Buffer()

    /**
     * Renders one field per line; for example, indent 0 with an empty list gives
     * "GetShortcutListInnerResponse(\n    shortcutList=[],\n)".
     */
    fun asString(indent: Int = 0): String = buildString {
        checkRequiredFields()

        val indentation = " ".repeat(indent)

        append("GetShortcutListInnerResponse").append("(\n")
        val indentation2 = " ".repeat(indent + 4)

        append(indentation2).append("shortcutList=").append(shortcutList).append(",")

        append('\n').append(indentation).append(')')
    }

    /**
     * Passes each element through ShortcutInfo.copy before body runs, so body can replace or
     * extend that list; unknown fields are copied after body.
     */
    fun copyInternal(body: (GetShortcutListInnerResponseInternal).() -> Unit): GetShortcutListInnerResponseInternal {
        val copy = GetShortcutListInnerResponseInternal()
        copy.shortcutList = shortcutList.map { it.copy() }
        body(copy)
        _unknownFields.copyTo(copy._unknownFields)

        return copy
    }

    /**
     * Only shortcutList is compared, so unknown fields never affect equality; the exact-class
     * check makes subclasses unequal.
     */
    override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()
        if (this === other) return true

        if (other == null || other::class != GetShortcutListInnerResponseInternal::class) return false
        other as GetShortcutListInnerResponseInternal

        other.checkRequiredFields()
        if (this.shortcutList != other.shortcutList) return false


        return true
    }

    /**
     * Hashes only shortcutList, matching what equals compares.
     */
    override fun hashCode(): Int {
        this.checkRequiredFields()
        var result = this.shortcutList.hashCode()

        return result
    }

    override fun toString(): String {
        return asString()
    }

    override fun copyInternal(): GetShortcutListInnerResponseInternal {
        return copyInternal {}
    }

    companion object {
        /**
         * Built once on first access as an instance with no assigned fields.
         */
        val DEFAULT: GetShortcutListInnerResponse by lazy { GetShortcutListInnerResponseInternal() }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.GetShortcutListInnerResponse"
    }

    object MARSHALLER : GrpcMarshaller<GetShortcutListInnerResponse> {
        /**
         * An IOException is printed and turned into a null result; the flush runs only when
         * encoding succeeds, before the buffer is returned.
         */
        override fun encode(value: GetShortcutListInnerResponse, config: GrpcMarshallerConfig): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            encoder.flush()

            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): GetShortcutListInnerResponse {
            // use closes the decoder when the block exits, including when an exception is thrown.
            WireDecoderJvm(source).use { decoder ->
                val message = GetShortcutListInnerResponseInternal()


                try {
                    GetShortcutListInnerResponseInternal.Companion.decodeWith(message, decoder, null)
                } catch (it: InvalidProtocolBufferException) {
                    // Rewraps the protobuf exception and uses a fixed message when the cause has
                    // none.
                    throw ProtobufDecodingException(it.message ?: "Failed to decode protobuf message.", it)
                }

                // Runs only after the whole input has been decoded into the message.
                message.checkRequiredFields()
                return message
            }
        }
    }
}

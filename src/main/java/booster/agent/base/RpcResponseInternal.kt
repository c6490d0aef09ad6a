/*
 * Holds an RpcResponse made of a header message and a raw payload byte string, and converts it to
 * and from gRPC wire bytes. Field values live in MsgFieldDelegate objects. The header records
 * whether it is set in presenceMask slot 0, while the payload has no presence slot and is always
 * copied and compared. equals, hashCode and asString all call checkRequiredFields first.
 * MARSHALLER decodes into a fresh instance and checks required fields before handing it back.
 */
package booster.agent.base

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.ExperimentalRpcApi
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.protoToString

/**
 * Protobuf type `booster.agent.base.RpcResponse`
 */
@ExperimentalRpcApi @OptIn(InternalRpcApi::class)
class RpcResponseInternal(
) : InternalMessage(
    totalProperties = 1
),
    RpcResponse.Builder
{
    // The size is computed on first access and then cached, so fields changed after that are not
    // reflected in it.
    @delegate:Transient
    override val _size: Int by lazy { computeSize() }

    @Transient
    override val _unknownFields: Buffer = Buffer()

    @Transient
    internal var _unknownFieldsEncoder: WireEncoder? = null

    // The index ties the header to presence bit 0; reading it while unset yields the shared
    // RpcResponseHeaderInternal.DEFAULT.
    internal val __headerDelegate = MsgFieldDelegate<booster.agent.base.RpcResponseHeader>(
        index = PresenceIndices.header,
    ) { RpcResponseHeaderInternal.DEFAULT }
    // A null index means the payload tracks no presence; an unset payload reads as an empty
    // ByteString.
    internal val __payloadDelegate = MsgFieldDelegate<kotlinx.io.bytestring.ByteString>(
        index = null,
    ) { kotlinx.io.bytestring.ByteString() }
    override var header: booster.agent.base.RpcResponseHeader by __headerDelegate
    override var payload: kotlinx.io.bytestring.ByteString by __payloadDelegate

    // Inside the anonymous _presence object, this refers to that object, so this field gives it
    // access to the enclosing message.
    private val _owner: RpcResponseInternal = this

    override fun copyInternal(): RpcResponseInternal {
        return copyInternal {  }
    }

    // The header is deep-copied only when present, so an unset header stays unset in the copy.
    // body runs after the fields are copied and can overwrite them. Unknown fields are appended to
    // the copy last.
    fun copyInternal(body: RpcResponseInternal.() -> Unit): RpcResponseInternal {
        val copy = RpcResponseInternal()

        if (presenceMask[PresenceIndices.header]) {
            copy.header = header.copy()
        }
        copy.payload = payload

        copy.body()
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || other::class != this::class) return false
        other as RpcResponseInternal
        other.checkRequiredFields()

        // Masks are compared first, so a header explicitly set to its default value still differs
        // from an unset header.
        if (presenceMask != other.presenceMask) return false
        if (presenceMask[PresenceIndices.header] && header != other.header) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // An unset header contributes 0; with the header unset and a payload hash h, the result is
        // 31*0+h = h.
        var result = (if (presenceMask[PresenceIndices.header]) header.hashCode() else 0)
        result = 31 * result + payload.hashCode()
        return result
    }

    public override fun toString(): String = asString()

    // With indent 0, field lines are prefixed with 4 spaces and the nested header prints with
    // indent 4, so its own fields are prefixed with 8.
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentStr = " ".repeat(indent)
        val innerIndentStr = " ".repeat(indent + 4)
        return buildString {
            appendLine("RpcResponse(")
            if (presenceMask[PresenceIndices.header]) {
                appendLine(
                    "${innerIndentStr}header=${header.asInternal().asString(indent + 4)},"
                )
            } else {
                appendLine("${innerIndentStr}header=<unset>,")
            }
            appendLine("${innerIndentStr}payload=${payload.protoToString()},")
            appendLine("$indentStr)")
        }
    }

    @Transient
    val _presence: RpcResponsePresence = object : RpcResponsePresence {
        override val `_message`: RpcResponseInternal
            get() = _owner

        // This throws for every descriptor.
        override fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean =
            throw UnsupportedOperationException()

        override val hasHeader: Boolean
            get() = presenceMask[PresenceIndices.header]
    }

    object PresenceIndices {
        const val header = 0
    }

    @ExperimentalRpcApi @OptIn(InternalRpcApi::class)
    companion object {
        /**
         * Created once, on first use, and shared by every caller.
         */
        val DEFAULT: RpcResponse by lazy { RpcResponseInternal() }
    }

    object DESCRIPTOR {
        public val fullName: String = "booster.agent.base.RpcResponse"
    }

    object MARSHALLER : GrpcMarshaller<RpcResponse> {
        /**
         * When encodeWith raises IOException, this prints the stack trace and returns null instead
         * of throwing. Otherwise it flushes the encoder so all written bytes reach the buffer
         * before returning it.
         */
        override fun encode(value: RpcResponse, config: GrpcMarshallerConfig?): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()
            try {
                message.encodeWith(encoder, null)
            } catch (cause: IOException) {
                cause.printStackTrace()
                return null
            }

            encoder.flush()
            return buffer
        }

        /**
         * use closes the decoder whether decoding succeeds or throws.
         * InvalidProtocolBufferException is rethrown as ProtobufDecodingException, with a fixed
         * message when the cause has none.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig?): RpcResponse {
            return WireDecoderJvm(source).use { decoder ->
                val message = RpcResponseInternal()
                try {
                    Companion.decodeWith(message, decoder, null)
                } catch (cause: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(cause.message ?: "Failed to decode protobuf message.", cause)
                }

                // A message missing required fields fails here at decode time, not later in equals
                // or toString.
                message.checkRequiredFields()

                message
            }
        }
    }
}

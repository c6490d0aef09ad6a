/*
 * Holds a protobuf request message with one optional string field, orchId, and records whether it
 * was set in a presence bit. The equality, hash and text methods look only at fields whose
 * presence bit is set. Unknown fields are carried along in a buffer. MARSHALLER turns the message
 * into gRPC bytes and back, using wire encoders and decoders from kotlinx.rpc. DEFAULT is a shared
 * empty instance.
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

@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public class OrchGetIconRequestInternal : InternalMessage(1), OrchGetIconRequest.Builder {
    /**
     * Computed once, on first access, and then cached by lazy.
     */
    override val _size: Int by kotlin.lazy { computeSize() }
    override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * The delegate is built with the argument 0, which is the same value as
     * PresenceIndices.orchId, and its default value is null.
     */
    internal val __orchIdDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(0) { null }
    override var orchId: String? by __orchIdDelegate
    private val _owner: OrchGetIconRequestInternal = this

    /**
     * Reads the owning message's presenceMask, so hasOrchId reflects the bit at
     * PresenceIndices.orchId.
     */
    val _presence: booster.agent.manager.OrchGetIconRequestPresence = object : booster.agent.manager.OrchGetIconRequestPresence {
        val _message: booster.agent.manager.OrchGetIconRequestInternal get() = _owner
        override val hasOrchId: Boolean get() = presenceMask[booster.agent.manager.OrchGetIconRequestInternal.PresenceIndices.orchId]
    }
    override fun equals(other: Any?): Boolean {
        // Both sides are checked for required fields before comparing. Masks are compared first,
        // so a message with orchId unset never equals one with it set, even if the other's value
        // is null. Unknown fields are not compared.
        checkRequiredFields()

        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as OrchGetIconRequestInternal
        other.checkRequiredFields()

        if (presenceMask != other.presenceMask) return false
        if (presenceMask[booster.agent.manager.OrchGetIconRequestInternal.PresenceIndices.orchId]) if (orchId != other.orchId) return false

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        var result = 0
        // An unset orchId leaves the hash at 0. When set, the hash is 31 * 0 + orchId.hashCode().
        if (presenceMask[booster.agent.manager.OrchGetIconRequestInternal.PresenceIndices.orchId]) result = 31 * result + orchId.hashCode()
        return result
    }

    override fun toString(): String {
        return asString()
    }

    /**
     * Closing parenthesis uses indentationLevel spaces, while field lines use four more. With 2,
     * fields get 6 spaces and the closing line gets 2.
     */
    fun asString(indentationLevel: Int = 0): String {
        checkRequiredFields()

        val leftIndent = " ".repeat(indentationLevel)
        val rightIndent = " ".repeat(indentationLevel + 4)

        return buildString {
            appendLine("OrchGetIconRequest(")
            if (presenceMask[booster.agent.manager.OrchGetIconRequestInternal.PresenceIndices.orchId]) {
                appendLine(rightIndent + "orchId=" + orchId + ",")
            } else {
                appendLine(rightIndent + "orchId=<unset>,")
            }
            append(leftIndent + ")")
        }
    }

    /**
     * Present fields are copied first and body runs afterwards, so assignments in body override
     * the copied values. Unknown fields are appended after body.
     */
    fun copyInternal(body: OrchGetIconRequestInternal.() -> Unit): OrchGetIconRequestInternal {
        val result = OrchGetIconRequestInternal()
        if (presenceMask[booster.agent.manager.OrchGetIconRequestInternal.PresenceIndices.orchId]) result.orchId = orchId

        result.body()
        _unknownFields.copyTo(result._unknownFields)
        return result
    }

    override fun copyInternal(): OrchGetIconRequestInternal = copyInternal {}

    public companion object {
        /**
         * Created on first use and shared by all callers.
         */
        val DEFAULT: OrchGetIconRequest by kotlin.lazy { OrchGetIconRequestInternal() }
    }

    object PresenceIndices {
        const val orchId: Int = 0
    }

    object MARSHALLER : GrpcMarshaller<OrchGetIconRequest> {
        /**
         * The decoder is closed by use when decoding ends. Protobuf parse errors are rethrown as
         * ProtobufDecodingException, and required fields are checked only after decoding finishes.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig): OrchGetIconRequest {
            WireDecoderJvm(source).use { decoder ->
                return OrchGetIconRequestInternal().apply {
                    try {
                        Companion.decodeWith(this, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }

                    checkRequiredFields()
                }
            }
        }

        /**
         * An IOException while writing is rethrown as IllegalStateException. The encoder is
         * flushed so that every written byte reaches the buffer before the buffer is returned as
         * the Source.
         */
        override fun encode(value: OrchGetIconRequest, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }

            encoder.flush()
            return buffer
        }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OrchGetIconRequest"
    }
}

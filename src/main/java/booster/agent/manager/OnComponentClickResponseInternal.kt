/*
 * Holds an OnComponentClickResponse message with one optional field, result, plus any unknown wire
 * bytes. Whether result is set is read from bit 0 of presenceMask, the index given by
 * PresenceIndices.result. asString, equals and hashCode check presenceMask before they touch
 * result. MARSHALLER turns a message into a wire buffer and back, decoding into a fresh instance
 * and checking required fields before returning it. copyInternal copies result and the unknown
 * bytes into a new instance and lets the caller adjust it.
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

class OnComponentClickResponseInternal
    : InternalMessage(1), OnComponentClickResponse.Builder {
    // ++++++++++++++++++++++++++++++++++++++
    // +++++ implementation of Message +++++
    // ++++++++++++++++++++++++++++++++++++++

    private val _owner: OnComponentClickResponseInternal = this

    // Reads presenceMask each time it is asked, so it reflects the current state rather than a
    // snapshot.
    val _presence: OnComponentClickResponsePresence = object : OnComponentClickResponsePresence {
        override val hasResult: Boolean
            get() = _owner.presenceMask[0]
    }

    // Unrecognized field bytes are kept here so copyInternal can carry them over into the copy.
    override val _unknownFields: Buffer = Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    // --------- message fields

    internal val __resultDelegate: MsgFieldDelegate<UiActionResult> =
        MsgFieldDelegate(PresenceIndices.result) { UiActionResultInternal.DEFAULT }

    // The delegate is given a supplier returning UiActionResultInternal.DEFAULT, used as the
    // fallback value for result.
    override var result: UiActionResult by __resultDelegate

    // Computed on first read and cached after that, because the value comes from a lazy delegate.
    override val _size: Int by lazy { computeSize() }

    // A nested result is rendered at indent + 4; with indent 0 the output is
    // "OnComponentClickResponse(", a line "    result=...,", then ")".
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentStr = " ".repeat(indent)
        val innerIndentStr = " ".repeat(indent + 4)
        return buildString {
            append("OnComponentClickResponse(\n")
            if (presenceMask[0]) append(innerIndentStr).append("result=").append((result.asInternal()).asString(indent + 4)).append(',').append('\n')
            else append(innerIndentStr).append("result=<unset>,").append('\n')
            append(indentStr).append(')')
        }
    }

    // Presence masks are compared first, and result is compared only when set, so two instances
    // with result unset are equal.
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as OnComponentClickResponseInternal
        other.checkRequiredFields()

        if (presenceMask != other.presenceMask) return false
        if (_presence.hasResult && result != other.result) return false

        return true
    }

    // Returns 0 when result is unset; when it is set, 31 * 0 + h gives exactly result.hashCode().
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = 0
        if (_presence.hasResult) result = 31 * result + this.result.hashCode()
        return result
    }

    override fun toString(): String = asString()

    object MARSHALLER : GrpcMarshaller<OnComponentClickResponse> {
        override fun encode(value: OnComponentClickResponse, config: GrpcMarshallerConfig): Source? {
            val sink = Buffer()
            val encoder = WireEncoderJvm(sink)
            val valueInternal = value.asInternal()
            try {
                // An IOException during encoding is printed, and null is returned instead of
                // throwing.
                valueInternal.encodeWith(encoder, null)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }

            // Flushing writes any buffered encoder output into sink before sink is returned.
            encoder.flush()

            return sink
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): OnComponentClickResponse {
            // The use block closes the decoder on every exit, including a thrown decoding error.
            WireDecoderJvm(source).use { decoder ->
                val message = OnComponentClickResponseInternal()
                try {
                    Companion.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Keeps the original exception as the cause and uses a fixed message when it
                    // has none.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                message.checkRequiredFields()

                return message
            }
        }
    }

    override fun copyInternal(): OnComponentClickResponseInternal = copyInternal {
    }

    // result is deep-copied only if present, and body runs before the unknown bytes are appended,
    // so body may overwrite result.
    fun copyInternal(body: OnComponentClickResponseInternal.() -> Unit): OnComponentClickResponseInternal {
        val copy = OnComponentClickResponseInternal()

        if (presenceMask[0]) copy.result = this.result.copy()
        copy.body()
        this._unknownFields.copyTo(copy._unknownFields)

        return copy
    }

    // --------- companion

    companion object {
        /**
         * A single empty instance, created on first access and shared by all callers.
         */
        val DEFAULT: OnComponentClickResponse by lazy { OnComponentClickResponseInternal() }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.OnComponentClickResponse"
    }

    // Bit positions in presenceMask; result uses bit 0, matching presenceMask[0] in this class.
    internal object PresenceIndices {
        const val result = 0
    }
}

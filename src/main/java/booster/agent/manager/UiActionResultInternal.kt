/*
 * Holds the data of a UiActionResult message, a handled flag and a list of toasts, in one mutable
 * class that acts as both builder and message, and converts it to and from protobuf wire bytes for
 * gRPC. Field values live in MsgFieldDelegate instances whose lambdas supply the defaults false
 * and an empty list. MARSHALLER.decode fills a fresh instance from a Source through decodeWith and
 * then checks required fields. MARSHALLER.encode converts a message with asInternal and writes it
 * into a Buffer. Equality, hashing and printing look only at handled and toasts, each after
 * calling checkRequiredFields.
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
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class UiActionResultInternal : InternalMessage(0), UiActionResult.Builder {
    companion object {
        /**
         * Built lazily on first access and then shared; a freshly constructed instance holds the
         * delegate defaults, handled false and no toasts.
         */
        public val DEFAULT: UiActionResult by lazy { UiActionResultInternal() }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Computed once by lazy on first read, so later assignments to handled or toasts are not
     * reflected in this value.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * copyInternal copies this buffer's bytes into every copy it makes.
     */
    override val _unknownFields: Buffer = Buffer()

    internal val __handledDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(null) { false }

    internal val __toastsDelegate: MsgFieldDelegate<List<Toast>> = MsgFieldDelegate(null) { emptyList() }

    override var handled: Boolean by __handledDelegate

    override var toasts: List<Toast> by __toastsDelegate

    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val il = " ".repeat(indent)
        val il2 = " ".repeat(indent + 4)
        return buildString {
            append("UiActionResult(\n")

            append(il2).append("handled=").append(handled).append(',').append('\n')

            append(il2).append("toasts=").append(toasts).append(',').append('\n')
            append(il).append(')')
        }
    }

    public fun copyInternal(body: UiActionResultInternal.() -> Unit): UiActionResultInternal {
        val copy = UiActionResultInternal()

        copy.handled = handled

        // The list is rebuilt by mapping each toast through copy(), so the copy gets its own list
        // instance.
        copy.toasts = toasts.map { it.copy() }

        // body runs after the fields are copied, so any assignment it makes overrides the copied
        // value.
        copy.body()

        // Copied after body runs, so these bytes are added to the copy whatever body did.
        _unknownFields.copyTo(copy._unknownFields)

        return copy
    }

    override operator fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) {
            return true
        }

        if (other !is UiActionResultInternal) {
            return false
        }

        other.checkRequiredFields()

        if (handled != other.handled) {
            return false
        }

        if (toasts != other.toasts) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()

        // Example: handled true gives 1231, and an empty toasts list hashes to 1, so the result is
        // 31 * 1231 + 1 = 38162.
        var index = handled.hashCode()

        index = 31 * index + toasts.hashCode()

        return index
    }

    override fun toString(): String {
        return asString()
    }

    public override fun copyInternal(): UiActionResultInternal {
        return copyInternal {}
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.UiActionResult"
    }

    public object MARSHALLER : GrpcMarshaller<UiActionResult> {
        public override fun decode(
            source: Source,
            config: GrpcMarshallerConfig,
        ): UiActionResult {
            // use closes the decoder once the block ends, including when it throws.
            return WireDecoderJvm(source).use {
                val msg = UiActionResultInternal()

                try {
                    UiActionResultInternal.decodeWith(msg, it, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Rewraps the parse error as the library's decoding exception, with fixed text
                    // when the original message is null.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                // Runs only after a successful decode, so a message that is missing required data
                // fails here, not later.
                msg.checkRequiredFields()
                msg
            }
        }

        public override fun encode(
            value: UiActionResult,
            config: GrpcMarshallerConfig,
        ): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val msg = value.asInternal()
            try {
                msg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }
            // Flushes the encoder so every byte it has written reaches buffer before the buffer is
            // returned.
            encoder.flush()
            return buffer
        }
    }
}

/*
 * Holds the single string reason... wait, wrong file. Corrected below.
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
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder

public class TeachingStopResponseInternal : InternalMessage(0), TeachingStopResponse.Builder {
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    override fun copyInternal(): TeachingStopResponseInternal = copyInternal {}

    /**
     * success is stored through this delegate, whose lambda yields false, the protobuf default for
     * a bool.
     */
    internal val __successDelegate: MsgFieldDelegate<Boolean> = MsgFieldDelegate(null) { false }

    override var success: Boolean by __successDelegate

    /**
     * Lazy, so the size is computed on first read and then kept; setting success after that read
     * does not change _size.
     */
    override val _size: Int by lazy { computeSize() }

    public object MARSHALLER : GrpcMarshaller<TeachingStopResponse> {
        override fun encode(value: TeachingStopResponse, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoder(buffer)
            val message = value.asInternal()

            try {
                // Any IOException from writing is rethrown as ProtobufEncodingException with the
                // original as its cause, so flush runs only after a successful write and just
                // before the buffer is returned as the Source.
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }

            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): TeachingStopResponse {
            // use closes the decoder on every exit, including the exception path below.
            WireDecoder(source).use { decoder ->
                val message = TeachingStopResponseInternal()

                try {
                    TeachingStopResponseInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // When the parse error carries no message, a fixed text takes its place.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                message.checkRequiredFields()
                return message
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Required fields are checked on this before the identity shortcut, so even x.equals(x)
        // runs the check.
        this.checkRequiredFields()

        if (this === other) return true

        // Comparing runtime classes rejects subclass instances even when success matches, which
        // keeps equals symmetric.
        if (other !is TeachingStopResponseInternal || other::class.java != this::class.java) return false

        other.checkRequiredFields()

        if (success != other.success) return false
        return true
    }

    override fun hashCode(): Int {
        this.checkRequiredFields()
        // Hashes only success, matching equals, which compares only success; unknown fields affect
        // neither.
        return success.hashCode()
    }

    override fun toString(): String = asString()

    public fun asString(trailingOffset: Int = 0): String {
        this.checkRequiredFields()

        // Field lines sit four spaces deeper than the closing paren; with trailingOffset 0 and
        // success false the result is TeachingStopResponse( then a line of four spaces and
        // success=false, then ) at column zero.
        val thisOffset = trailingOffset + 4

        val trailingPadding = " ".repeat(trailingOffset)
        val thisPadding = " ".repeat(thisOffset)

        return buildString {
            append("TeachingStopResponse").append("(\n")
            append(thisPadding).append("success").append('=').append(success).append(',').append('\n')
            append(trailingPadding).append(')')
        }
    }

    public fun copyInternal(body: TeachingStopResponseInternal.() -> Unit): TeachingStopResponseInternal {
        val copy = TeachingStopResponseInternal()

        copy.success = this.success
        // body runs after success is copied, so any value it sets overrides the copied one;
        // unknown fields are copied into the new buffer afterwards.
        copy.body()

        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    public companion object {
        /**
         * Built on first access, then the same instance is returned to every reader.
         */
        public val DEFAULT: TeachingStopResponse by lazy { TeachingStopResponseInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.TeachingStopResponse"
    }
}

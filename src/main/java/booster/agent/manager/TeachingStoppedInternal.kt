/*
 * Keeps the one string field, reason, of the TeachingStopped message in a mutable object and
 * converts it to and from protobuf wire bytes through the nested MARSHALLER. Encoding turns any
 * TeachingStopped into this type with asInternal and writes it into a new Buffer. Decoding fills a
 * fresh instance from a WireDecoder and checks required fields before returning it. Equality,
 * hashing and text form use only reason, while copies also take the unknown-field bytes.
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

public class TeachingStoppedInternal : InternalMessage(0), TeachingStopped.Builder {
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    override fun copyInternal(): TeachingStoppedInternal = copyInternal {}

    /**
     * reason is stored through this delegate, whose lambda yields an empty string, the protobuf
     * default for a string.
     */
    internal val __reasonDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

    override var reason: String by __reasonDelegate

    /**
     * Lazy, so the size is fixed at first read; later changes to reason do not update _size.
     */
    override val _size: Int by lazy { computeSize() }

    public object MARSHALLER : GrpcMarshaller<TeachingStopped> {
        override fun encode(value: TeachingStopped, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val encoder = WireEncoder(buffer)
            val message = value.asInternal()

            try {
                // An IOException from writing becomes ProtobufEncodingException with the cause
                // kept, and flush is reached only when writing succeeded.
                message.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }

            encoder.flush()
            return buffer
        }

        override fun decode(source: Source, config: GrpcMarshallerConfig): TeachingStopped {
            WireDecoder(source).use { decoder ->
                val message = TeachingStoppedInternal()

                try {
                    // Parse errors are rethrown as ProtobufDecodingException, and the decoder is
                    // closed by use on every exit.
                    TeachingStoppedInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }

                // Runs only after a clean decode, before the message reaches the caller.
                message.checkRequiredFields()
                return message
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()

        if (this === other) return true

        // The runtime class check rejects subclasses even when reason matches.
        if (other !is TeachingStoppedInternal || other::class.java != this::class.java) return false

        other.checkRequiredFields()

        // Strings are compared by value, so two instances with equal reason text are equal.
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        this.checkRequiredFields()
        // Uses only reason, in step with equals.
        return reason.hashCode()
    }

    override fun toString(): String = asString()

    public fun asString(trailingOffset: Int = 0): String {
        this.checkRequiredFields()

        val thisOffset = trailingOffset + 4

        val trailingPadding = " ".repeat(trailingOffset)
        val thisPadding = " ".repeat(thisOffset)

        return buildString {
            append("TeachingStopped").append("(\n")
            // reason is appended as is, without quotes or escaping; with trailingOffset 2 this
            // line is indented six spaces and the closing paren two.
            append(thisPadding).append("reason").append('=').append(reason).append(',').append('\n')
            append(trailingPadding).append(')')
        }
    }

    public fun copyInternal(body: TeachingStoppedInternal.() -> Unit): TeachingStoppedInternal {
        val copy = TeachingStoppedInternal()

        copy.reason = this.reason
        // body runs after reason is copied, so a reason it sets overrides the copied one; unknown
        // fields follow into the copy.
        copy.body()

        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    public companion object {
        /**
         * Created on first access and shared after that.
         */
        public val DEFAULT: TeachingStopped by lazy { TeachingStoppedInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.TeachingStopped"
    }
}

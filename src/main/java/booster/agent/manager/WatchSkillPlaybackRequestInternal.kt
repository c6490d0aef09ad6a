/*
 * Represents a request message with no declared fields and converts it to and from protobuf wire
 * bytes for gRPC. MARSHALLER.encode writes a message into a fresh Buffer through a JVM wire
 * encoder. MARSHALLER.decode fills a new empty instance from the source and checks it before
 * returning it. Equality, hashing and the text form depend only on the class, so any two instances
 * compare equal. Unknown-field bytes are carried forward only by copyInternal.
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
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class WatchSkillPlaybackRequestInternal : InternalMessage(0), WatchSkillPlaybackRequest.Builder {
    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    @InternalRpcApi
    override val _size: Int by lazy {
        computeSize()
    }

    @InternalRpcApi
    public override val _unknownFields: Buffer = Buffer()

    public companion object {
        // Created on first access and then shared by every caller.
        public val DEFAULT: WatchSkillPlaybackRequest by lazy {
            WatchSkillPlaybackRequestInternal()
        }
    }

    override fun toString(): String {
        return asString()
    }

    public fun copyInternal(body: WatchSkillPlaybackRequestInternal.() -> Unit): WatchSkillPlaybackRequestInternal {
        val copy = WatchSkillPlaybackRequestInternal()
        copy.body()
        // Runs after body, so unknown-field bytes go after anything the block itself wrote into
        // the copy's buffer.
        this@WatchSkillPlaybackRequestInternal._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false
        other as WatchSkillPlaybackRequestInternal
        // Both operands go through checkRequiredFields before equality is decided.
        other.checkRequiredFields()

        // With no fields to compare, any two instances of this exact class are equal, whatever
        // their unknown-field bytes hold.
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // Consistent with equals: every instance of this class produces the same hash.
        return this::class.hashCode()
    }

    override fun copyInternal(): WatchSkillPlaybackRequestInternal = copyInternal { }

    @InternalRpcApi
    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentation = " ".repeat(indent)
        val innerIndentation = " ".repeat(indent + 4)
        // With no fields the output is the type name, a newline, then the closing parenthesis
        // after indent spaces; for indent 2 this is "WatchSkillPlaybackRequest(" then a newline,
        // two spaces and ")".
        return buildString {
            appendLine("WatchSkillPlaybackRequest(")
            append(indentation)
            append(")")
        }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.WatchSkillPlaybackRequest"
    }

    public object MARSHALLER : GrpcMarshaller<WatchSkillPlaybackRequest> {
        public override fun encode(value: WatchSkillPlaybackRequest, config: GrpcMarshallerConfig): Source? {
            val result = Buffer()
            val encoder = WireEncoderJvm(result)
            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                // An IOException during encoding is printed and becomes a null result rather than
                // reaching the caller.
                e.printStackTrace()
                return null
            }
            // Reached only when encoding succeeded, so any pending bytes land in result before it
            // is returned.
            encoder.flush()
            return result
        }

        /**
         * use closes the decoder whether decoding returns or throws.
         */
        public override fun decode(source: Source, config: GrpcMarshallerConfig): WatchSkillPlaybackRequest = WireDecoderJvm(source).use { decoder ->
            val result = WatchSkillPlaybackRequestInternal()
            try {
                WatchSkillPlaybackRequestInternal.Companion.decodeWith(result, decoder, null)
            } catch (e: InvalidProtocolBufferException) {
                // Keeps the original exception as the cause and uses a fixed text when it has no
                // message.
                throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
            }
            // Runs after decoding, so the returned message has passed the same check that equals
            // and hashCode apply.
            result.checkRequiredFields()
            result
        }
    }
}

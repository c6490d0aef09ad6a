/*
 * Implements the GetShortcutListInnerRequest message for a kotlinx-rpc gRPC transport. The message
 * declares no fields, so its only state is the unknown-field bytes. MARSHALLER moves instances to
 * and from byte streams: encode converts the value to its internal form and writes it into a fresh
 * Buffer, while decode reads into a new instance and then checks required fields. Equality,
 * hashing and printing also call checkRequiredFields first, and any two instances of this class
 * compare equal.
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
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/**
 * A message containing parameters for getting a list of shortcuts from the Booster Agent.
 * Generated protobuf message implementation.
 *
 * @see [booster.agent.manager.GetShortcutListInnerRequest]
 */
public class GetShortcutListInnerRequestInternal : InternalMessage(0), GetShortcutListInnerRequest.Builder {
    /**
     * computeSize runs on first access and its result is then reused.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Holds the bytes of fields this message does not declare; copyInternal carries them into each
     * copy.
     */
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        // Compares exact runtime classes, so another implementation of GetShortcutListInnerRequest
        // is never equal to this one.
        if (GetShortcutListInnerRequestInternal::class.java != other?.javaClass) return false

        (other as GetShortcutListInnerRequestInternal).checkRequiredFields()

        // With no declared fields, any two instances are equal; unknown fields are not compared.
        return true
    }

    override fun hashCode(): Int {
        checkRequiredFields()
        // Every instance hashes the same, which matches equals treating all instances as equal.
        return GetShortcutListInnerRequestInternal::class.hashCode()
    }

    /** @suppress */
    override fun toString(): String = asString()

    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        // Indentation for fields; this message has none to print.
        val nextIndentString = " ".repeat(indent + 4)
        // For indent 2 this yields "GetShortcutListInnerRequest(\n  )", with the closing
        // parenthesis on its own line after indent spaces.
        return "GetShortcutListInnerRequest(\n" + indentString + ")"
    }

    public fun copyInternal(body: GetShortcutListInnerRequestInternal.() -> Unit): GetShortcutListInnerRequestInternal {
        val copy = GetShortcutListInnerRequestInternal()
        // body runs before unknown fields are copied, so this message's unknown bytes follow
        // anything that body put there.
        copy.body()
        this._unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    override fun copyInternal(): GetShortcutListInnerRequestInternal = copyInternal { }

    public companion object {
        /**
         * A shared default instance, created on first access.
         */
        public val DEFAULT: GetShortcutListInnerRequest by lazy { GetShortcutListInnerRequestInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.GetShortcutListInnerRequest"
    }

    public object MARSHALLER : GrpcMarshaller<GetShortcutListInnerRequest> {
        /**
         * Serlialize a protobuf [GetShortcutListInnerRequest] to the grpc transport.
         *
         * @param value The protobuf message.
         *
         * @return The serialized message as a [kotlinx.io.Buffer].
         */
        override fun encode(value: GetShortcutListInnerRequest, config: GrpcMarshallerConfig): Source {
            val buffer = Buffer()
            val wireEncoder = WireEncoderJvm(buffer)
            val internal = value.asInternal()
            try {
                // Any IOException from writing is rethrown as IllegalStateException, so callers of
                // encode need not handle checked exceptions.
                internal.encodeWith(wireEncoder, null)
            } catch (e: IOException) {
                throw IllegalStateException(e)
            }
            // Flushes before returning so that bytes still pending in the encoder reach buffer.
            wireEncoder.flush()
            return buffer
        }

        /**
         * Deserialize a protobuf [GetShortcutListInnerRequest] from the grpc transport.
         *
         * @param source The message as a [Source].
         *
         * @return The protobuf message.
         */
        override fun decode(source: Source, config: GrpcMarshallerConfig): GetShortcutListInnerRequest {
            val wireDecoder = WireDecoderJvm(source)
            // use closes the decoder after the block, whether decoding succeeds or throws.
            return wireDecoder.use { decoder ->
                GetShortcutListInnerRequestInternal().also { message ->
                    try {
                        GetShortcutListInnerRequestInternal.decodeWith(message, decoder, null)
                    } catch (e: InvalidProtocolBufferException) {
                        // Falls back to a fixed text when the parse error carries no message.
                        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                    }
                    // Runs only after a successful decode, so an incomplete message fails here and
                    // is not returned.
                    message.checkRequiredFields()
                }
            }
        }
    }
}

/*
 * Implements FileDownloadReadRequest as one mutable message class that also serves as its Builder,
 * along with text rendering, copying, equality and gRPC wire encoding. Each field is stored
 * through a MsgFieldDelegate set up with a zero-like default, and bytes from unrecognized fields
 * are kept in _unknownFields. MARSHALLER is the way into and out of the wire format: decode fills
 * a fresh instance through decodeWith and then runs checkRequiredFields, while encode converts any
 * FileDownloadReadRequest with asInternal and writes it into a new Buffer.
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

public class FileDownloadReadRequestInternal : InternalMessage(0), FileDownloadReadRequest.Builder {
    public companion object {
        /**
         * A single shared instance, created on first access and returned on every later call.
         */
        public val DEFAULT: FileDownloadReadRequest by kotlin.lazy {
            FileDownloadReadRequestInternal()
        }
    }

    internal var _unknownFieldsEncoder: WireEncoder? = null
    /**
     * Computed by computeSize on first read and then cached for the lifetime of the object.
     */
    public override val _size: kotlin.Int by kotlin.lazy {
        this.computeSize()
    }
    public override val _unknownFields: Buffer = Buffer()
    internal val __fullFileHashValueDelegate = MsgFieldDelegate(null, { "" })
    internal val __offsetDelegate = MsgFieldDelegate(null, { 0uL })
    internal val __dataLengthDelegate = MsgFieldDelegate(null, { 0u })
    override var fullFileHashValue: kotlin.String by __fullFileHashValueDelegate
    override var offset: kotlin.ULong by __offsetDelegate
    override var dataLength: kotlin.UInt by __dataLengthDelegate

    /**
     * The indent applies to the closing parenthesis, and each field line gets four more spaces;
     * with indent 2, for example, the field lines start with 6 spaces and the closing line with 2.
     */
    public fun asString(indent: kotlin.Int = 0): kotlin.String {
        this.checkRequiredFields()
        val indentString: kotlin.String = " ".repeat(indent)
        val nestedIndentString: kotlin.String = " ".repeat(indent + 4)
        return buildString {
            appendLine("FileDownloadReadRequest(")
            appendLine("${nestedIndentString}fullFileHashValue=${this@FileDownloadReadRequestInternal.fullFileHashValue},")
            appendLine("${nestedIndentString}offset=${this@FileDownloadReadRequestInternal.offset},")
            appendLine("${nestedIndentString}dataLength=${this@FileDownloadReadRequestInternal.dataLength},")
            append("$indentString)")
        }
    }

    /**
     * The three known fields are copied first so that body can override them, and the
     * unknown-field bytes are copied after body runs. Buffer.copyTo leaves this message's own
     * buffer unchanged.
     */
    public fun copyInternal(body: FileDownloadReadRequestInternal.() -> kotlin.Unit): FileDownloadReadRequestInternal {
        val copy: FileDownloadReadRequestInternal = FileDownloadReadRequestInternal()
        copy.fullFileHashValue = fullFileHashValue
        copy.offset = offset
        copy.dataLength = dataLength
        copy.body()
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    public override fun copyInternal(): FileDownloadReadRequestInternal {
        return copyInternal { }
    }

    public override operator fun equals(other: kotlin.Any?): kotlin.Boolean {
        this.checkRequiredFields()
        if (this === other) {
            return true
        }
        // The check requires exactly the same class rather than a subtype, so an instance of a
        // subclass never compares equal to this one.
        if (other == null || other::class != FileDownloadReadRequestInternal::class) {
            return false
        }
        other as FileDownloadReadRequestInternal
        other.checkRequiredFields()
        // Only the three known fields are compared, so two messages that differ only in their
        // unknown fields are still equal.
        if (this.fullFileHashValue != other.fullFileHashValue) {
            return false
        }
        if (this.offset != other.offset) {
            return false
        }
        if (this.dataLength != other.dataLength) {
            return false
        }
        return true
    }

    public override fun hashCode(): kotlin.Int {
        this.checkRequiredFields()
        // Each step multiplies the running value by 31 and adds the next field's hash; for field
        // hashes 1, 2 and 3 this gives (1*31+2)*31+3 = 1026. Overflow wraps around silently in Int
        // arithmetic.
        var _hashCode: kotlin.Int = fullFileHashValue.hashCode()
        _hashCode = (_hashCode * 31) + offset.hashCode()
        _hashCode = (_hashCode * 31) + dataLength.hashCode()
        return _hashCode
    }

    public override fun toString(): kotlin.String = this.asString()
    public object DESCRIPTOR {
        public val fullName: kotlin.String = "booster.agent.manager.FileDownloadReadRequest"
    }

    public object MARSHALLER : GrpcMarshaller<FileDownloadReadRequest> {
        public override fun decode(source: Source, config: GrpcMarshallerConfig): FileDownloadReadRequest {
            val decoder: WireDecoderJvm = WireDecoderJvm(source)
            // The use block closes the decoder whether decoding succeeds or throws.
            return decoder.use {
                val result: FileDownloadReadRequestInternal = FileDownloadReadRequestInternal()
                try {
                    FileDownloadReadRequestInternal.decodeWith(result, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // When the protobuf exception has no message, a fixed fallback text is used so
                    // the new exception always carries one.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                result.checkRequiredFields()
                result
            }
        }

        public override fun encode(value: FileDownloadReadRequest, config: GrpcMarshallerConfig): Source {
            val buffer: Buffer = Buffer()
            val encoder: WireEncoderJvm = WireEncoderJvm(buffer)
            val internal: FileDownloadReadRequestInternal = value.asInternal()
            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            // The flush comes before the buffer is returned, so every byte written by the encoder
            // is in the Source the caller reads.
            encoder.flush()
            return buffer
        }
    }
}

/*
 * Holds one mutable upload-status request with four fields and gives it value equality, hashing,
 * indented text output, copying and a gRPC marshaller. Each field is stored in a MsgFieldDelegate
 * that supplies a default until the field is set. MARSHALLER.decode fills a fresh instance from a
 * Source through WireDecoderJvm and then checks required fields. MARSHALLER.encode writes a
 * message into a new Buffer through WireEncoderJvm. The text output, equality and hashing all
 * check required fields before they read any field.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.CryptographicAlgorithm
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlin.io.use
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

public class FileUploadStatusRequestInternal :
    InternalMessage(0),
    FileUploadStatusRequest.Builder {

    /**
     * Puts each field on its own line, indented by indent + 4, with the closing parenthesis at
     * indent. For example, indent 2 gives six spaces before each field and two before ")". Every
     * field line, the last one included, ends with a comma.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()

        val indentString = " ".repeat(indent)
        val innerIndentString = " ".repeat(indent + 4)

        return buildString {
            append("FileUploadStatusRequest(\n")

            append(innerIndentString + "filename=" + filename + ",")

            appendLine()

            append(innerIndentString + "totalSize=" + totalSize + ",")

            appendLine()

            append(innerIndentString + "hashAlgorithm=" + hashAlgorithm + ",")

            appendLine()

            append(innerIndentString + "fullFileHashValue=" + fullFileHashValue + ",")

            append("\n" + indentString + ")")
        }
    }

    /**
     * Makes a plain copy by passing an empty body to the overload below.
     */
    override fun copyInternal(): FileUploadStatusRequestInternal = copyInternal { }

    /**
     * The four fields are copied before body runs, so any value that body assigns replaces the
     * copied one. Unknown fields are appended after body runs.
     */
    fun copyInternal(body: FileUploadStatusRequestInternal.() -> Unit): FileUploadStatusRequestInternal {
        val new = FileUploadStatusRequestInternal()

        new.filename = filename
        new.totalSize = totalSize
        new.hashAlgorithm = hashAlgorithm
        new.fullFileHashValue = fullFileHashValue

        new.body()
        _unknownFields.copyTo(new._unknownFields)

        return new
    }

    /**
     * Only the four declared fields are compared. Two messages that differ only in their
     * unknown-field bytes count as equal.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()

        if (this === other) return true
        
        if (other == null || this::class != other::class) return false
        other as FileUploadStatusRequestInternal
        other.checkRequiredFields()

        if (filename != other.filename) return false
        if (totalSize != other.totalSize) return false
        if (hashAlgorithm != other.hashAlgorithm) return false
        if (fullFileHashValue != other.fullFileHashValue) return false
        
        return true
    }

    /**
     * Mixes the same four fields as equals, with a multiplier of 31, so equal messages give equal
     * hashes.
     */
    override fun hashCode(): Int {
        checkRequiredFields()

        var result = filename.hashCode()

        result = 31 * result + totalSize.hashCode()
        result = 31 * result + hashAlgorithm.hashCode()
        result = 31 * result + fullFileHashValue.hashCode()
        
        return result
    }

    override fun toString(): String = asString()

    /**
     * Worked out on the first read and then kept, so a field changed after that read does not
     * change this value.
     */
    override val _size: Int by lazy { computeSize() }

    /**
     * Keeps the bytes of fields that this message does not declare, so copies can carry them
     * along.
     */
    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Until a value is set, the lambda supplies the empty-string default.
     */
    internal val __filenameDelegate = MsgFieldDelegate(null) { "" }

    override var filename: String by __filenameDelegate

    internal val __totalSizeDelegate = MsgFieldDelegate(null) { 0UL }

    override var totalSize: ULong by __totalSizeDelegate

    /**
     * Until a value is set, the lambda supplies ALGORITHM_UNKNOWN.
     */
    internal val __hashAlgorithmDelegate = MsgFieldDelegate<CryptographicAlgorithm>(null) { CryptographicAlgorithm.ALGORITHM_UNKNOWN }

    override var hashAlgorithm: CryptographicAlgorithm by __hashAlgorithmDelegate

    internal val __fullFileHashValueDelegate = MsgFieldDelegate(null) { "" }

    override var fullFileHashValue: String by __fullFileHashValueDelegate

    companion object {

        /**
         * One shared instance with every field at its default, built on first use.
         */
        val DEFAULT: FileUploadStatusRequest by lazy {
            FileUploadStatusRequestInternal()
        }
    }

    object DESCRIPTOR {
        val fullName: String = "booster.agent.manager.FileUploadStatusRequest"
    }

    object MARSHALLER :
        GrpcMarshaller<FileUploadStatusRequest> {

        override fun decode(
            source: Source,
            config: GrpcMarshallerConfig,
        ): FileUploadStatusRequest {
            // The use block closes the decoder even when decoding throws.
            return WireDecoderJvm(source).use { decoder ->
                val message = FileUploadStatusRequestInternal()
                try {
                    FileUploadStatusRequestInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Turns the protobuf parse error into the RPC library's decoding exception,
                    // with a fallback text when the cause has no message.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                message.checkRequiredFields()
                message
            }
        }

        override fun encode(
            value: FileUploadStatusRequest,
            config: GrpcMarshallerConfig
        ): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)

            try {
                value.asInternal().encodeWith(encoder, null)
            } catch (e: IOException) {
                throw e
            }

            // Must run before the buffer is returned, or bytes still held by the encoder would be
            // missing.
            encoder.flush()

            return buffer
        }
    }
}

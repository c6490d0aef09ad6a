/*
 * Holds one FileUploadWriteRequest message as four mutable fields plus a buffer of unknown field
 * bytes, and converts it to and from protobuf wire bytes for gRPC. MARSHALLER decodes a Source
 * into a fresh instance and checks its required fields before returning it; encoding writes into a
 * new Buffer. Text output, equality and hashing each call checkRequiredFields before reading any
 * field, and copies carry the unknown field bytes along.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.io.bytestring.ByteString
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import kotlinx.rpc.protobuf.internal.protoToString

class FileUploadWriteRequestInternal : InternalMessage(0), FileUploadWriteRequest.Builder {
    /**
     * Computed by computeSize on first read and then cached, so field changes made after that read
     * do not update it.
     */
    override val _size: Int by lazy { computeSize() }

    override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Writes one field per line: with indent 2, the fields start at 6 spaces and the closing
     * parenthesis at 2 spaces. chunkData is printed through protoToString, not its own toString.
     */
    fun asString(indent: Int = 0): String {
        checkRequiredFields()
        val indentString = " ".repeat(indent)
        val fieldIndentString = " ".repeat(indent + 4)
        return buildString {
            append("FileUploadWriteRequest(")
            append("\n")

            append(fieldIndentString)
            append("fullFileHashValue=")
            append(this@FileUploadWriteRequestInternal.fullFileHashValue)
            append(",")
            append("\n")

            append(fieldIndentString)
            append("offset=")
            append(this@FileUploadWriteRequestInternal.offset.toULong().toString(10))
            append(",")
            append("\n")

            append(fieldIndentString)
            append("dataLength=")
            append(this@FileUploadWriteRequestInternal.dataLength.toUInt().toString())
            append(",")
            append("\n")

            append(fieldIndentString)
            append("chunkData=")
            append(this@FileUploadWriteRequestInternal.chunkData.protoToString())
            append(",")
            append("\n")

            append(indentString)
            append(")")
        }
    }

    /**
     * Copies the four fields into a new instance and lets body change that copy. This message's
     * unknown field bytes are added only after body runs, so body cannot remove them.
     */
    fun copyInternal(body: FileUploadWriteRequestInternal.() -> Unit): FileUploadWriteRequestInternal {
        return FileUploadWriteRequestInternal().also {
            it.fullFileHashValue = fullFileHashValue
            it.offset = offset
            it.dataLength = dataLength
            it.chunkData = chunkData
            body(it)
            _unknownFields.copyTo(it._unknownFields)
        }
    }

    override fun copyInternal(): FileUploadWriteRequestInternal {
        return copyInternal { }
    }

    /**
     * Compares only the four declared fields and ignores unknown fields. Both sides must first
     * pass checkRequiredFields.
     */
    override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        if (other !is FileUploadWriteRequestInternal) return false

        other.checkRequiredFields()

        if (this.fullFileHashValue != other.fullFileHashValue) return false
        if (this.offset != other.offset) return false
        if (this.dataLength != other.dataLength) return false
        if (this.chunkData != other.chunkData) return false
        return true
    }

    /**
     * Combines the same four fields as equals with the multiplier 31, so equal messages get equal
     * hashes.
     */
    override fun hashCode(): Int {
        checkRequiredFields()
        var result = this.fullFileHashValue.hashCode()
        result = 31 * result + this.offset.hashCode()
        result = 31 * result + this.dataLength.hashCode()
        result = 31 * result + this.chunkData.hashCode()
        return result
    }

    override fun toString(): String {
        return asString()
    }

    /**
     * Unset fields read as "", 0 or ByteString().
     */
    internal val __fullFileHashValueDelegate = MsgFieldDelegate(null) { "" }

    override var fullFileHashValue: String by __fullFileHashValueDelegate

    internal val __offsetDelegate = MsgFieldDelegate(null) { 0uL }

    override var offset: ULong by __offsetDelegate

    internal val __dataLengthDelegate = MsgFieldDelegate(null) { 0u }

    override var dataLength: UInt by __dataLengthDelegate

    internal val __chunkDataDelegate = MsgFieldDelegate(null) { ByteString() }

    override var chunkData: ByteString by __chunkDataDelegate

    companion object {
        /**
         * One shared instance, created on first access, whose fields all read their defaults.
         */
        val DEFAULT: FileUploadWriteRequest by lazy { FileUploadWriteRequestInternal() }
    }

    object DESCRIPTOR {
        val fullName: String get() = "booster.agent.manager.FileUploadWriteRequest"
    }

    object MARSHALLER : GrpcMarshaller<FileUploadWriteRequest> {
        override fun decode(
            source: Source,
            config: GrpcMarshallerConfig?,
        ): FileUploadWriteRequest {
            // use closes the decoder whether decoding succeeds or throws.
            return WireDecoderJvm(source).use { decoder ->
                FileUploadWriteRequestInternal().apply {
                    try {
                        FileUploadWriteRequestInternal.decodeWith(this, decoder, null)
                    } catch (cause: InvalidProtocolBufferException) {
                        // A protobuf-java parse error is rethrown as the library's decoding
                        // exception. The original stays as the cause, and a fixed message is used
                        // when it has none.
                        throw ProtobufDecodingException(cause.message ?: "Failed to decode protobuf message.", cause)
                    }

                    // Runs only after all bytes are read, so a message that lacks a required field
                    // is rejected, not returned.
                    checkRequiredFields()
                }
            }
        }

        override fun encode(
            value: FileUploadWriteRequest,
            config: GrpcMarshallerConfig?,
        ): Source {
            val result = Buffer()
            val encoder = WireEncoderJvm(result)
            // Converts the public interface value to this class so that encodeWith can be called
            // on it.
            val internal = value.asInternal()

            try {
                internal.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }

            // Pushes any bytes the encoder still holds into result before result is returned.
            encoder.flush()
            return result
        }
    }
}

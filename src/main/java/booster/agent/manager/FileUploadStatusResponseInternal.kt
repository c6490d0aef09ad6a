/*
 * Holds one FileUploadStatusResponse as a single mutable object that serves as both the read-only
 * interface and its Builder, and stores each of the three fields through a MsgFieldDelegate.
 * MARSHALLER is the gRPC entry point. Its encode turns any FileUploadStatusResponse into this
 * internal form and writes it to a Buffer, and its decode fills a fresh instance from a Source and
 * then runs checkRequiredFields. equals, hashCode and asString also run checkRequiredFields first
 * and look only at the three fields, while copyInternal also carries over the unknown-field bytes.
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

public class FileUploadStatusResponseInternal :
    InternalMessage(0),
    FileUploadStatusResponse,
    FileUploadStatusResponse.Builder {
    /**
     * Lazy, so computeSize runs only on the first read and the result is kept for the life of the
     * object.
     */
    public override val _size: Int by lazy { computeSize() }

    /**
     * Raw bytes of fields this type does not define; copyInternal copies them into each copy, but
     * equals and hashCode ignore them.
     */
    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * The delegate behind fileUploadStatus; maxChunkSize and currentOffset use the same pattern
     * with 0u and 0uL.
     */
    internal val __fileUploadStatusDelegate: MsgFieldDelegate<FileUploadStatus> =
        MsgFieldDelegate(null) { FileUploadStatus.UNKNOWN }

    internal val __maxChunkSizeDelegate: MsgFieldDelegate<UInt> =
        MsgFieldDelegate(null) { 0u }

    internal val __currentOffsetDelegate: MsgFieldDelegate<ULong> =
        MsgFieldDelegate(null) { 0uL }

    public override var fileUploadStatus: FileUploadStatus by __fileUploadStatusDelegate

    public override var maxChunkSize: UInt by __maxChunkSizeDelegate

    public override var currentOffset: ULong by __currentOffsetDelegate

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun equals(other: Any?): Boolean {
        checkRequiredFields()
        if (this === other) return true
        if (other == null || other !is FileUploadStatusResponseInternal) return false
        other.checkRequiredFields()
        return fileUploadStatus == other.fileUploadStatus &&
            maxChunkSize == other.maxChunkSize &&
            currentOffset == other.currentOffset
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun hashCode(): Int {
        checkRequiredFields()
        // Combines the three field hashes as (h1 * 31 + h2) * 31 + h3 with Int wraparound; hashes
        // 1, 2 and 3 give 1026.
        var result = fileUploadStatus.hashCode()
        result = result * 31 + maxChunkSize.hashCode()
        result = result * 31 + currentOffset.hashCode()
        return result
    }

    public fun copyInternal(body: FileUploadStatusResponseInternal.() -> Unit):
        FileUploadStatusResponseInternal {
        val copy = FileUploadStatusResponseInternal()
        copy.fileUploadStatus = fileUploadStatus
        copy.maxChunkSize = maxChunkSize
        copy.currentOffset = currentOffset
        // body runs after the field copy, so it can override any copied value; the unknown fields
        // are copied in after it.
        copy.body()
        _unknownFields.copyTo(copy._unknownFields)
        return copy
    }

    public override fun copyInternal(): FileUploadStatusResponseInternal = copyInternal {}

    public override fun toString(): String = asString()

    public fun asString(indent: Int = 0): String {
        checkRequiredFields()
        // With indent 4, each field line starts with 8 spaces and the closing parenthesis with 4.
        val indentString = " ".repeat(indent)
        val innerIndentString = " ".repeat(indent + 4)

        return buildString {
            append("FileUploadStatusResponse(\n")
            append(innerIndentString + "fileUploadStatus=" + fileUploadStatus + ",")
            append('\n')
            append(innerIndentString + "maxChunkSize=" + maxChunkSize + ",")
            append('\n')
            append(innerIndentString + "currentOffset=" + currentOffset + ",")
            append('\n')
            append(indentString + ")")
        }
    }

    public companion object {
        /**
         * Built once, on first access, and shared by every later read.
         */
        public val DEFAULT: FileUploadStatusResponse by lazy { FileUploadStatusResponseInternal() }
    }

    public object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.FileUploadStatusResponse"
    }

    public object MARSHALLER : GrpcMarshaller<FileUploadStatusResponse> {
        public override fun encode(value: FileUploadStatusResponse, config: GrpcMarshallerConfig?): Source {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val internalMsg = value.asInternal()
            try {
                internalMsg.encodeWith(encoder, null)
            } catch (e: IOException) {
                throw ProtobufEncodingException("Failed to encode protobuf message.", e)
            }
            // Flushed after encoding so that the returned buffer holds the whole message.
            encoder.flush()
            return buffer
        }

        public override fun decode(source: Source, config: GrpcMarshallerConfig?): FileUploadStatusResponse {
            // use closes the decoder on every exit, including when a decoding error is rethrown.
            WireDecoderJvm(source).use { decoder ->
                val msg = FileUploadStatusResponseInternal()
                try {
                    FileUploadStatusResponseInternal.decodeWith(msg, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    // Falls back to a fixed text when the original exception carries no message.
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                // Decoded messages pass the same required-field check as equals and hashCode
                // before being returned.
                msg.checkRequiredFields()
                return msg
            }
        }
    }
}

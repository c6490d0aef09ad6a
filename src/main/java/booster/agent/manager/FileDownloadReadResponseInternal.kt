/*
 * Holds one protobuf message made of a byte chunk and an unsigned 64-bit offset, and converts it
 * to and from the gRPC wire format. MARSHALLER.encode turns a public FileDownloadReadResponse into
 * its internal form and writes it through a JVM wire encoder into a buffer. MARSHALLER.decode
 * fills a fresh instance from a source and checks required fields before returning it. Both fields
 * sit behind MsgFieldDelegate, which supplies a default while a field is unset. equals, hashCode
 * and asString call checkRequiredFields first and use only the two fields, so unknown fields never
 * affect them, although copyInternal carries them over.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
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

public class FileDownloadReadResponseInternal public constructor() : InternalMessage(0), FileDownloadReadResponse.Builder {
    object DESCRIPTOR {
        public val fullName: String = "booster.agent.manager.FileDownloadReadResponse"
    }

    public object MARSHALLER : GrpcMarshaller<FileDownloadReadResponse> {
        public override fun encode(value: FileDownloadReadResponse, config: GrpcMarshallerConfig): Source? {
            val buffer = Buffer()
            val encoder = WireEncoderJvm(buffer)
            val message = value.asInternal()
            // An IOException while encoding is reported and yields null. The flush that follows pushes any
            // bytes still held by the encoder into the buffer, so the returned Source is complete.
            try {
                message.encodeWith(encoder, null)
            } catch (e: java.io.IOException) {
                kotlinx.rpc.internal.utils.handleException(e)
                return null
            }
            encoder.flush()
            return buffer
        }
        /**
         * decoder.use closes the decoder whether decoding succeeds or throws. Parse errors are
         * rethrown as ProtobufDecodingException and keep the original as their cause. The
         * required-field check runs only after every field has been read.
         */
        public override fun decode(source: Source, config: GrpcMarshallerConfig): FileDownloadReadResponse {
            val decoder = WireDecoderJvm(source)
            return decoder.use {
                val message = FileDownloadReadResponseInternal()
                try {
                    FileDownloadReadResponseInternal.decodeWith(message, decoder, null)
                } catch (e: InvalidProtocolBufferException) {
                    throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
                }
                message.checkRequiredFields()
                message
            }
        }
    }

    /**
     * Computed on first access and then cached, so it reflects the field values at that moment.
     */
    public override val _size: Int by lazy { computeSize() }
    /**
     * Holds the raw bytes of fields this message does not recognise, so they can be passed on.
     */
    public override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()
    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * An unset chunkData reads as ByteString().
     */
    internal val __chunkDataDelegate: MsgFieldDelegate<ByteString> = MsgFieldDelegate(null) { ByteString() }
    public override var chunkData: ByteString by __chunkDataDelegate

    /**
     * An unset currentOffset reads as 0UL.
     */
    internal val __currentOffsetDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0UL }
    public override var currentOffset: ULong by __currentOffsetDelegate

    public override fun equals(other: Any?): Boolean {
        this.checkRequiredFields()
        if (this === other) return true
        if (other == null) return false
        // Requires the exact same class, so an instance of a subclass is never equal to this one.
        if (FileDownloadReadResponseInternal::class.java != other::class.java) return false
        other as FileDownloadReadResponseInternal
        other.checkRequiredFields()
        if (this.chunkData != other.chunkData) return false
        if (this.currentOffset != other.currentOffset) return false
        return true
    }
    public override fun hashCode(): Int {
        this.checkRequiredFields()
        // Mixes the same two fields that equals compares, in the same order, so equal messages get
        // equal hashes.
        var result = chunkData.hashCode()
        result = 31 * result + (currentOffset.hashCode())
        return result
    }
    /**
     * With indent 2, each field line starts with 6 spaces and the closing parenthesis with 2. The
     * first line is not indented, so a caller can place it after its own text.
     */
    public fun asString(indent: Int = 0): String {
        this.checkRequiredFields()
        val indentString = " ".repeat(indent)
        val elementIndentString = " ".repeat(indent + 4)
        return buildString {
            append("FileDownloadReadResponse").append('(').append('\n')
            append(elementIndentString).append("chunkData=").append(chunkData.protoToString()).append(',').append('\n')
            // ULong.toString(10) prints the unsigned decimal value, so offsets above
            // Long.MAX_VALUE do not show as negative.
            append(elementIndentString).append("currentOffset=").append(currentOffset.toString(10)).append(',').append('\n')
            append(indentString).append(')')
        }
    }

    public override fun toString(): String = asString()

    /**
     * The field values are copied first, so body sees them and can override them on the copy
     * without touching this message. The unknown-field bytes are appended to the copy's buffer
     * afterwards.
     */
    public fun copyInternal(body: FileDownloadReadResponseInternal.() -> Unit): FileDownloadReadResponseInternal {
        val message = FileDownloadReadResponseInternal()
        message.chunkData = chunkData
        message.currentOffset = currentOffset
        body(message)
        this._unknownFields.copyTo(message._unknownFields)
        return message
    }

    public override fun copyInternal(): FileDownloadReadResponseInternal = copyInternal { }

    public companion object {
        /**
         * Built once on first use with every field unset, so its reads return the delegate
         * defaults.
         */
        public val DEFAULT: FileDownloadReadResponse by lazy { FileDownloadReadResponseInternal() }
    }

}

/*
 * Holds the mutable internal form of FileUploadWriteResponse and its gRPC wire marshalling. The
 * single field, currentOffset, is kept in a delegate. equals, hashCode, asString and the copy
 * functions all read it, and each first calls checkRequiredFields. MARSHALLER decodes bytes into a
 * fresh instance. It encodes any FileUploadWriteResponse after converting it with asInternal, and
 * turns codec exceptions into the library's Protobuf exceptions.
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

/**
 * Response to a file upload write, carrying the current offset.
 */
class FileUploadWriteResponseInternal : InternalMessage(0), FileUploadWriteResponse.Builder {
  internal var _unknownFieldsEncoder: WireEncoder? = null
  /**
   * lazy computes this once, on first read, so set fields before anything reads the size.
   */
  override val _size: Int by lazy { computeSize() }
  override val _unknownFields: Buffer = Buffer()

  /**
   * Backs currentOffset; its lambda yields 0uL as the fallback value.
   */
  internal val __currentOffsetDelegate: MsgFieldDelegate<ULong> = MsgFieldDelegate(null) { 0uL }

  /**
   * Current offset of the upload.
   */
  override var currentOffset: ULong by __currentOffsetDelegate

  /**
   * Example: indent 0 with currentOffset 7 gives "FileUploadWriteResponse(", then a line "
   * currentOffset=7,", then ")"; a larger indent shifts every line so the output can nest.
   */
  fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val nextIndentString = " ".repeat(indent + 4)
    return buildString {
      append("FileUploadWriteResponse(\n")
      append("${nextIndentString}currentOffset=${currentOffset},\n")
      append("${indentString})")
    }
  }

  /**
   * Copies currentOffset before running body, so body can override it; the unknown-field bytes are
   * copied after body.
   */
  fun copyInternal(body: (FileUploadWriteResponseInternal).() -> Unit): FileUploadWriteResponseInternal =
      FileUploadWriteResponseInternal().also { outputMsg ->
        outputMsg.currentOffset = currentOffset
        body(outputMsg)
        _unknownFields.copyTo(outputMsg._unknownFields)
      }

  /**
   * Only currentOffset is compared and unknown fields are ignored, which matches hashCode.
   */
  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other !is FileUploadWriteResponseInternal) return false
    other.checkRequiredFields()
    if (currentOffset != other.currentOffset) return false
    return true;
  }

  override fun hashCode(): Int {
    checkRequiredFields()
    val result = currentOffset.hashCode();
    return result;
  }

  override fun toString(): String = asString()

  override fun copyInternal(): FileUploadWriteResponseInternal {
      return copyInternal {}
  }

  public object MARSHALLER : GrpcMarshaller<FileUploadWriteResponse> {
    public override fun decode(`source`: Source, `config`: GrpcMarshallerConfig?):
        FileUploadWriteResponse = WireDecoderJvm(`source`).use { decoder ->
      FileUploadWriteResponseInternal().also { output ->
        try {
          // Format errors from the decoder surface as ProtobufDecodingException with the original
          // as cause; use closes the decoder either way.
          FileUploadWriteResponseInternal.Companion.decodeWith(output, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        output.checkRequiredFields()
      }
    }

    public override fun encode(`value`: FileUploadWriteResponse,
        `config`: GrpcMarshallerConfig?): Source {
      val output = Buffer()
      val encoder = WireEncoderJvm(output)
      val msg = value.asInternal()
      try {
        msg.encodeWith(encoder, null)
      } catch (e: IOException) {
        throw ProtobufEncodingException(e.message ?: "Failed to encode protobuf message.", e)
      }

      // Flush pushes the encoder's pending bytes into output before it is returned as the Source.
      encoder.flush()
      return output
    }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.FileUploadWriteResponse"
  }

  public companion object {
    /**
     * One shared instance, created on first access.
     */
    public val DEFAULT: FileUploadWriteResponse by lazy { FileUploadWriteResponseInternal() }
  }
}

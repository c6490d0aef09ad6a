/*
 * Implements FileUploadCreateRequest as a mutable class that is also its own builder, each field
 * stored in a MsgFieldDelegate with a default. Equality, hashing and the string form all run
 * checkRequiredFields first and then use the five field values. copyInternal clones field values
 * and unknown bytes into a fresh instance. MARSHALLER is the gRPC codec: encode writes the
 * internal form through a WireEncoder into a Buffer, and decode fills a new instance from a
 * WireDecoder and checks required fields before returning it.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.CryptographicAlgorithm

import com.google.protobuf.InvalidProtocolBufferException

import java.io.IOException

import kotlin.ULong
import kotlin.getValue
import kotlin.lazy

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

/** File upload request information */
public class FileUploadCreateRequestInternal : InternalMessage(0), FileUploadCreateRequest.Builder {
  /**
   * Computed once on first read, so field changes made after that are not reflected in the cached
   * size.
   */
  override val _size: Int by lazy { computeSize() }

  /**
   * Holds bytes of fields this message does not know; copyInternal carries them into copies.
   */
  override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Each lambda yields the field's default: empty strings, 0 for totalSize and ALGORITHM_UNKNOWN
   * for the hash algorithm.
   */
  internal val __filenameDelegate = MsgFieldDelegate { "" }
  internal val __totalSizeDelegate = MsgFieldDelegate { 0uL }
  internal val __hashAlgorithmDelegate = MsgFieldDelegate<CryptographicAlgorithm> { CryptographicAlgorithm.ALGORITHM_UNKNOWN }
  internal val __fullFileHashValueDelegate = MsgFieldDelegate { "" }
  internal val __fileExtensionDelegate = MsgFieldDelegate { "" }

  /** Filename */
  override var filename: String by __filenameDelegate
  /** Total size of the file */
  override var totalSize: ULong by __totalSizeDelegate
  /** Hash algorithm used to compute the file hashes */
  override var hashAlgorithm: CryptographicAlgorithm by __hashAlgorithmDelegate
  /** Hash value of the file */
  override var fullFileHashValue: String by __fullFileHashValueDelegate
  /** File extension */
  override var fileExtension: String by __fileExtensionDelegate

  fun asString(indent: Int = 0): String = buildString {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    append("FileUploadCreateRequest(\n")
    append(" ".repeat(indent + 4))
    append("filename=")
    append(filename)
    append(",\n")
    append(" ".repeat(indent + 4))
    append("totalSize=")
    // totalSize is unsigned, so base 10 prints its unsigned value; for example 2^64-1 prints as
    // 18446744073709551615, not -1.
    append(totalSize.toString(radix =10))
    append(",\n")
    append(" ".repeat(indent + 4))
    append("hashAlgorithm=")
    append(hashAlgorithm)
    append(",\n")
    append(" ".repeat(indent + 4))
    append("fullFileHashValue=")
    append(fullFileHashValue)
    append(",\n")
    append(" ".repeat(indent + 4))
    append("fileExtension=")
    append(fileExtension)
    append(",\n")
    // The closing parenthesis sits at the caller's indent while fields use indent + 4, so nested
    // output lines up.
    append(indentString)
    append(')')
  }

  fun copyInternal(block: FileUploadCreateRequestInternal.() -> Unit):
      FileUploadCreateRequestInternal = FileUploadCreateRequestInternal().also {
    it.filename = filename
    it.totalSize = totalSize
    it.hashAlgorithm = hashAlgorithm
    it.fullFileHashValue = fullFileHashValue
    it.fileExtension = fileExtension
    it.block()
    // Unknown-field bytes are appended after block runs, so block cannot see them in the copy; the
    // source buffer is not consumed.
    _unknownFields.copyTo(it._unknownFields)
  }

  override fun copyInternal(): FileUploadCreateRequestInternal = copyInternal {}

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    other ?: return false
    // Exact class match, so an instance of another class is never equal even with equal field
    // values.
    if (this::class != other::class) return false
    other as FileUploadCreateRequestInternal
    other.checkRequiredFields()
    if (filename != other.filename) return false
    if (totalSize != other.totalSize) return false
    if (hashAlgorithm != other.hashAlgorithm) return false
    if (fullFileHashValue != other.fullFileHashValue) return false
    if (fileExtension != other.fileExtension) return false
    return true
  }

  override fun hashCode(): Int {
    checkRequiredFields()
    // Combines fields with the 31 multiplier in the same order equals compares them, keeping
    // hashCode consistent with equals.
    var result = filename.hashCode()
    result = 31 * result + totalSize.hashCode()
    result = 31 * result + hashAlgorithm.hashCode()
    result = 31 * result + fullFileHashValue.hashCode()
    result = 31 * result + fileExtension.hashCode()
    return result
  }

  override fun toString(): String = asString()

  companion object {
    /** Default instance with all fields unset */
    val DEFAULT: FileUploadCreateRequest by lazy {
      // Created once on first access and then shared by every reader.
      FileUploadCreateRequestInternal()
    }
  }

  object DESCRIPTOR {
    val fullName: String = "booster.agent.manager.FileUploadCreateRequest"
  }

  object MARSHALLER : GrpcMarshaller<FileUploadCreateRequest> {
    override fun encode(
      `value`: FileUploadCreateRequest,
      config: GrpcMarshallerConfig,
    ): Source? {
      val buffer = Buffer()
      val encoder: WireEncoder = WireEncoderJvm(buffer)
      // Converts the public interface to the internal class, which carries encodeWith.
      val message: FileUploadCreateRequestInternal = value.asInternal()
      try {
        message.encodeWith(encoder, null)
      } catch (e: IOException) {
        // An IOException is reported on standard output and yields null instead of a partial
        // buffer.
        println(message = "Failed to encode protobuf message. $e")
        return null
      }
      // Flushing pushes bytes still held by the encoder into the buffer before it is returned.
      encoder.flush()
      return buffer
    }

    override fun decode(source: Source, config: GrpcMarshallerConfig): FileUploadCreateRequest =
        WireDecoderJvm(source).use { decoder ->
      val message: FileUploadCreateRequestInternal = FileUploadCreateRequestInternal()
      try {
          FileUploadCreateRequestInternal.decodeWith(message, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          // Protobuf parse errors are rethrown as ProtobufDecodingException with the original
          // exception as cause.
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
      // Runs on the fully decoded message before it is returned; use closes the decoder on every
      // path, including a throw.
      message.checkRequiredFields()
      return@use message
    }
  }
}

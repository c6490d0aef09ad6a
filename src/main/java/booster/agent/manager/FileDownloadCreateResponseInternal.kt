/*
 * Provides the concrete, mutable response object and its protobuf wire handling for gRPC.
 * MARSHALLER.decode fills a fresh instance through decodeWith, and encode writes one through
 * asInternal and encodeWith. Each field lives in a delegate that supplies its default until it is
 * assigned. Equality, hashing and printing use only the five declared fields. Bytes from
 * unrecognised fields are kept in _unknownFields and carried into copies.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.CryptographicAlgorithm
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

@kotlinx.rpc.internal.utils.InternalRpcApi
public class FileDownloadCreateResponseInternal : InternalMessage(0),
  booster.agent.manager.FileDownloadCreateResponse.Builder {
  @kotlinx.rpc.internal.utils.InternalRpcApi
  override val _size: kotlin.Int by lazy { computeSize() }

  @kotlinx.rpc.internal.utils.InternalRpcApi
  override val _unknownFields: Buffer = Buffer()

  @kotlinx.rpc.internal.utils.InternalRpcApi
  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * The lambda supplies the value the property reports until it is assigned. The defaults are "",
   * false, 0 and ALGORITHM_UNKNOWN.
   */
  internal val __fullFileHashValueDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) { "" }
  override var fullFileHashValue: kotlin.String by __fullFileHashValueDelegate

  internal val __processingDelegate: MsgFieldDelegate<kotlin.Boolean> = MsgFieldDelegate(null) { false }
  override var processing: kotlin.Boolean by __processingDelegate

  internal val __totalSizeDelegate: MsgFieldDelegate<kotlin.ULong> = MsgFieldDelegate(null) { 0uL }
  override var totalSize: kotlin.ULong by __totalSizeDelegate

  internal val __hashAlgorithmDelegate: MsgFieldDelegate<CryptographicAlgorithm> =
    MsgFieldDelegate(null) { CryptographicAlgorithm.ALGORITHM_UNKNOWN }
  override var hashAlgorithm: CryptographicAlgorithm by __hashAlgorithmDelegate

  internal val __filenameDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) { "" }
  override var filename: kotlin.String by __filenameDelegate

  /**
   * The fields are combined as result × 31 plus the next field's hash, in declaration order.
   * Unknown fields are left out, which matches equals.
   */
  override fun hashCode(): kotlin.Int {
    checkRequiredFields()
    var result = fullFileHashValue.hashCode()
    result = 31 * result + processing.hashCode()
    result = 31 * result + totalSize.hashCode()
    result = 31 * result + hashAlgorithm.hashCode()
    result = 31 * result + filename.hashCode()
    return result
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    checkRequiredFields()
    if (this === other) return true
    // The class must match exactly, so another Builder implementation with equal fields still
    // compares unequal.
    if (other == null || FileDownloadCreateResponseInternal::class.java != other.javaClass) return false
    other as FileDownloadCreateResponseInternal
    other.checkRequiredFields()
    if (fullFileHashValue != other.fullFileHashValue) return false
    if (processing != other.processing) return false
    if (totalSize != other.totalSize) return false
    if (hashAlgorithm != other.hashAlgorithm) return false
    if (filename != other.filename) return false
    return true
  }

  override fun toString(): kotlin.String {
    return asString()
  }

  /**
   * The opening line carries no indent, so the caller places it. For example, with indent 2 each
   * field line starts with 6 spaces and the closing parenthesis with 2.
   */
  public fun asString(indent: kotlin.Int = 0): kotlin.String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val nextIndentString = " ".repeat(indent + 4)
    return buildString {
      appendLine("FileDownloadCreateResponse(")
      appendLine("${nextIndentString}fullFileHashValue=${fullFileHashValue},")
      appendLine("${nextIndentString}processing=${processing},")
      appendLine("${nextIndentString}totalSize=${totalSize},")
      appendLine("${nextIndentString}hashAlgorithm=${hashAlgorithm},")
      appendLine("${nextIndentString}filename=${filename},")
      append("${indentString})")
    }
  }

  override fun copyInternal(): FileDownloadCreateResponseInternal {
    return copyInternal { }
  }

  /**
   * The body runs after the five fields are copied, so its assignments override the copied values.
   * Unknown-field bytes are appended after the body runs.
   */
  public fun copyInternal(body: FileDownloadCreateResponseInternal.() -> kotlin.Unit): FileDownloadCreateResponseInternal {
    val copy = FileDownloadCreateResponseInternal()
    copy.fullFileHashValue = this.fullFileHashValue
    copy.processing = this.processing
    copy.totalSize = this.totalSize
    copy.hashAlgorithm = this.hashAlgorithm
    copy.filename = this.filename
    copy.body()
    this._unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  public object DESCRIPTOR {
    public val fullName: kotlin.String = "booster.agent.manager.FileDownloadCreateResponse"
  }

  public object MARSHALLER : GrpcMarshaller<booster.agent.manager.FileDownloadCreateResponse> {
    /**
     * An IOException from encoding is rethrown unchecked to fit the marshaller signature. flush
     * comes before the return so every written byte is in the buffer.
     */
    override fun encode(value: booster.agent.manager.FileDownloadCreateResponse, config: GrpcMarshallerConfig?): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val internalMessage = value.asInternal()
      try {
        internalMessage.encodeWith(encoder, null)
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
      encoder.flush()
      return buffer
    }

    override fun decode(source: Source, config: GrpcMarshallerConfig?): booster.agent.manager.FileDownloadCreateResponse {
      // The use block closes the decoder on every path. A protobuf parse error becomes a
      // ProtobufDecodingException, with a fixed message if the original has none.
      WireDecoderJvm(source).use { decoder ->
        val result = FileDownloadCreateResponseInternal()
        try {
          FileDownloadCreateResponseInternal.decodeWith(result, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        result.checkRequiredFields()
        return result
      }
    }
  }

  public companion object {
    /**
     * A single all-defaults instance is created on first access.
     */
    public val DEFAULT: booster.agent.manager.FileDownloadCreateResponse by lazy { FileDownloadCreateResponseInternal() }
  }
}

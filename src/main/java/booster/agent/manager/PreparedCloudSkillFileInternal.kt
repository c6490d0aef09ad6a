/*
 * Holds one prepared cloud skill file record as a mutable message and converts it to and from the
 * protobuf wire format for gRPC. Each of the five fields is backed by a MsgFieldDelegate that
 * supplies an empty string or zero until it is set. MARSHALLER decodes bytes into a fresh
 * instance, and it encodes any PreparedCloudSkillFile after converting it with asInternal.
 * Equality, hashing, printing and decoding all call checkRequiredFields first, and copies carry
 * over unknown fields.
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

/**
 * One file entry in a prepared cloud skill package.
 */
public class PreparedCloudSkillFileInternal : InternalMessage(0), PreparedCloudSkillFile.Builder {
  /**
   * Computed by computeSize on first read and then cached by lazy for the life of this instance.
   */
  override val _size: Int by lazy { computeSize() }

  /**
   * Compares only the five declared fields, so two messages that differ only in unknown fields are
   * equal. Both sides pass checkRequiredFields before any field is read.
   */
  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null) return false
    if (this::class != other::class) return false
    other as PreparedCloudSkillFileInternal
    other.checkRequiredFields()
    if (itemId != other.itemId) return false
    if (archivePath != other.archivePath) return false
    if (contentType != other.contentType) return false
    if (sizeBytes != other.sizeBytes) return false
    if (contentMd5 != other.contentMd5) return false

    return true
  }

  /**
   * Combines the field hashes in declaration order with the multiply-by-31 step. It uses the same
   * five fields as equals, so equal messages hash alike.
   */
  override fun hashCode(): Int {
    checkRequiredFields()
    var _resultInternal = itemId.hashCode()
    _resultInternal = 31 * _resultInternal + archivePath.hashCode()
    _resultInternal = 31 * _resultInternal + contentType.hashCode()
    _resultInternal = 31 * _resultInternal + sizeBytes.hashCode()
    _resultInternal = 31 * _resultInternal + contentMd5.hashCode()
    return _resultInternal
  }

  override fun toString(): String = this.asString()

  /**
   * Prints one field per line, indented four spaces beyond indent and followed by a comma, and
   * closes with a parenthesis at indent. For indent 2, the fields start after 6 spaces and the
   * closing parenthesis after 2.
   */
  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val nextIndentString = " ".repeat(indent + 4)
    return buildString {
      appendLine("PreparedCloudSkillFile(")
      appendLine("${nextIndentString}itemId=${itemId},")
      appendLine("${nextIndentString}archivePath=${archivePath},")
      appendLine("${nextIndentString}contentType=${contentType},")
      appendLine("${nextIndentString}sizeBytes=${sizeBytes},")
      appendLine("${nextIndentString}contentMd5=${contentMd5},")
      append("${indentString})")
    }
  }

  override fun copyInternal(): PreparedCloudSkillFileInternal = this.copyInternal {}

  /**
   * Copies the five fields into a new instance and lets body overwrite any of them. It then
   * appends this message's unknown fields to the copy, so body cannot keep them from being carried
   * over.
   */
  public fun copyInternal(body: PreparedCloudSkillFileInternal.() -> Unit): PreparedCloudSkillFileInternal {
    val copy = PreparedCloudSkillFileInternal()
    copy.itemId = this.itemId
    copy.archivePath = this.archivePath
    copy.contentType = this.contentType
    copy.sizeBytes = this.sizeBytes
    copy.contentMd5 = this.contentMd5
    copy.body()
    this._unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.PreparedCloudSkillFile"
  }

  public companion object {
    /**
     * Built once on first use, with every field reading its default: empty strings, and 0 for
     * sizeBytes.
     */
    public val DEFAULT: PreparedCloudSkillFile by lazy { PreparedCloudSkillFileInternal() }
  }

  override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Supplies an empty string when itemId was never assigned; the delegates below follow the same
   * pattern with their own defaults.
   */
  internal val __itemIdDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate<kotlin.String>(null,
      default = { "" })

  internal val __archivePathDelegate: MsgFieldDelegate<kotlin.String> =
      MsgFieldDelegate<kotlin.String>(null, default = { "" })

  internal val __contentTypeDelegate: MsgFieldDelegate<kotlin.String> =
      MsgFieldDelegate<kotlin.String>(null, default = { "" })

  internal val __sizeBytesDelegate: MsgFieldDelegate<kotlin.ULong> =
      MsgFieldDelegate<kotlin.ULong>(null, default = { 0UL })

  internal val __contentMd5Delegate: MsgFieldDelegate<kotlin.String> =
      MsgFieldDelegate<kotlin.String>(null, default = { "" })

  public override var itemId: kotlin.String by this.__itemIdDelegate

  public override var archivePath: kotlin.String by this.__archivePathDelegate

  public override var contentType: kotlin.String by this.__contentTypeDelegate

  public override var sizeBytes: kotlin.ULong by this.__sizeBytesDelegate

  public override var contentMd5: kotlin.String by this.__contentMd5Delegate

  public object MARSHALLER : GrpcMarshaller<PreparedCloudSkillFile> {
    public override fun decode(source: Source, config: GrpcMarshallerConfig): PreparedCloudSkillFile {
      // use closes the decoder whether decoding succeeds or throws.
      WireDecoderJvm(source).use { decoder ->
        val _message = PreparedCloudSkillFileInternal()
        try {
          PreparedCloudSkillFileInternal.decodeWith(_message, decoder, null)
        } catch (exception: InvalidProtocolBufferException) {
          // Rethrows the parsing error as ProtobufDecodingException, with a fixed message when the
          // original carries none.
          throw ProtobufDecodingException(exception.message ?: "Failed to decode protobuf message.", exception)
        }
        // Runs only after the whole stream has been read into the message.
        _message.checkRequiredFields()

        return _message
      }
    }

    public override fun encode(`value`: PreparedCloudSkillFile, config: GrpcMarshallerConfig): Source? {
      val buffer: Buffer = Buffer()
      val encoder: WireEncoderJvm = WireEncoderJvm(buffer)
      // Accepts any PreparedCloudSkillFile; asInternal turns it into this class before it is
      // written.
      val internalValue: PreparedCloudSkillFileInternal = value.asInternal()

      try {
        internalValue.encodeWith(encoder, null)
      }
      catch (exception: IOException) {
        // An IOException while writing yields null rather than a partly filled buffer.
        return null
      }
      // The flush must happen before returning so that everything the encoder wrote reaches
      // buffer.
      encoder.flush()
      return buffer
    }
  }
}

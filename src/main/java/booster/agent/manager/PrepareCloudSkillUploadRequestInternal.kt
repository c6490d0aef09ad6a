/*
 * Holds the upload-preparation request's three fields in delegated properties and converts it to
 * and from protobuf wire format for gRPC. MARSHALLER decodes a stream into a fresh instance,
 * wrapping wire errors as ProtobufDecodingException and calling checkRequiredFields afterwards. It
 * encodes an instance through WireEncoderJvm into a Buffer. equals, hashCode and asString use only
 * skillId, mode and agentId, each after checkRequiredFields, while _unknownFields is carried along
 * by copyInternal.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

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
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException

public class PrepareCloudSkillUploadRequestInternal : InternalMessage(0), PrepareCloudSkillUploadRequest.Builder {
  public companion object {
    public val DEFAULT: PrepareCloudSkillUploadRequest by lazy { PrepareCloudSkillUploadRequestInternal() }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.PrepareCloudSkillUploadRequest"
  }

  public object MARSHALLER : GrpcMarshaller<PrepareCloudSkillUploadRequest> {
    override fun decode(source: Source, config: GrpcMarshallerConfig): PrepareCloudSkillUploadRequest {
      // use closes the decoder whether decoding succeeds or throws.
      return WireDecoderJvm(source).use { decoder ->
        PrepareCloudSkillUploadRequestInternal().apply {
          try {
            PrepareCloudSkillUploadRequestInternal.decodeWith(this, decoder, null)
          } catch (ex: InvalidProtocolBufferException) {
            throw ProtobufDecodingException(ex.message ?: "Failed to decode protobuf message.", ex)
          }
          // This runs only after decodeWith has returned without an exception.
          checkRequiredFields()
        }
      }
    }
    
    // Returns null when the message cannot be encoded.
    public override fun encode(`value`: PrepareCloudSkillUploadRequest, config: GrpcMarshallerConfig): Source? {
      return Buffer().apply {
        val encoder = WireEncoderJvm(this)
        val internal = (`value`).asInternal()
        try {
          internal.encodeWith(encoder, null)
        } catch (ex: IOException) {
          ex.printStackTrace()
          return null
        }
        // The encoder is flushed only when encodeWith finished, before the Buffer is handed back
        // as the Source.
        encoder.flush()
      }
    }
  }
  
  internal var _unknownFieldsEncoder: WireEncoder? = null
  
  /**
   * lazy computes the size on first read and returns that same value afterwards.
   */
  override val _size: Int by lazy { computeSize() }
  
  override val _unknownFields: Buffer = Buffer()
  
  internal val __skillIdDelegate = MsgFieldDelegate<String>(null) {
    ""
  }
  
  override var skillId: String by __skillIdDelegate 
  
  /**
   * Each field delegate is built with a lambda giving its default; for mode that is UNKNOWN.
   */
  internal val __modeDelegate = MsgFieldDelegate<CloudSkillUploadMode>(null) {
    CloudSkillUploadMode.UNKNOWN
  }
  
  override var mode: CloudSkillUploadMode by __modeDelegate 
  
  internal val __agentIdDelegate = MsgFieldDelegate<String>(null) {
    ""
  }
  
  override var agentId: String by __agentIdDelegate 
  
  /**
   * For example, with indent 2 each field line starts with 6 spaces and the closing parenthesis
   * with 2, while the first line has no indent.
   */
  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val baseIndent = " ".repeat(indent)
    val fieldIndent = " ".repeat(indent + 4)
    val stringBuilder = StringBuilder("PrepareCloudSkillUploadRequest(").append('\n')
    stringBuilder.append(fieldIndent + "skillId=" + skillId + ",").append('\n')
    stringBuilder.append(fieldIndent + "mode=" + mode + ",").append('\n')
    stringBuilder.append(fieldIndent + "agentId=" + agentId + ",").append('\n')
    return stringBuilder.append(baseIndent + ")").toString()
  }
  
  /**
   * body runs after the three fields are copied, so it can overwrite any of them.
   */
  public fun copyInternal(body: PrepareCloudSkillUploadRequestInternal.() -> Unit): PrepareCloudSkillUploadRequestInternal = PrepareCloudSkillUploadRequestInternal().also {
    it.skillId = skillId
    it.mode = mode
    it.agentId = agentId
    body(it)
    _unknownFields.copyTo(it._unknownFields)
  }
  
  /**
   * Unknown fields are not compared, so two messages that differ only there are equal.
   */
  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null) return false
    if (this::class != other::class) return false
    (other as PrepareCloudSkillUploadRequestInternal).checkRequiredFields()
    if (skillId != other.skillId) return false
    if (mode != other.mode) return false
    if (agentId != other.agentId) return false
    return true
  }
  
  /**
   * Combines the field hashes as ((skillId*31)+mode)*31+agentId; for hashes 1, 2 and 3 that gives
   * (31+2)*31+3 = 1026.
   */
  override fun hashCode(): Int {
    checkRequiredFields()
    var result = skillId.hashCode()
    result = 31 * result + mode.hashCode()
    result = 31 * result + agentId.hashCode()
    return result
  }
  
  override fun toString(): String = asString()
  
  /**
   * An empty body yields a field-for-field copy that includes the unknown fields.
   */
  override fun copyInternal(): PrepareCloudSkillUploadRequestInternal = copyInternal {
  }
}

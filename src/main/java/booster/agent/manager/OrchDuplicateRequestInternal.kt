/*
 * Implements the OrchDuplicateRequest message as one optional string field. A presence mask
 * records whether that field was set, and a separate buffer holds unrecognized wire data.
 * MARSHALLER decodes gRPC byte sources into fresh instances through the companion's decodeWith,
 * and it encodes them back through encodeWith. Printing, equality, hashing and copying all test
 * the presence bit before they read orchId.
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
import kotlinx.rpc.protobuf.internal.InternalExtensionDescriptor
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/**
 * Protobuf type `booster.agent.manager.OrchDuplicateRequest`
 */
public class OrchDuplicateRequestInternal : InternalMessage(1), booster.agent.manager.OrchDuplicateRequest.Builder {
  companion object {
    /**
     * Built once, on first access, and shared by every caller that needs an empty message.
     */
    val DEFAULT: booster.agent.manager.OrchDuplicateRequest by lazy { booster.agent.manager.OrchDuplicateRequestInternal() }
  }

  object DESCRIPTOR {
    val fullName: String = "booster.agent.manager.OrchDuplicateRequest"
  }

  object MARSHALLER : GrpcMarshaller<booster.agent.manager.OrchDuplicateRequest> {
    override fun decode(source: Source, config: GrpcMarshallerConfig?): booster.agent.manager.OrchDuplicateRequest {
      // use closes the decoder whether decoding returns or throws.
      WireDecoderJvm(source).use { decoder ->
        val message = booster.agent.manager.OrchDuplicateRequestInternal()
        try {
          booster.agent.manager.OrchDuplicateRequestInternal.Companion.decodeWith(message, decoder, null)
        } catch (err: InvalidProtocolBufferException) {
          // Converts the protobuf library's exception into the RPC library's decoding exception.
          // If the cause has no message, a fixed text is used instead.
          throw ProtobufDecodingException(err.message ?: "Failed to decode protobuf message.", err)
        }

        // Runs only after decoding succeeds, so no message is returned before its required fields
        // have been checked.
        message.checkRequiredFields()
        return message
      }
    }

    override fun encode(value: booster.agent.manager.OrchDuplicateRequest, config: GrpcMarshallerConfig?): Source? {
      val buffer = Buffer()
      val wireEncoder = WireEncoderJvm(buffer)
      val message = value.asInternal()
      try {
        message.encodeWith(wireEncoder, null)
      } catch (err: IOException) {
        println(err)
        return null
      }
      // Flushing before returning makes sure any bytes still buffered inside the encoder reach the
      // buffer that is returned.
      wireEncoder.flush()
      return buffer
    }
  }

  object PresenceIndices {
    const val orchId: Int = 0
  }

  /**
   * Index 0 matches PresenceIndices.orchId, and the lambda supplies null as the field's unset
   * value.
   */
  internal val __orchIdDelegate: MsgFieldDelegate<kotlin.String?> = MsgFieldDelegate<kotlin.String?>(0) { null }

  override var orchId: kotlin.String? by __orchIdDelegate

  private val _owner: booster.agent.manager.OrchDuplicateRequestInternal = this

  val _presence: booster.agent.manager.OrchDuplicateRequestPresence = object : OrchDuplicateRequestPresence {
    // Reads the same mask bit that equals, hashCode, asString and copyInternal consult.
    override val hasOrchId: kotlin.Boolean
      get() = _owner.presenceMask.get(PresenceIndices.orchId)
    val _message: booster.agent.manager.OrchDuplicateRequestInternal
      get() = _owner
    fun hasExtension(descr: InternalExtensionDescriptor): kotlin.Boolean {
      TODO("Not yet implemented")
    }
  }

  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Because the value is lazy, it is computed on the first read and kept afterwards, so later
   * changes to orchId do not alter it.
   */
  override val _size: Int by lazy { computeSize() }

  override val _unknownFields: Buffer = Buffer()

  fun asString(indent: kotlin.Int = 0): kotlin.String {
    checkRequiredFields()
    val indentPadding = " ".repeat(indent)
    val elementPadding = " ".repeat(indent + 4)
    val sb = StringBuilder("OrchDuplicateRequest(\n")
    if (_presence.hasOrchId) {
      sb.append(elementPadding).append("orchId=").append(orchId).append(",").append("\n")
    } else {
      sb.append(elementPadding).append("orchId=<unset>,").append("\n")
    }

    return sb.append(indentPadding).append(")").toString()
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null) return false

    // Requires the exact class, so subclasses or other implementations of the interface never
    // compare equal.
    if (other::class != booster.agent.manager.OrchDuplicateRequestInternal::class) return false

    other as booster.agent.manager.OrchDuplicateRequestInternal

    other.checkRequiredFields()
    // Comparing the masks first means a set field and an unset field are never equal. If both are
    // unset, the messages are equal whatever value is stored.
    if (this.presenceMask != other.presenceMask) return false

    if (this._presence.hasOrchId) {
      if (this.orchId != other.orchId) return false
    }

    return true
  }

  override fun hashCode(): kotlin.Int {
    checkRequiredFields()
    var result = 0
    if (this._presence.hasOrchId) {
      // With the field present, result becomes 31 * 0 + hash, which is just the string's hash; an
      // unset field gives 0. This keeps hashCode consistent with equals.
      result = 31 * result + (orchId?.hashCode() ?: 0)
    }

    return result
  }

  override fun toString(): kotlin.String = asString()

  override fun copyInternal(): booster.agent.manager.OrchDuplicateRequestInternal = copyInternal { }

  fun copyInternal(body: (booster.agent.manager.OrchDuplicateRequestInternal) -> kotlin.Unit): booster.agent.manager.OrchDuplicateRequestInternal {
    val copy = booster.agent.manager.OrchDuplicateRequestInternal()
    // Copies orchId only when it is present, so the copy's presence state comes from the setter
    // rather than from the default.
    if (_presence.hasOrchId) {
      copy.orchId = orchId
    }

    // Runs after orchId is copied, so the body can overwrite the copied value.
    body(copy)
    // Unknown fields are copied after the body runs, so encoding the copy keeps the unrecognized
    // data from the original.
    _unknownFields.copyTo(copy._unknownFields)
    return copy
  }
}

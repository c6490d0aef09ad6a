/*
 * Holds the mutable gRPC-side implementation of SendToAgentResponse. Both fields live in
 * MsgFieldDelegate instances: agentResp is tracked by bit 0 of the presence mask, while
 * agentApiLevel has no presence bit. MARSHALLER encodes through WireEncoderJvm into a buffer, and
 * decodes by filling a fresh instance through decodeWith and then checking required fields.
 * asString, equals, hashCode and copyInternal read agentResp only when its presence bit is set, so
 * an unset agentResp never affects the output.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class SendToAgentResponseInternal :
    InternalMessage(1),
    SendToAgentResponse.Builder {
  /**
   * The size is computed on first read and cached by lazy, so it reflects the field values as they
   * were at that moment.
   */
  override val _size: Int by lazy {
    computeSize()
  }

  internal var _unknownFieldsEncoder: WireEncoder? = null

  override val _unknownFields = kotlinx.io.Buffer()

  /**
   * The first argument 0 matches PresenceIndices.agentResp. Reads of an unset field fall back to
   * AgentUiResponseInternal.DEFAULT.
   */
  internal val __agentRespDelegate = MsgFieldDelegate(0,
      {AgentUiResponseInternal.DEFAULT })

  // No presence bit for this field.
  internal val __agentApiLevelDelegate = MsgFieldDelegate(null, {0 })

  override var agentResp: AgentUiResponse
      by __agentRespDelegate

  override var agentApiLevel: Int
      by __agentApiLevelDelegate

  private val _owner: SendToAgentResponseInternal = this

  /**
   * hasAgentResp reads bit 0 of presenceMask, the bit named in PresenceIndices.
   */
  public val _presence: SendToAgentResponsePresence = object : SendToAgentResponsePresence {
    override val hasAgentResp: Boolean
      get() = _owner.presenceMask[0]

    }

  /**
   * Nested messages print at indent + 4. For example, with indent 0 the fields start at 4 spaces
   * and agentResp's own fields start at 8.
   */
  public fun asString(indent: Int = 0): String {checkRequiredFields()
    val baseIndent = " ".repeat(indent)
    val fieldIndent = " ".repeat(indent + 4)
    return buildString {appendLine("SendToAgentResponse(")
      if (_owner._presence.hasAgentResp) {
        appendLine(fieldIndent + "agentResp=${agentResp.asInternal().asString(indent + 4)},")
      } else {
        appendLine(fieldIndent + "agentResp=<unset>,")
      }
      appendLine(fieldIndent + "agentApiLevel=${agentApiLevel},")
      append(baseIndent + ")")
    }
  }

  /**
   * agentResp is deep-copied through copy() only when present, so an unset field stays unset in
   * the copy. The body runs before the unknown-field bytes are appended to the new buffer.
   */
  public fun copyInternal(body: SendToAgentResponseInternal.() -> Unit): SendToAgentResponseInternal {val _Builder = SendToAgentResponseInternal()
    if (_owner._presence.hasAgentResp) {
      _Builder.agentResp = agentResp.copy()
    }
    _Builder.agentApiLevel = agentApiLevel
    _Builder.body()
    _unknownFields.copyTo(_Builder._unknownFields)
    return _Builder
  }

  override fun copyInternal(): SendToAgentResponseInternal = copyInternal { }

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) {
      return true
    }
    if (other === null || this::class != other::class) {
      return false
    }
    other as SendToAgentResponseInternal
    other.checkRequiredFields()
    // Presence masks are compared first, so an explicitly set agentResp equal to the default still
    // differs from an unset one.
    if (_owner.presenceMask != other.presenceMask) {
      return false
    }
    if (_owner._presence.hasAgentResp) {
      if (agentResp != other.agentResp) {
        return false
      }
    }
    if (agentApiLevel != other.agentApiLevel) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {checkRequiredFields()
    var result = 0
    // agentResp is left out of the hash when unset, which matches equals ignoring it in that case.
    if (_owner._presence.hasAgentResp) {
      result = 31 * result + agentResp.hashCode()
    }
    result = 31 * result + agentApiLevel.hashCode()
    return result
  }

  override fun toString(): String = this.asString()

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.SendToAgentResponse"
  }

  public object MARSHALLER : GrpcMarshaller<SendToAgentResponse> {
    override fun encode(`value`: SendToAgentResponse, config: GrpcMarshallerConfig): Source {
      val sink = kotlinx.io.Buffer()
      val encoder = WireEncoderJvm(sink)
      try {
        // IOException from encoding is rethrown as IllegalStateException. The flush that follows
        // pushes buffered bytes into sink before it is returned.
        value.asInternal().encodeWith(encoder, null)
      } catch (e: IOException) {
        throw IllegalStateException(e)}
      encoder.flush()
      return sink }

    override fun decode(source: Source, config: GrpcMarshallerConfig): SendToAgentResponse {
      // use closes the decoder on every path. A parse failure becomes ProtobufDecodingException,
      // with a fixed message when the cause has none.
      WireDecoderJvm(source).use { decoder ->
        val message = SendToAgentResponseInternal()
        try {
          SendToAgentResponseInternal.decodeWith(message, decoder, null)
        } catch (cause: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(cause.message ?: "Failed to decode protobuf message.",
              cause)
        }
        message.checkRequiredFields()
        return message
      }
    }
  }

  // Bit positions of the fields in the presence mask.
  public object PresenceIndices {
    public const val agentResp: Int = 0
  }

  public companion object {
    /**
     * Created once on first access as an empty instance with no presence bits set.
     */
    public val DEFAULT: SendToAgentResponse by lazy { SendToAgentResponseInternal() }
  }
}

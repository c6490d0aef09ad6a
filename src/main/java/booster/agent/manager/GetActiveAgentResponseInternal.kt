/*
 * Mutable implementation of GetActiveAgentResponse with one message field, agent, whose set/unset
 * state is bit 0 of presenceMask. Reads and writes of agent go through __agentDelegate. equals,
 * hashCode, asString and copyInternal all check that presence bit before touching the value.
 * MARSHALLER turns instances into wire bytes and back for gRPC, and decode runs
 * checkRequiredFields before handing the message out.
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

public class GetActiveAgentResponseInternal : InternalMessage(1), GetActiveAgentResponse.Builder {
  public fun asString(indent: Int = 0): String {
    checkRequiredFields()

    val indentString = " ".repeat(indent)
    val fieldIndent = indent + 4
    val fieldIndentString = " ".repeat(fieldIndent)

    return buildString {
      appendLine("GetActiveAgentResponse(")

      // An unset agent prints as <unset>. A set one is rendered nested at fieldIndent, so with
      // indent 0 the field line starts at 4 spaces and its inner fields go deeper.
      if (_presence.hasAgent) appendLine(fieldIndentString + "agent=" + agent.asInternal().asString(fieldIndent) + ",")
      else appendLine(fieldIndentString + "agent=<unset>,")

      append(indentString)
      append(")")
    }
  }

  public fun copyInternal(body: GetActiveAgentResponseInternal.() -> Unit): GetActiveAgentResponseInternal =
    GetActiveAgentResponseInternal().also { __message ->
      if (presenceMask[0]) __message.agent = agent.copy()
      __message.apply(body)
      _unknownFields.copyTo(__message._unknownFields)
    }

  override val _size: Int by lazy { computeSize() }

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as GetActiveAgentResponseInternal

    other.checkRequiredFields()
    // Masks must match first, so a set and an unset agent are unequal even if their values compare
    // equal. agent itself is compared only when bit 0 is set.
    if (presenceMask != other.presenceMask) return false
    if (presenceMask[0] && agent != other.agent) return false

    return true
  }

  override fun hashCode(): Int {
    checkRequiredFields()

    // An unset agent hashes to 0, which matches equals ignoring the value when bit 0 is clear.
    if (presenceMask[0]) return agent.hashCode()
    return 0
  }

  override fun toString(): String {
    return asString()
  }

  override fun copyInternal(): GetActiveAgentResponseInternal = copyInternal { }

  override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  public val _presence: GetActiveAgentResponsePresence = object : GetActiveAgentResponsePresence {

    override val hasAgent: Boolean get() = presenceMask[0]

    val _message: GetActiveAgentResponseInternal get() = _owner

    fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean {
      throw NullPointerException()
    }
  }

  public object PresenceIndices {
    public const val agent: Int = 0
  }

  public override var agent: booster.agent.manager.AgentInfo
    get() = __agentDelegate.getValue(this, GetActiveAgentResponseInternal::agent)
    set(`value`) {
      __agentDelegate.setValue(this, GetActiveAgentResponseInternal::agent, value)
    }

  /**
   * Index 0 matches PresenceIndices.agent and presenceMask[0]. The lambda supplies
   * AgentInfoInternal.DEFAULT as the delegate's default value.
   */
  internal val __agentDelegate: MsgFieldDelegate<AgentInfo> = MsgFieldDelegate(
      0,
  ) { AgentInfoInternal.DEFAULT }

  private val _owner: GetActiveAgentResponseInternal = this

  public companion object {
    public val DEFAULT: GetActiveAgentResponse by
        lazy { GetActiveAgentResponseInternal() }
  }

  public object MARSHALLER : GrpcMarshaller<GetActiveAgentResponse> {
    override fun encode(`value`: GetActiveAgentResponse, config: GrpcMarshallerConfig?): Source {
      val _buffer = Buffer()
      val _encoder = WireEncoderJvm(_buffer)
      val _internal = value.asInternal()

      try {
        _internal.encodeWith(_encoder, null)
      } catch (e: IOException) {
        throw RuntimeException(e)
      }

      // Flushing makes sure every byte written through the encoder reaches _buffer before it is
      // returned as the Source.
      _encoder.flush()

      return _buffer
    }

    override fun decode(source: Source, config: GrpcMarshallerConfig?): GetActiveAgentResponse {
      WireDecoderJvm(source).use { decoder ->
        val _message = GetActiveAgentResponseInternal()
        try {
          GetActiveAgentResponseInternal.decodeWith(_message, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          // A parse failure becomes ProtobufDecodingException, with a fixed message when the
          // original has none. use closes the decoder on both the success and failure paths.
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        _message.checkRequiredFields()
        return _message
      }
    }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.GetActiveAgentResponse"
  }
}

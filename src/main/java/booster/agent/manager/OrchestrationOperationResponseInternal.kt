/*
 * Implements OrchestrationOperationResponse as a mutable message whose two fields live in
 * delegates, with a presence bitmask tracking only agentResp. agentApiLevel has no presence bit,
 * so string output, copying, equality and hashing always include it, but include agentResp only
 * when its bit is set. MARSHALLER turns wire bytes into a fresh instance and back. Decoding fills
 * the instance first and checks required fields last.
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
 * A type of response of an orchestration operation.
 */
public class OrchestrationOperationResponseInternal : InternalMessage(1), OrchestrationOperationResponse.Builder {

  /**
   * Whether the `agentResp` field is set.
   */
  public val _presence: OrchestrationOperationResponsePresence = object : OrchestrationOperationResponsePresence {

    // Reads bit PresenceIndices.agentResp (0) of the presenceMask inherited from InternalMessage.
    public override val hasAgentResp: kotlin.Boolean
      get() = presenceMask[PresenceIndices.agentResp]

    val _message: OrchestrationOperationResponseInternal
      get() = _owner

    fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
  }

  private val _owner: OrchestrationOperationResponseInternal = this

  /**
   * Bound to presence index 0. When the field is unset, the lambda supplies
   * AgentOrchestrationResponseInternal.DEFAULT.
   */
  internal val __agentRespDelegate: MsgFieldDelegate<AgentOrchestrationResponse> =
    MsgFieldDelegate(PresenceIndices.agentResp) { AgentOrchestrationResponseInternal.DEFAULT }

  /**
   * A null presence index gives agentApiLevel no presence bit. It reads as 0 until it is assigned.
   */
  internal val __agentApiLevelDelegate: MsgFieldDelegate<Int> = MsgFieldDelegate(null) { 0 }

  public override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * By lazy, the size is computed on first read and then reused, so later field assignments do not
   * change it.
   */
  public override val _size: Int by lazy { computeSize() }

  public companion object {
    /**
     * One empty instance, created lazily on first use.
     */
    val DEFAULT: OrchestrationOperationResponse by lazy { OrchestrationOperationResponseInternal() }
  }

  public override var agentResp: AgentOrchestrationResponse by __agentRespDelegate

  public override var agentApiLevel: Int by __agentApiLevelDelegate

  /**
   * Nesting example: with indent 0, fields print at 4 spaces and the closing parenthesis at column
   * 0, while agentResp's own fields print at indent 4.
   */
  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val space = " ".repeat(indent)
    val space2 = " ".repeat(indent + 4)
    return buildString {
      appendLine("OrchestrationOperationResponse(")
      if (_presence.hasAgentResp) {
        appendLine("${space2}agentResp=${agentResp.asInternal().asString(indent + 4)},")
      } else {
        appendLine("${space2}agentResp=<unset>,")
      }
      appendLine("${space2}agentApiLevel=${agentApiLevel},")
      append("$space)")
    }
  }

  /**
   * Copies the message internally.
   * Can be used avoid lambdas in public APIs.
   */
  public fun copyInternal(body: OrchestrationOperationResponseInternal.() -> Unit): OrchestrationOperationResponseInternal {
    val copy = OrchestrationOperationResponseInternal()
    if (_presence.hasAgentResp) {
      // Copied only when present, so an unset agentResp stays unset in the copy.
      copy.agentResp = agentResp.copy()
    }
    copy.agentApiLevel = agentApiLevel
    // body runs after the fields are copied, so its assignments override them. Unknown fields are
    // added after body runs.
    copy.body()
    this._unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  public override fun copyInternal(): OrchestrationOperationResponseInternal = copyInternal { }

  public override operator fun equals(other: Any?): Boolean {
    checkRequiredFields()
    // Equal only for the same class and the same presenceMask. agentResp is compared only when
    // set, while agentApiLevel is always compared.
    return this === other || (other != null && this::class == other::class && (other as OrchestrationOperationResponseInternal).let {
      it.checkRequiredFields()
      return@let this.presenceMask == it.presenceMask &&
          (!this._presence.hasAgentResp || this.agentResp == it.agentResp) &&
          agentApiLevel == it.agentApiLevel
    })
  }

  public override fun hashCode(): Int {
    checkRequiredFields()
    // Example: agentResp unset and agentApiLevel 3 gives 31 * 0 + 3 = 3.
    var result = if (_presence.hasAgentResp) agentResp.hashCode() else 0
    result = 31 * result + agentApiLevel.hashCode()
    return result
  }

  public override fun toString(): String = asString()

  public object DESCRIPTOR {
    val fullName: String = "booster.agent.manager.OrchestrationOperationResponse"
  }

  public object PresenceIndices {
    const val agentResp: Int = 0
  }

  public object MARSHALLER : GrpcMarshaller<OrchestrationOperationResponse> {

    override fun decode(
      source: Source,
      config: GrpcMarshallerConfig?
    ): OrchestrationOperationResponse {
      WireDecoderJvm(source).use { decoder ->
        val message = OrchestrationOperationResponseInternal()
        try {
          // InvalidProtocolBufferException is rethrown as ProtobufDecodingException, using a fixed
          // text when the original message is null.
          OrchestrationOperationResponseInternal.decodeWith(message, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        message.checkRequiredFields()
        return message
      }
    }

    override fun encode(
      value: OrchestrationOperationResponse,
      config: GrpcMarshallerConfig?
    ): Source {
      val buffer = Buffer()
      val writer = WireEncoderJvm(buffer)
      val internal = value.asInternal()
      try {
        // IOException from encoding is rethrown unchecked as IllegalStateException.
        internal.encodeWith(writer, null)
      } catch (e: IOException) {
        throw IllegalStateException(e)
      }
      // Flushing before returning ensures the buffer holds every encoded byte.
      writer.flush()
      return buffer
    }
  }
}

/*
 * Holds the mutable form of an AgentUiResponse message, whose only field is a nullable event, and
 * converts it to and from protobuf wire bytes for gRPC. MARSHALLER encodes by writing the message
 * through a wire encoder into a fresh buffer. It decodes by filling a new instance from a wire
 * decoder and then checking required fields. Copying, hashing and text output branch on the
 * event's concrete case. Equality, hashing and text output first call checkRequiredFields. Unknown
 * fields kept in _unknownFields are carried into copies.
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
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class AgentUiResponseInternal : InternalMessage(0), AgentUiResponse.Builder {
  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.AgentUiResponse"
  }

  public object MARSHALLER : GrpcMarshaller<AgentUiResponse> {
    /**
     * Any IOException from encodeWith is rethrown wrapped in a RuntimeException. The returned
     * buffer is the same one the encoder wrote into, so the encoder is flushed before it is handed
     * back.
     */
    public override fun encode(value: AgentUiResponse, config: GrpcMarshallerConfig): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)

      val message = value.asInternal()
      try {
        message.encodeWith(encoder, null)
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
      encoder.flush()

      return buffer
    }

    /**
     * Decoding errors from the protobuf library become ProtobufDecodingException with the original
     * as cause, using a fixed text when the error has no message. `use` closes the decoder whether
     * decoding succeeds or throws.
     */
    public override fun decode(source: Source, config: GrpcMarshallerConfig): AgentUiResponse {
      return WireDecoderJvm(source).use { decoder ->
        val message = AgentUiResponseInternal()
        try {
          AgentUiResponseInternal.decodeWith(message, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        // Runs only after the whole message is decoded, so a message comes back only once this
        // check has passed.
        message.checkRequiredFields()

        message
      }
    }
  }

  public companion object {
    @get:JvmSynthetic
    val DEFAULT: AgentUiResponse by lazy { AgentUiResponseInternal() }
  }

  /**
   * Null means no case of the event is set; copy, equality, hashing and printing all treat null as
   * its own state.
   */
  public override var event: AgentUiResponse.Event? = null
  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * The event is deep-copied through oneOfCopy before body runs, so body may replace it.
   * Unknown-field bytes are then copied into the copy's own buffer after body.
   */
  public fun copyInternal(body: AgentUiResponseInternal.() -> Unit): AgentUiResponseInternal {
    val copy = AgentUiResponseInternal()
    copy.event = event?.let { it.oneOfCopy() }
    body(copy)

    _unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  public override fun copyInternal(): AgentUiResponseInternal = copyInternal { }

  /**
   * Only the event is compared; both sides must pass checkRequiredFields first, even when
   * comparing an instance with itself.
   */
  public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as AgentUiResponseInternal
    other.checkRequiredFields()

    if (event != other.event) return false

    return true
  }

  /**
   * A null event hashes to 0. Otherwise the result is the case index plus the event's hash, e.g.
   * OnComponentClick whose event hashes to 10 gives 2 + 10 = 12.
   */
  public override fun hashCode(): Int {
    checkRequiredFields()
    var hash: Int = 0
    event?.let {
      hash += it.oneOfHashCode()
    }
    return hash
  }

  /**
   * Each case is rebuilt with a copy of its wrapped value, so the copy shares no event object with
   * the source.
   */
  public fun AgentUiResponse.Event.oneOfCopy(): AgentUiResponse.Event {
    val source = this
    return when (source) {
      is AgentUiResponse.Event.GetAgentUiComponentList -> AgentUiResponse.Event.GetAgentUiComponentList(source.value.copy())
      is AgentUiResponse.Event.GetShortcutList -> AgentUiResponse.Event.GetShortcutList(source.value.copy())
      is AgentUiResponse.Event.OnComponentClick -> AgentUiResponse.Event.OnComponentClick(source.value.copy())
      is AgentUiResponse.Event.OnInputDialogClick -> AgentUiResponse.Event.OnInputDialogClick(source.value.copy())
      is AgentUiResponse.Event.AppComponentPostMessage -> AgentUiResponse.Event.AppComponentPostMessage(source.value.copy())
    }
  }

  public fun AgentUiResponse.Event.oneOfHashCode(): Int {
    val source = this
    return when (source) {
      is AgentUiResponse.Event.GetAgentUiComponentList -> 0
      is AgentUiResponse.Event.GetShortcutList -> 1
      is AgentUiResponse.Event.OnComponentClick -> 2
      is AgentUiResponse.Event.OnInputDialogClick -> 3
      is AgentUiResponse.Event.AppComponentPostMessage -> 4
    } + source.hashCode()
  }

  /**
   * Inner lines use indent + 4 spaces and the closing parenthesis uses indent, e.g. indent 2 puts
   * six spaces before "event=" and two before ")".
   */
  public fun asString(indent: Int = 0): String = buildString {
    checkRequiredFields()
    val indentStr = " ".repeat(indent)
    val innerIndent = " ".repeat(indent + 4)
    append("AgentUiResponse(\n")
    append("$innerIndent" + "event=${event},")
    append("\n" + indentStr + ")")
  }

  public override fun toString(): String = asString()

  /**
   * Computed by computeSize on first read and reused on later reads.
   */
  public override val _size: Int by lazy { computeSize() }

  public override val _unknownFields: Buffer = Buffer()

}

/*
 * Holds a protobuf message that carries a from and a to lifecycle state, and serves as both the
 * read-only view and the Builder. Each state is stored in a MsgFieldDelegate that falls back to
 * AgentLifecycleState.UNKNOWN when it is unset. MARSHALLER writes a message to a buffer through
 * asInternal and encodeWith. It reads bytes back by running decodeWith on a fresh instance and
 * checks required fields before returning it. Equality, hashing and the text form all check
 * required fields first, and they look only at the two states.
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

public class AgentStateTransitionEventInternal internal constructor() : InternalMessage(0), AgentStateTransitionEvent.Builder {
  public companion object {
    public val DEFAULT: AgentStateTransitionEvent by lazy { AgentStateTransitionEventInternal() }
  }
  internal var _unknownFieldsEncoder: WireEncoder? = null
  /**
   * Computed on first read and then cached, so it matches the field values at that first read.
   */
  public override val _size: Int by lazy { computeSize() }

  /**
   * Keeps bytes for fields this message does not model, and copyInternal carries them into each
   * copy.
   */
  public override val `_unknownFields`: Buffer = Buffer()

  internal val `__fromDelegate`: MsgFieldDelegate<AgentLifecycleState> = MsgFieldDelegate(null) {
    AgentLifecycleState.UNKNOWN
  }
  internal val `__toDelegate`: MsgFieldDelegate<AgentLifecycleState> = MsgFieldDelegate(null) {
    AgentLifecycleState.UNKNOWN
  }
  public override var `from`: AgentLifecycleState by `__fromDelegate`
  public override var `to`: AgentLifecycleState by `__toDelegate`

  /**
   * The field lines get four more spaces than the closing parenthesis; with indent 2 they start
   * with 6 spaces and the ")" with 2.
   */
  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val nextIndentString = " ".repeat(indent + 4)
    return StringBuilder("AgentStateTransitionEvent(\n")
      .append("${nextIndentString}from=${`from`},").append('\n')
      .append("${nextIndentString}to=${`to`},")
      .append('\n').append(indentString).append(")")
      .toString()
  }

  public override fun toString(): String = asString()

  /**
   * The states are copied before body runs, so body can override them; unknown fields are appended
   * afterwards.
   */
  public fun copyInternal(body: AgentStateTransitionEventInternal.() -> Unit): AgentStateTransitionEventInternal {
    val dup = AgentStateTransitionEventInternal().apply {
      `from` = this@AgentStateTransitionEventInternal.`from`
      `to` = this@AgentStateTransitionEventInternal.`to`
    }
    dup.body()
    this.`_unknownFields`.copyTo(dup.`_unknownFields`)
    return dup
  }

  public override fun copyInternal(): AgentStateTransitionEventInternal = copyInternal { }

  public override fun equals(other: Any?): Boolean {
    this.checkRequiredFields()
    if (this === other) return true
    // The class must match exactly, so another implementation of the interface never equals this
    // one, even with the same states.
    if (other != null && other.javaClass == AgentStateTransitionEventInternal::class.java) {
      val other = other as AgentStateTransitionEventInternal
      other.checkRequiredFields()
      if (this.`from` != other.`from`) return false
      if (this.`to` != other.`to`) return false
      return true
    }
    return false
  }

  public override fun hashCode(): Int {
    this.checkRequiredFields()
    // Combines the two state hashes as 31 * hash(from) + hash(to), which is consistent with
    // equals.
    var result = this.`from`.hashCode()
    result = 31 * result + this.`to`.hashCode()
    return result
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.AgentStateTransitionEvent"
  }

  public object MARSHALLER : GrpcMarshaller<AgentStateTransitionEvent> {
    public override fun encode(`value`: AgentStateTransitionEvent, config: GrpcMarshallerConfig): Source? {
      val buffer = Buffer()
      val sink = WireEncoderJvm(buffer)
      val internal = `value`.asInternal()
      try {
        internal.encodeWith(sink, null)
      } catch (`e`: IOException) {
        throw RuntimeException(`e`)
      }
      sink.flush()
      return buffer
    }

    public override fun decode(source: Source, config: GrpcMarshallerConfig): AgentStateTransitionEvent {
      WireDecoderJvm(source).use { decoder ->
        val msg = AgentStateTransitionEventInternal()
        try {
          AgentStateTransitionEventInternal.decodeWith(msg, decoder, null)
        } catch (`e`: InvalidProtocolBufferException) {
          // Uses a fixed message when the parse error has none, so the wrapped exception always
          // carries text.
          throw ProtobufDecodingException(`e`.message ?: ("Failed to decode protobuf message."), `e`)
        }
        msg.checkRequiredFields()
        return msg
      }
    }
  }
}

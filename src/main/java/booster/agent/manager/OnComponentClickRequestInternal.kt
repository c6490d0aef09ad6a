/*
 * Holds a two-field protobuf message, a string id and an integer state. The values live in
 * property delegates, and the bits in the inherited presenceMask record which fields are set. One
 * object serves as the read view, the Builder and, through _presence, the presence view. toString,
 * copyInternal, equals and hashCode all check presenceMask before reading a field, so unset fields
 * count as absent. MARSHALLER converts instances to and from wire bytes for gRPC, and DEFAULT
 * supplies an instance with nothing set.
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

public class OnComponentClickRequestInternal :
    InternalMessage(2),
    OnComponentClickRequest,
    OnComponentClickRequest.Builder {
  // Bit positions of the fields in presenceMask.
  public object PresenceIndices {
    public const val componentId: Int = 0

    public const val state: Int = 1
  }

  /**
   * Constructed with presence index 0, matching PresenceIndices.componentId, and a default of
   * null.
   */
  internal val __componentIdDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(0) { null }

  internal val __stateDelegate: MsgFieldDelegate<Int?> = MsgFieldDelegate(1) { null }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.OnComponentClickRequest"
  }

  public override var componentId: String? by __componentIdDelegate

  public override var state: Int? by __stateDelegate

  /**
   * Captures the outer instance so the anonymous presence object below can return it from
   * _message.
   */
  private val _owner: OnComponentClickRequestInternal = this@OnComponentClickRequestInternal

  /**
   * Each flag reads the presenceMask bit at the field's index rather than testing the value for
   * null.
   */
  public val _presence: OnComponentClickRequestPresence = object : OnComponentClickRequestPresence
      {
    public override val hasComponentId: Boolean
      get() = presenceMask[PresenceIndices.componentId]

    public override val hasState: Boolean
      get() = presenceMask[PresenceIndices.state]

    public fun hasExtension(`field`: InternalExtensionDescriptor):
          Boolean {
      throw NullPointerException()
    }

    public val _message: OnComponentClickRequestInternal
      get() = _owner

  }

  public override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Computed by computeSize on first read and cached; the synchronized lazy runs computeSize once
   * even if several threads read it first together.
   */
  public override val _size: Int by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    computeSize()
  }

  public override fun toString(): String = asString(0)

  /**
   * Each field goes on its own line, indented by indent plus four spaces, with <unset> for absent
   * fields; for example, componentId "a" with state unset at indent 0 gives
   * "OnComponentClickRequest(", then "    componentId=a,", then "    state=<unset>,", then ")".
   */
  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val nextIndentString = " ".repeat(indent + 4)
    return buildString {
      append("OnComponentClickRequest(")
      append('\n')
      if (presenceMask[PresenceIndices.componentId]) {
        append(nextIndentString + "componentId=" + componentId + ",")
        append('\n')
      }
      else {
        append(nextIndentString + "componentId=<unset>,")
        append('\n')
      }
      if (presenceMask[PresenceIndices.state]) {
        append(nextIndentString + "state=" + state + ",")
        append('\n')
      }
      else {
        append(nextIndentString + "state=<unset>,")
        append('\n')
      }
      append(indentString + ")")
    }
  }

  /**
   * Copies only the fields whose presence bit is set, then runs body on the copy so its
   * assignments override the copied values, then appends this message's unknown fields to the
   * copy's buffer.
   */
  public fun copyInternal(body: OnComponentClickRequestInternal.() -> Unit):
          OnComponentClickRequestInternal {
    val result = OnComponentClickRequestInternal()
    if (presenceMask[PresenceIndices.componentId]) {
      result.componentId = componentId
    }
    if (presenceMask[PresenceIndices.state]) {
      result.state = state
    }
    result.body()
    _unknownFields.copyTo(result._unknownFields)
    return result
  }

  public override fun copyInternal(): OnComponentClickRequestInternal = copyInternal { }

  public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this@OnComponentClickRequestInternal === other) {
      return true
    }
    if (other == null || OnComponentClickRequestInternal::class.java !=
        other.javaClass) {
      return false
    }
    other as OnComponentClickRequestInternal
    other.checkRequiredFields()
    // Comparing the whole masks first makes a field set on one side and unset on the other
    // unequal, and the values of unset fields are never compared.
    if (presenceMask != other.presenceMask) {
      return false
    }
    if (presenceMask[PresenceIndices.componentId]) {
      if (componentId != other.componentId) {
        return false
      }
    }
    if (presenceMask[PresenceIndices.state]) {
      if (state != other.state) {
        return false
      }
    }
    return true
  }

  public override fun hashCode(): Int {
    checkRequiredFields()
    // Unset fields contribute 0; for example, componentId unset and state 5 gives 0 * 31 + 5 = 5.
    var result = if (presenceMask[PresenceIndices.componentId]) {
      componentId?.hashCode() ?: 0
    }
    else {
      0
    }
    result = result * 31 + if (presenceMask[PresenceIndices.state]) {
      state?.hashCode() ?: 0
    }
    else {
      0
    }
    return result
  }

  public companion object {
    /**
     * Created on first access as an instance with no field set.
     */
    public val DEFAULT: OnComponentClickRequest by lazy {
      val defaultInstance = OnComponentClickRequestInternal()
      defaultInstance
    }
  }

  public object MARSHALLER : GrpcMarshaller<OnComponentClickRequest> {
    public override fun encode(`value`: OnComponentClickRequest,
        config: GrpcMarshallerConfig):
        Source? {
      // An IOException from encodeWith is passed to handleException, and encode then returns null
      // instead of the buffer.
      val marshallerRun = Buffer()
      val coder = WireEncoderJvm(marshallerRun)
      val internal = value.asInternal()
      try {
        internal.encodeWith(coder, null)
      }
      catch (`e`: IOException) {
        kotlinx.rpc.internal.utils.handleException(e)
        return null
      }
      coder.flush()
      return marshallerRun
    }

    public override fun decode(`data`: Source, config: GrpcMarshallerConfig):
        OnComponentClickRequest {
      // use closes the decoder on every exit; an InvalidProtocolBufferException is rewrapped as
      // ProtobufDecodingException, keeping its message or a fixed fallback text.
      WireDecoderJvm(`data`).use { decoder ->
        val message = OnComponentClickRequestInternal()
        try {
          OnComponentClickRequestInternal.decodeWith(message, decoder, null)
        }
        catch (`e`: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        message.checkRequiredFields()
        return message
      }
    }
  }
}

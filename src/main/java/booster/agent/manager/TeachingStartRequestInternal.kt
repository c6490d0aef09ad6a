/*
 * Holds a mutable TeachingStartRequest with three optional fields, each given a bit index in
 * presenceMask (from InternalMessage(3)). Copying, equality, hashing and printing consult those
 * bits, so an unset field's stored value is ignored. MARSHALLER is the gRPC entry point: decode
 * fills a fresh instance from a wire decoder, and encode writes one through a JVM encoder into a
 * Buffer.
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

class TeachingStartRequestInternal : InternalMessage(3), TeachingStartRequest.Builder {
  override val _unknownFields: Buffer = Buffer()

  /**
   * The delegate is bound to bit 0 of presenceMask, and its lambda yields null as the value before
   * any set.
   */
  internal val __agentIdDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(PresenceIndices.agentId) { null }

  internal val __trackTypeDelegate: MsgFieldDelegate<AgentTrackType?> = MsgFieldDelegate(PresenceIndices.trackType) { null }

  internal val __publishSpanDelegate: MsgFieldDelegate<UInt?> = MsgFieldDelegate(PresenceIndices.publishSpan) { null }

  override var agentId: String? by __agentIdDelegate

  override var trackType: AgentTrackType? by __trackTypeDelegate

  override var publishSpan: UInt? by __publishSpanDelegate

  private val _owner: TeachingStartRequestInternal = this

  /**
   * Reads presenceMask directly, so its bit numbers must match PresenceIndices: agentId 0,
   * trackType 1, publishSpan 2.
   */
  val _presence: TeachingStartRequestPresence = object : TeachingStartRequestPresence {
    override val hasAgentId: Boolean
      get() = presenceMask.get(0)

    override val hasTrackType: Boolean
      get() = presenceMask.get(1)

    override val hasPublishSpan: Boolean
      get() = presenceMask.get(2)

    val _message: TeachingStartRequestInternal
      get() = _owner
  }

  /**
   * Copies only fields whose bit is set, so the copy's mask matches this one. body runs after that
   * and can overwrite copied values. Unknown fields are copied last.
   */
  fun copyInternal(body: TeachingStartRequestInternal.() -> Unit): TeachingStartRequestInternal {
    val internal = TeachingStartRequestInternal()

    if (presenceMask.get(0)) {
      internal.agentId = agentId
    }

    if (presenceMask.get(1)) {
      internal.trackType = trackType
    }

    if (presenceMask.get(2)) {
      internal.publishSpan = publishSpan
    }

      body(internal)

      // Buffer.copyTo copies bytes without consuming them, so this message keeps its own unknown
      // fields.
      _unknownFields.copyTo(internal._unknownFields)
    return internal
  }

  override fun copyInternal(): TeachingStartRequestInternal = copyInternal { }

  /**
   * Required fields are checked on both sides before comparing. Masks must match first, then only
   * set fields are compared; unknown fields take no part.
   */
  override fun equals(other: Any?): Boolean {
    checkRequiredFields()

    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as TeachingStartRequestInternal

    other.checkRequiredFields()

    if (presenceMask != other.presenceMask) return false

    if (presenceMask.get(0) && this.agentId != other.agentId) return false

    if (presenceMask.get(1) && this.trackType != other.trackType) return false

    if (presenceMask.get(2) && this.publishSpan != other.publishSpan) return false

    return true
  }

  /**
   * An unset field adds 0. For example, with only trackType set and hash h: (0*31 + h)*31 + 0 =
   * 31h.
   */
  override fun hashCode(): Int {
    checkRequiredFields()

    var result = if (presenceMask.get(0)) agentId?.hashCode() ?: 0 else 0

    result = 31 * result + (if (presenceMask.get(1)) trackType?.hashCode() ?: 0 else 0)

    result = 31 * result + (if (presenceMask.get(2)) publishSpan?.hashCode() ?: 0 else 0)
    return result
  }

  override fun toString(): String = asString()

  /**
   * indent applies only to the closing parenthesis; each field line gets indent + 4 spaces, and an
   * unset field prints as <unset>.
   */
  fun asString(indent: Int = 0): String {
    checkRequiredFields()

    val indentStr = " ".repeat(indent)
    val indentStrNested = " ".repeat(indent + 4)
    return buildString {
      append("TeachingStartRequest(\n")
      if (presenceMask.get(0)) {
        appendLine("${indentStrNested}agentId=${agentId},")
      } else {
        appendLine("${indentStrNested}agentId=<unset>,")
      }

      if (presenceMask.get(1)) {
        appendLine("${indentStrNested}trackType=${trackType},")
      } else {
        appendLine("${indentStrNested}trackType=<unset>,")
      }

      if (presenceMask.get(2)) {
        appendLine("${indentStrNested}publishSpan=${publishSpan},")
      } else {
        appendLine("${indentStrNested}publishSpan=<unset>,")
      }

      append(indentStr)
      append(')')
    }
  }

  /**
   * Computed on first access and cached, so later field changes do not alter it.
   */
  override val _size: Int by lazy {
    this.computeSize()
  }

  internal var _unknownFieldsEncoder: WireEncoder? = null

  companion object {
    /**
     * A lazily created instance with no presence bits set.
     */
    val DEFAULT: TeachingStartRequest by lazy { TeachingStartRequestInternal() }
  }

  object DESCRIPTOR {
    val fullName: String = "booster.agent.manager.TeachingStartRequest"
  }

  /**
   * These are bit positions, not declaration order; publishSpan is listed before trackType but
   * uses bit 2.
   */
  object PresenceIndices {
    const val agentId = 0

    const val publishSpan = 2

    const val trackType = 1
  }

  object MARSHALLER : GrpcMarshaller<TeachingStartRequest> {
    /**
     * InvalidProtocolBufferException is rethrown as ProtobufDecodingException, with a fixed
     * message if it has none. Required fields are checked only after a successful decode.
     */
    override fun decode(source: Source, config: GrpcMarshallerConfig): TeachingStartRequest = WireDecoderJvm(source).use { decoder ->
      val internal = TeachingStartRequestInternal()
      try {
        TeachingStartRequestInternal.Companion.decodeWith(internal, decoder, null)
      } catch (e: InvalidProtocolBufferException) {
        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
      }

      internal.checkRequiredFields()

      internal
    }

    /**
     * IOException from encoding is rethrown unchecked. flush must run before returning so buffered
     * bytes reach the Buffer.
     */
    override fun encode(value: TeachingStartRequest, config: GrpcMarshallerConfig): Source {
      val source = Buffer()
      val encoder = WireEncoderJvm(source)
      val internal = value.asInternal()
    try {
      internal.encodeWith(encoder, null)
    } catch (e: IOException) {
      throw RuntimeException(e)
    }

      encoder.flush()

      return source
    }
  }
}

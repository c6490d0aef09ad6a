/*
 * Holds a SkillStopRequest as a mutable message that records which of its two ids is set and keeps
 * unknown wire bytes. The ids sit in delegates numbered 0 and 1, which are the numbers
 * PresenceIndices and the presenceMask checks use. MARSHALLER encodes into a Buffer for gRPC and
 * decodes into a fresh instance, checking required fields before returning it.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

@OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
public class SkillStopRequestInternal : kotlinx.rpc.protobuf.internal.InternalMessage(2), booster.agent.manager.SkillStopRequest, booster.agent.manager.SkillStopRequest.Builder {
  // Unknown field bytes; copyInternal carries them over, but equals and hashCode ignore them.
  override val _unknownFields = kotlinx.io.Buffer()

  internal val __skillIdDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String?> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(
    index = 0
  ) { null }

  internal val __sessionIdDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String?> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(
    index = 1
  ) { null }

  // Gives the anonymous presence object a handle on this message, since inside that object this
  // would mean the object itself.
  private val _owner: SkillStopRequestInternal = this

  public object PresenceIndices {
    public const val skillId: kotlin.Int = 0

    public const val sessionId: kotlin.Int = 1
  }

  public override var skillId: kotlin.String? by __skillIdDelegate

  public override var sessionId: kotlin.String? by __sessionIdDelegate

  // Each read consults the mask at that moment rather than a snapshot.
  public val _presence: SkillStopRequestPresence = object : SkillStopRequestPresence {
    override val hasSkillId: kotlin.Boolean
      get() = _message.presenceMask.get(index = 0)

    override val hasSessionId: kotlin.Boolean
      get() = _message.presenceMask.get(index = 1)

    private val _message: SkillStopRequestInternal
      get() = _owner
  }

  // kotlin.lazy computes this once on first read, so later field changes do not alter it.
  public override val _size: kotlin.Int by kotlin.lazy { computeSize() }

  internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null

  // Copies only ids marked present, so an unset id gets no assignment in the copy; body then runs,
  // and unknown bytes are copied last. Example: skillId "a" set and sessionId unset gives a copy
  // whose skillId is "a" and whose sessionId was never assigned.
  public fun copyInternal(body: booster.agent.manager.SkillStopRequestInternal.() -> kotlin.Unit): SkillStopRequestInternal {
    val copy = SkillStopRequestInternal()
    if (presenceMask.get(index = 0)) {
      copy.skillId = skillId
    }
    if (presenceMask.get(index = 1)) {
      copy.sessionId = sessionId
    }
    copy.body()
    this._unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  public override fun copyInternal(): booster.agent.manager.SkillStopRequestInternal = copyInternal {
  }

  // Both sides must pass checkRequiredFields; then the presence masks must match, and only present
  // ids are compared. Example: equal skillId values with sessionId set on one side only make the
  // two unequal.
  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    this.checkRequiredFields()
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as SkillStopRequestInternal
    other.checkRequiredFields()
    if (presenceMask != other.presenceMask) return false
    if (presenceMask.get(index = 0) && this.skillId != other.skillId) return false
    if (presenceMask.get(index = 1) && this.sessionId != other.sessionId) return false
    return true
  }

  // Unset ids add 0, which matches equals. Example: skillId unset and sessionId "s" give 31 * 0 +
  // "s".hashCode().
  public override fun hashCode(): kotlin.Int {
    this.checkRequiredFields()
    var result = (if (presenceMask.get(index = 0)) (skillId?.hashCode() ?: 0) else 0)
    result = 31 * result + (if (presenceMask.get(index = 1)) (sessionId?.hashCode() ?: 0) else 0)
    return result
  }

  public override fun toString(): kotlin.String = asString()

  // Field lines get indent + 4 spaces and the closing parenthesis just indent spaces, while the
  // first line gets none; indent 2 gives 6 and 2. Unset ids print as <unset>.
  public fun asString(indent: kotlin.Int = 0): kotlin.String {
    this.checkRequiredFields()
    val space = " ".repeat(n = indent)
    val space2 = " ".repeat(n = indent + 4)
    return buildString {
      appendLine(value = "SkillStopRequest(")
      if (this@SkillStopRequestInternal.presenceMask.get(index = 0)) {
        appendLine(value = space2 + "skillId=${skillId},")
      } else {
        appendLine(value = space2 + "skillId=<unset>,")
      }
      if (this@SkillStopRequestInternal.presenceMask.get(index = 1)) {
        appendLine(value = space2 + "sessionId=${sessionId},")
      } else {
        appendLine(value = space2 + "sessionId=<unset>,")
      }
      append("$space)")
    }
  }

  @OptIn(kotlin.ExperimentalStdlibApi::class)
  public companion object {
    public val DEFAULT: booster.agent.manager.SkillStopRequest by kotlin.lazy { SkillStopRequestInternal() }
  }

  internal object DESCRIPTOR {
    public val fullName: kotlin.String = "booster.agent.manager.SkillStopRequest"
  }

  internal object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<booster.agent.manager.SkillStopRequest> {
    public override fun `encode`(value: booster.agent.manager.SkillStopRequest, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig): kotlinx.io.Source? {
      val source = kotlinx.io.Buffer()
      val encoder: kotlinx.rpc.protobuf.internal.WireEncoder = kotlinx.rpc.protobuf.internal.WireEncoderJvm(source)
      val toMarshall = value.asInternal()
      try {
        toMarshall.encodeWith(encoder, null)
      } catch (ex: java.io.IOException) {
        // An IOException yields null rather than a partially written Buffer.
        kotlinx.rpc.internal.utils.handleException(ex)
        return null
      }
      // Moves bytes the encoder still holds into source.
      encoder.flush()
      return source
    }

    public override fun `decode`(source: kotlinx.io.Source, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig): booster.agent.manager.SkillStopRequest {
      val decoder = kotlinx.rpc.protobuf.internal.WireDecoderJvm(source)
      decoder.use {
        val msg = SkillStopRequestInternal()
        try {
          SkillStopRequestInternal.decodeWith(msg, decoder, null)
        } catch (ex: com.google.protobuf.InvalidProtocolBufferException) {
          // Parse errors become ProtobufDecodingException, with fallback text when the original
          // exception has no message.
          throw kotlinx.rpc.protobuf.ProtobufDecodingException(message = ex.message ?: "Failed to decode protobuf message.", cause = ex)
        }
        msg.checkRequiredFields()
        return msg
      }
    }
  }
}

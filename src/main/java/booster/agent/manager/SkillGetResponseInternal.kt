/*
 * Holds the message form of a skill lookup reply: a skill summary that tracks whether it was set,
 * and a plain icon content string. Reads and writes of both go through field delegates, and the
 * presence mask records whether skill was set. Text output, equality, hashing and copying all
 * check that mask before touching skill. MARSHALLER moves the message to and from protobuf wire
 * bytes, and checks required fields after decoding.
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

public class SkillGetResponseInternal : InternalMessage(1), SkillGetResponse.Builder {
  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Lazy, so the size is computed on first read and then cached.
   */
  public override val _size: Int by lazy { computeSize() }

  override val _unknownFields: Buffer = Buffer()

  /**
   * The 0 matches PresenceIndices.skill, which links this field to its presence bit, and an unset
   * skill reads as SkillSummaryInternal.DEFAULT.
   */
  internal val __skillDelegate = MsgFieldDelegate(0) { SkillSummaryInternal.DEFAULT }
  public override var skill: SkillSummary by __skillDelegate

  /**
   * Null means no presence bit, so asString, equals, hashCode and copyInternal always treat
   * iconContent as present.
   */
  internal val __iconContentDelegate = MsgFieldDelegate(null) { "" }
  public override var iconContent: String by __iconContentDelegate

  private val _owner: SkillGetResponseInternal = this

  /**
   * Reports presence from the shared presenceMask, and _message hands back the enclosing instance
   * through _owner.
   */
  public val _presence: SkillGetResponsePresence = object : SkillGetResponsePresence {
    public override val hasSkill: kotlin.Boolean
      get() = presenceMask.get(PresenceIndices.skill)

    public val _message: SkillGetResponseInternal
      get() = _owner

    public fun hasExtension(descriptor: InternalExtensionDescriptor): kotlin.Boolean {
      throw kotlin.NullPointerException()
    }
  }

  /**
   * Nested messages are printed four spaces deeper than their parent, and an unset skill prints as
   * skill=<unset> instead of its default value.
   */
  public fun asString(indent: kotlin.Int = 0): kotlin.String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val propertyIndentString = " ".repeat(indent + 4)
    return buildString {
      append("SkillGetResponse(\n")
      if (presenceMask.get(PresenceIndices.skill)) {
        append(propertyIndentString)
        append("skill=")
        append(skill.asInternal().asString(indent + 4))
        append(",\n")
      } else {
        appendLine("${propertyIndentString}skill=<unset>,")
      }

      append(propertyIndentString)
      append("iconContent=")
      append(iconContent)
      append(",\n")
      append(indentString)
      append(')')
    }
  }

  /**
   * Fields are copied before body runs, so anything body sets overrides the copied values. Skill
   * is copied only when its presence bit is set, so the copy keeps the unset state.
   */
  public fun copyInternal(body: SkillGetResponseInternal.() -> Unit): SkillGetResponseInternal {
    val copy = SkillGetResponseInternal()
    if (presenceMask.get(PresenceIndices.skill)) {
      copy.skill = skill.copy()
    }
    copy.iconContent = iconContent
    copy.body()
    _unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  public override fun copyInternal(): SkillGetResponseInternal = copyInternal { }

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as SkillGetResponseInternal
    other.checkRequiredFields()
    // Comparing masks first means a set skill never equals an unset one, even when the values
    // match.
    if (presenceMask != other.presenceMask) return false
    if (presenceMask.get(PresenceIndices.skill) && skill != other.skill) return false
    if (iconContent != other.iconContent) return false
    return true
  }

  override fun hashCode(): Int {
    checkRequiredFields()
    // An unset skill adds 0, which matches equals ignoring skill when it is unset.
    var result = if (presenceMask.get(PresenceIndices.skill)) skill.hashCode() else 0
    result = 31 * result + iconContent.hashCode()
    return result
  }

  override fun toString(): String = asString()

  public companion object {
    // Built on first access and shared by every later caller.
    public val DEFAULT: SkillGetResponse by lazy { SkillGetResponseInternal() }
  }

  public object DESCRIPTOR {
    public val fullName: kotlin.String = "booster.agent.manager.SkillGetResponse"
  }

  public object MARSHALLER : GrpcMarshaller<SkillGetResponse> {
    public override fun decode(source: Source, config: GrpcMarshallerConfig?): SkillGetResponse {
      return WireDecoderJvm(source).use { decoder ->
        val msg = SkillGetResponseInternal()
        // Platform decode errors are reported as protobuf decoding failures
        try {
          SkillGetResponseInternal.decodeWith(msg, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        // Runs only after decoding succeeds, so a message missing required fields is never
        // returned.
        msg.checkRequiredFields()
        msg
      }
    }

    public override fun encode(value: SkillGetResponse, config: GrpcMarshallerConfig?): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val internalMsg = value.asInternal()
      try {
        internalMsg.encodeWith(encoder, null)
      } catch (e: IOException) {
        // The IOException is rethrown unchecked, since encoding goes into an in-memory buffer.
        throw IllegalStateException(e)
      }
      // Flushing comes before the buffer is returned, so bytes the encoder still holds reach it.
      encoder.flush()
      return buffer
    }
  }

  public object PresenceIndices {
    public const val skill: kotlin.Int = 0
  }
}

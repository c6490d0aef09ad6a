/*
 * Holds the mutable state of a skill duplicate request: a plain skillId string and a localeName
 * message whose presence is tracked by bit 0 of the presence mask. That presence bit drives
 * printing, hashing, copying and equality. An unset localeName prints as <unset>, adds 0 to the
 * hash and is skipped on copy. It is also ignored in comparison once both masks match. MARSHALLER
 * turns the message into wire bytes and back, and DEFAULT is one shared, lazily built empty
 * instance.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.LocaleString
import booster.agent.common.LocaleStringInternal
import booster.agent.common.asInternal
import booster.agent.common.copy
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

class SkillDuplicateRequestInternal : InternalMessage(1), SkillDuplicateRequest.Builder {
  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Computed by lazy on first access and cached for every later read.
   */
  override val _size: Int by lazy { computeSize() }

  override val _unknownFields: Buffer = Buffer()

  /**
   * Passes null as the presence index, so skillId has no presence bit and reads as the empty
   * string until it is set.
   */
  internal val __skillIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

  override var skillId: String by __skillIdDelegate

  internal val __localeNameDelegate: MsgFieldDelegate<LocaleString> =
    MsgFieldDelegate(PresenceIndices.localeName) { LocaleStringInternal.DEFAULT }

  override var localeName: LocaleString by __localeNameDelegate

  private val _owner: SkillDuplicateRequestInternal = this

  val _presence: SkillDuplicateRequestPresence = object : SkillDuplicateRequestPresence {
    val _message: SkillDuplicateRequestInternal
      get() = _owner

    override val hasLocaleName: Boolean
      get() = presenceMask[PresenceIndices.localeName]
  }

  fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val ind: String = " ".repeat(indent)
    val dataInd = indent + 4
    val ownInd: String = " ".repeat(dataInd)

    val dataContent = buildString {
      append('\n')
      append(ownInd).append("skillId=").append(this@SkillDuplicateRequestInternal.skillId).append(",")
      append('\n')

      if (this@SkillDuplicateRequestInternal.presenceMask[PresenceIndices.localeName]) {
        append(ownInd).append("localeName=").append(this@SkillDuplicateRequestInternal.localeName.asInternal().asString(dataInd)).append(",")
        append('\n')
      } else {
        append(ownInd).append("localeName=<unset>,").append('\n')
      }
    }

    return buildString {
      append("SkillDuplicateRequest")
      append('(')
      append(dataContent)
      append(ind).append(")")
    }
  }

  override fun hashCode(): Int {
    checkRequiredFields()
    var result = skillId.hashCode()
    // Standard 31-multiplier mix; an unset localeName contributes 0, so for skillId "a" the result
    // is 31 * "a".hashCode().
    result = 31 * result + if (_presence.hasLocaleName) localeName.hashCode() else 0
    return result
  }

  override fun toString(): String = asString()

  override fun copyInternal(): SkillDuplicateRequestInternal = copyInternal { }

  fun copyInternal(block: SkillDuplicateRequestInternal.() -> Unit): SkillDuplicateRequestInternal = SkillDuplicateRequestInternal().also {
    it.skillId = this@SkillDuplicateRequestInternal.skillId
    if (_presence.hasLocaleName) {
      // Only done when set, so a copy of a message with unset localeName keeps it unset and its
      // presence bit matches.
      it.localeName = this@SkillDuplicateRequestInternal.localeName.copy()
    }
    // The block runs after the fields are copied, so it can overwrite them; unknown fields are
    // appended only after it returns.
    block(it)
    _unknownFields.copyTo(it._unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    return this === other || (other?.javaClass == SkillDuplicateRequestInternal::class.java
       && other is SkillDuplicateRequestInternal
       && (other.run { checkRequiredFields();true })
       && presenceMask == other.presenceMask
       && skillId == other.skillId
       && (!_presence.hasLocaleName
       || localeName == other.localeName))
  }

  companion object {
    val DEFAULT: SkillDuplicateRequest
      get() = defaultDelegate.value

    /**
     * Created on the first read of DEFAULT and reused for every later read.
     */
    private val defaultDelegate = lazy { SkillDuplicateRequestInternal() }
  }

  object DESCRIPTOR {
    val fullName: String = "booster.agent.manager.SkillDuplicateRequest"
  }

  object PresenceIndices {
    const val localeName: Int = 0
  }

  object MARSHALLER : GrpcMarshaller<SkillDuplicateRequest> {
    override fun encode(value: SkillDuplicateRequest, config: GrpcMarshallerConfig?): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val internal = value.asInternal()

      try {
        internal.encodeWith(encoder, null)
      } catch (e: IOException) {
        // An IOException from encoding is rethrown unchecked, wrapped in IllegalStateException.
        throw IllegalStateException(e)
      }

      // Flush pushes any bytes still held by the encoder into buffer before it is returned.
      encoder.flush()
      return buffer
    }

    override fun decode(source: Source, config: GrpcMarshallerConfig?): SkillDuplicateRequest =
      WireDecoderJvm(source).use {
        SkillDuplicateRequestInternal().apply {
          try {
            SkillDuplicateRequestInternal.decodeWith(this, it, null)
          } catch (e: InvalidProtocolBufferException) {
            // Keeps the original exception as cause and falls back to a fixed message when it has
            // none.
            throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
          }
          // Runs after decoding completes and still inside use, so the decoder is closed whether
          // this check passes or throws.
          checkRequiredFields()
        }
      }
  }
}

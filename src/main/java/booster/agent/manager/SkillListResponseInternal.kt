/*
 * Holds a skill list response as a mutable builder that can be copied, compared, printed, and
 * encoded to or decoded from protobuf wire bytes for gRPC. The skills list lives in a delegate
 * that starts empty. The wire size is computed once and cached. MARSHALLER encodes through a JVM
 * wire encoder into a buffer and decodes into a fresh instance, turning I/O and parse errors into
 * protobuf exceptions.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class SkillListResponseInternal : InternalMessage(0), SkillListResponse.Builder {
  internal val __skillsDelegate: MsgFieldDelegate<List<SkillSummary>> = MsgFieldDelegate(null) {
    emptyList()
  }

  /**
   * Computed on the first read of _size and then cached, so later changes to skills do not change
   * the reported size.
   */
  private val sizeLazy: kotlin.Lazy<Int> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    this.computeSize()
  }

  /**
   * Holds the raw bytes of unrecognized fields; copyInternal appends them to each copy.
   */
  public override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  public override var skills: List<SkillSummary> by __skillsDelegate

  public companion object {
    /**
     * Shared empty instance, created once on first access.
     */
    public val DEFAULT: SkillListResponse by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      SkillListResponseInternal()
    }
  }

  public fun copyInternal(body: SkillListResponseInternal.() -> Unit): SkillListResponseInternal {
    val copy_ = SkillListResponseInternal()
    // Each skill goes through copy() into a new list before body runs, so body sees and can
    // replace the copied list.
    copy_.skills = this@SkillListResponseInternal.skills.map { it.copy() }
    copy_.body()
    // Unknown fields are copied after body runs, so body cannot see them on the copy.
    _unknownFields.copyTo(copy_._unknownFields)
    return copy_
  }

  public override fun copyInternal(): SkillListResponseInternal = copyInternal {
  }

  public override val _size: Int
    get() = sizeLazy.value

  public override fun hashCode(): Int {
    checkRequiredFields()
    // Only skills feed the hash, matching equals, which also ignores unknown fields.
    var _result = skills.hashCode()
    return _result
  }

  public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    // Only another SkillListResponseInternal can be equal, even if a different SkillListResponse
    // holds the same skills.
    if (other !is SkillListResponseInternal) return false
    other.checkRequiredFields()
    if (skills != other.skills) return false
    return true
  }

  public override fun toString(): String = asString()

  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    return buildString {
      append("SkillListResponse(\n")
      // With indent 2, "skills=" is preceded by 6 spaces and ")" by 2.
      append(" ".repeat((indent + 4)))
      append("skills=")
      append(skills)
      append(",\n")
      append(" ".repeat((indent)))
      append(")")
    }
  }

  public object MARSHALLER : GrpcMarshaller<SkillListResponse> {
    public override fun encode(`value`: SkillListResponse, config: GrpcMarshallerConfig?): Source
        {
      val buffer = Buffer()
      val sink = WireEncoderJvm(buffer)
      sink.run {
        try {
          value.asInternal().encodeWith(this, null)
        } catch (e: IOException) {
          throw ProtobufEncodingException("Failed to encode protobuf message.", e)
        }
      }
      // Flushing pushes any pending encoder bytes into buffer before it is returned.
      sink.flush()
      return buffer
    }

    public override fun decode(source: Source, config: GrpcMarshallerConfig?): SkillListResponse
        = WireDecoderJvm(source).use { decoder ->
      SkillListResponseInternal().apply {
        try {
          // A parse failure is rethrown with its own message, or a fallback message when that is
          // null.
          SkillListResponseInternal.decodeWith(this, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(
              message = e.message ?: "Failed to decode protobuf message.",
              cause = e,
          )
        }
        // Required fields are checked only after decoding finishes, before the message is
        // returned.
        checkRequiredFields()
      }
    }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.SkillListResponse"
  }
}

/*
 * Implements a message with one optional nested field, defaultStateIcon, and also acts as its own
 * builder. A presence bitmask records whether that field was set, using bit 0 from
 * PresenceIndices. The field itself is read and written through a delegate. asString, equals,
 * hashCode and copyInternal all check the bit first, so an unset field is printed as <unset>,
 * skipped in comparison and hashing, and left out of copies. MARSHALLER decodes bytes into a fresh
 * instance and then checks required fields, and encodes by writing into an in-memory buffer.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import kotlinx.io.Buffer
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoderJvm
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException

@kotlin.Suppress("DEPRECATION_ERROR", "DEPRECATION")
public class OrchestrationComponentInternal() : kotlinx.rpc.protobuf.internal.InternalMessage(1), booster.agent.manager.OrchestrationComponent.Builder {
  internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null
  private val _owner: OrchestrationComponentInternal = this

  /**
   * The delegate is built from the field's presence index and a lambda yielding
   * DefaultStateIconComponentInternal.DEFAULT.
   */
  internal val __defaultStateIconDelegate = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(
    booster.agent.manager.OrchestrationComponentInternal.PresenceIndices.defaultStateIcon,
    { booster.agent.manager.DefaultStateIconComponentInternal.DEFAULT }
  )
  public override var defaultStateIcon: booster.agent.manager.DefaultStateIconComponent by   __defaultStateIconDelegate
  /**
   * Kotlin's lazy computes the size once on first read, so field changes made after that read do
   * not change the cached value.
   */
  public override val _size: Int by lazy { computeSize() }
  public override val _unknownFields: kotlinx.io.Buffer = Buffer()
  public val _presence: booster.agent.manager.OrchestrationComponentPresence =
    object :
        booster
        .agent
        .manager
        .OrchestrationComponentPresence {
      // Reads bit 0 of the owner's mask, so this is true only after the field has been set.
      public override val hasDefaultStateIcon: Boolean
        get() = this@OrchestrationComponentInternal.presenceMask[PresenceIndices.defaultStateIcon]

      public val _message: OrchestrationComponentInternal
        get() = this@OrchestrationComponentInternal._owner
    }

  public fun asString(indent: Int = 0): String {
    checkRequiredFields()

    val singleIndent = " ".repeat(indent)
    val doubleIndent = " ".repeat(indent + 4)
    val builder =     StringBuilder("OrchestrationComponent(\n")
    // For example, asString(0) on an unset instance yields "OrchestrationComponent(\n
    // defaultStateIcon=<unset>,\n)". A set field is printed by the nested message at indent + 4.
    if (presenceMask[PresenceIndices.defaultStateIcon]) {
      builder.appendLine("${doubleIndent}defaultStateIcon=${defaultStateIcon.asInternal().asString(indent + 4)},")
    } else {
      builder.appendLine("${doubleIndent}defaultStateIcon=<unset>,")
    }

    builder.append("$singleIndent)")

    return builder.toString()
  }

  public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) {
      return true
    }

    if (other == null || this::class != other::class) {
      return false
    }

    other as booster.agent.manager.OrchestrationComponentInternal

    other.checkRequiredFields()

    // The masks are compared first, so an instance with the field set never equals one without it,
    // even when the set value looks like the default.
    if (presenceMask != other.presenceMask) {
      return false
    }
    if (presenceMask[PresenceIndices.defaultStateIcon] && defaultStateIcon != other.defaultStateIcon) {
      return false
    }

    return true
  }

  public override fun hashCode(): Int {
    checkRequiredFields()
    // Returns 0 when the field is unset. Equal instances share the same mask, so this stays
    // consistent with equals.
    return if (presenceMask[PresenceIndices.defaultStateIcon]) defaultStateIcon.hashCode() else 0
  }

  public override fun toString(): String = asString()

  override fun copyInternal(): OrchestrationComponentInternal = copyInternal(body = {})

  public fun copyInternal(body: OrchestrationComponentInternal.() -> Unit): OrchestrationComponentInternal {
    val result = OrchestrationComponentInternal()

    // The nested message is deep-copied with copy() only when it is set, so an unset field stays
    // unset in the result.
    if (presenceMask[PresenceIndices.defaultStateIcon]) {
      result.defaultStateIcon = defaultStateIcon.copy()
    }

    // body runs after the field copy, so it can overwrite or add to what was copied. Unknown
    // fields are then copied across last.
    body(result)
    _unknownFields.copyTo(result._unknownFields)

    return result
  }

  public companion object Companion {
    /**
     * A single empty instance, created on first access.
     */
    public val DEFAULT: OrchestrationComponent by lazy { OrchestrationComponentInternal() }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.OrchestrationComponent"
  }

  public object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<booster.agent.manager.OrchestrationComponent> {
    public override fun decode(encoded: kotlinx.io.Source, config: GrpcMarshallerConfig): OrchestrationComponent = WireDecoderJvm(encoded).use { decoder ->
      val result = OrchestrationComponentInternal()

      try {
        // Protobuf parse failures are rethrown as ProtobufDecodingException, with a fallback text
        // when the exception has no message. Required fields are checked only after decoding
        // succeeds.
        OrchestrationComponentInternal.decodeWith(result, decoder, null)
      } catch(e: InvalidProtocolBufferException) {
        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
      }

      result.checkRequiredFields()
      result
    }

    public override fun encode(value: OrchestrationComponent, config: GrpcMarshallerConfig): kotlinx.io.Source? {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val internal = value.asInternal()

      // On an IOException, the exception goes to handleException and encode returns null instead
      // of a partial buffer.
      try {
        internal.encodeWith(encoder, null)
      } catch(e: IOException) {
        kotlinx.rpc.internal.utils.handleException(e)
        return null
      }

      // Flushing makes the encoded bytes reach the buffer before it is returned.
      encoder.flush()
      return buffer
    }
  }

  internal object  PresenceIndices {
    public const val defaultStateIcon: Int = 0
  }

}

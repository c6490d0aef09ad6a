/*
 * Holds the in-memory, mutable form of the shortcut request and moves it to and from the protobuf
 * wire format. Scalar fields live in delegates, and the optional ones are tied to bits of the
 * inherited presenceMask. Those bits decide what gets printed, copied, compared and hashed, so a
 * field left at null still counts as set once its bit is on. MARSHALLER writes a message into a
 * Buffer and reads one back from a Source. Decoding fills a fresh instance and calls
 * checkRequiredFields before returning it. Unknown fields are kept in their own buffer and travel
 * along with copies.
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
 * The constructor argument 2 matches the two PresenceIndices defined below.
 */
public class OrchSetShortcutRequestInternal : InternalMessage(2), OrchSetShortcutRequest.Builder {
    /**
     * Computed on first access and cached for the life of the instance.
     */
    public override val _size: Int by lazy { computeSize() }

    public override val _unknownFields: Buffer = Buffer()

    internal var _unknownFieldsEncoder: WireEncoder? = null

    /**
     * Uses presence bit 0, and reads as null until assigned.
     */
    internal val __orchIdDelegate: MsgFieldDelegate<String?> =
        MsgFieldDelegate(PresenceIndices.orchId) { null }

    public override var orchId: String? by __orchIdDelegate

    // Repeated field: no presence index.
    internal val __shortcutDelegate: MsgFieldDelegate<List<String>> =
        MsgFieldDelegate(null) { emptyList() }

    public override var shortcut: List<String> by __shortcutDelegate

    /**
     * Uses presence bit 1, so an explicit value can be told apart from an absent one.
     */
    internal val __shortcutProvidedDelegate: MsgFieldDelegate<Boolean?> =
        MsgFieldDelegate(PresenceIndices.shortcutProvided) { null }

    public override var shortcutProvided: Boolean? by __shortcutProvidedDelegate

    private val _owner: OrchSetShortcutRequestInternal = this

    /**
     * Each flag reads a presenceMask bit rather than the field value.
     */
    public val _presence: OrchSetShortcutRequestPresence =
        object : OrchSetShortcutRequestPresence {
      public override val hasOrchId: Boolean
        get() = presenceMask.get(PresenceIndices.orchId)

      public override val hasShortcutProvided: Boolean
        get() = presenceMask.get(PresenceIndices.shortcutProvided)

      public val _message: OrchSetShortcutRequestInternal
        get() = _owner

      public fun hasExtension(descriptor: InternalExtensionDescriptor):
          Boolean = throw NullPointerException()
    }

    public object PresenceIndices {
      public const val orchId: Int = 0

      public const val shortcutProvided: Int = 1
    }

    public object DESCRIPTOR {
      public val fullName: String = "booster.agent.manager.OrchSetShortcutRequest"
    }

    /**
     * Optional fields whose bit is off print as "<unset>", while shortcut is always printed. For
     * example, orchId "a", shortcut [x] and nothing else at indent 0 gives
     * "OrchSetShortcutRequest(", "    orchId=a,", "    shortcut=[x],", "
     * shortcutProvided=<unset>,", ")". The header line gets no indent, and only the closing
     * parenthesis uses indentString.
     */
    public fun asString(indent: Int = 0): String {
      checkRequiredFields()
      val indentString = " ".repeat(indent)
      val innerIndent = " ".repeat(indent + 4)
      return buildString {
        appendLine("OrchSetShortcutRequest(")
        when {
          !presenceMask.get(PresenceIndices.orchId) -> appendLine(
              """$innerIndent${"orchId=<unset>"},""")  
          else -> appendLine("""$innerIndent${"orchId="}$orchId,""")  
        }

        appendLine("""$innerIndent${"shortcut="}$shortcut,""")

        when {
          !presenceMask.get(PresenceIndices.shortcutProvided) -> appendLine(
              """$innerIndent${"shortcutProvided=<unset>"},""")  
          else -> appendLine("""$innerIndent${"shortcutProvided="}$shortcutProvided,""")  
        }
        append("$indentString)")
      }
    }

    /**
     * Only fields whose bit is set are assigned, so the target ends up with the same presence
     * bits. shortcut is remapped into a new list, so later reassigning the copy's list does not
     * affect the source.
     */
    public fun copyInternal(body:
        OrchSetShortcutRequestInternal.() -> Unit): OrchSetShortcutRequestInternal =
        OrchSetShortcutRequestInternal().also { target ->
      if (presenceMask.get(PresenceIndices.orchId)) {
        target.orchId = orchId
      }

      target.shortcut = shortcut.map { it }

      if (presenceMask.get(PresenceIndices.shortcutProvided)) {
        target.shortcutProvided = shortcutProvided
      }

      // body runs after the copied values, so its assignments override them.
      target.apply(body)
      _unknownFields.copyTo(target._unknownFields)
    }

    public override fun copyInternal():
        OrchSetShortcutRequestInternal = copyInternal { }

    /**
     * Presence masks must match first; after that each optional value is compared only when its
     * bit is set, and shortcut is always compared.
     */
    public override fun equals(other: Any?): Boolean {
      checkRequiredFields()
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false
      other as OrchSetShortcutRequestInternal
      other.checkRequiredFields()
      if (presenceMask != other.presenceMask) return false
      if (presenceMask.get(PresenceIndices.orchId) && orchId != other.orchId) return false
      if (shortcut != other.shortcut) return false
      if (presenceMask.get(PresenceIndices.shortcutProvided) &&
          shortcutProvided != other.shortcutProvided) return false
      return true
    }

    /**
     * An unset field adds 0, which keeps the hash consistent with equals ignoring absent values.
     */
    public override fun hashCode(): Int {
      checkRequiredFields()
      var result = if (presenceMask.get(PresenceIndices.orchId)) orchId?.hashCode() ?: 0 else 0
      result = 31 * result + shortcut.hashCode()
      result = 31 * result + if (presenceMask.get(PresenceIndices.shortcutProvided))
          shortcutProvided?.hashCode() ?: 0 else 0
      return result
    }

    public override fun toString(): String = asString()

    public object MARSHALLER : GrpcMarshaller<OrchSetShortcutRequest> {
      public override fun encode(`value`: OrchSetShortcutRequest,
          config: GrpcMarshallerConfig?): Source {
        val buffer = Buffer()
        val encoder = WireEncoderJvm(buffer)
        val message = value.asInternal()

        try {
          // Checked IOException is rethrown unchecked as IllegalStateException.
          message.encodeWith(encoder, null)
        } catch (cause: IOException) {
          throw IllegalStateException(cause)
        }
        // Flushing comes before returning so that all encoded bytes are in the buffer.
        encoder.flush()
        return buffer
      }

      public override fun decode(`source`: Source,
          config: GrpcMarshallerConfig?): OrchSetShortcutRequest = WireDecoderJvm(source).use {
          decoder ->  OrchSetShortcutRequestInternal().also { instance ->
          try {
            OrchSetShortcutRequestInternal.decodeWith(instance, decoder, null)
          } catch (cause: InvalidProtocolBufferException) {
            // Falls back to a fixed message when the cause has none.
            throw ProtobufDecodingException(cause.message ?:
                "Failed to decode protobuf message.", cause)
          }

          instance.checkRequiredFields()
        }
      }
    }

    public companion object {
      /**
       * A single empty instance, created on first use and shared by all callers.
       */
      public val DEFAULT: OrchSetShortcutRequest by lazy { OrchSetShortcutRequestInternal() }
    }
}

/*
 * Holds the mutable in-memory form of the OrchSetShortcutResponse message and converts it to and
 * from protobuf wire bytes for gRPC. The message has one optional field, orch, and its presence is
 * tracked by bit 0 of presenceMask. Copying, equality, hashing and printing all read that bit
 * first, so an unset orch is skipped rather than compared or printed. MARSHALLER decodes into a
 * fresh instance through decodeWith and then checks required fields, and it encodes through
 * encodeWith into a Buffer.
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

@kotlinx.rpc.internal.utils.InternalRpcApi
class OrchSetShortcutResponseInternal : InternalMessage(1), OrchSetShortcutResponse.Builder {
  /**
   * computeSize runs on the first read only, and lazy caches the result after that.
   */
  override val _size: Int by lazy { computeSize() }

  /**
   * Holds the bytes of fields this message does not recognize; copyInternal appends them to each
   * copy.
   */
  override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Index 0 matches PresenceIndices.orch and the presenceMask bit read by hasOrch, and an unset
   * field falls back to OrchestrationInfoInternal.DEFAULT.
   */
  internal val __orchDelegate = MsgFieldDelegate(0) { OrchestrationInfoInternal.DEFAULT }

  private val _owner: OrchSetShortcutResponseInternal = this

  val _presence: OrchSetShortcutResponsePresence = object : OrchSetShortcutResponsePresence {
    override val hasOrch: Boolean
      get() = presenceMask.get(0)

    val _message: OrchSetShortcutResponseInternal
      get() = _owner

    fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
  }

  override var orch: OrchestrationInfo by __orchDelegate

  companion object {
    /**
     * A single shared empty instance, created on first access.
     */
    val DEFAULT: OrchSetShortcutResponse by lazy { OrchSetShortcutResponseInternal() }
  }

  object DESCRIPTOR {
    val fullName: String = "booster.agent.manager.OrchSetShortcutResponse"
  }

  object PresenceIndices {
    const val orch: Int = 0
  }

  /**
   * Deep-copies orch only when bit 0 is set, so an unset field is not copied. The body runs after
   * that copy, so it can override copied values, and unknown fields are appended last.
   */
  fun copyInternal(body: OrchSetShortcutResponseInternal.() -> Unit): OrchSetShortcutResponseInternal {
    val copy = OrchSetShortcutResponseInternal()
    if (presenceMask.get(0)) {
      copy.orch = orch.copy()
    }
    copy.body()
    _unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  override fun copyInternal(): OrchSetShortcutResponseInternal = copyInternal { }

  /**
   * Each nesting level adds 4 spaces. For indent 0, field lines start at column 4, a nested orch
   * is printed with indent 4, and the closing ")" has no indent.
   */
  fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentSpace = " ".repeat(indent)
    val subIndentSpace = " ".repeat(indent + 4)
    return buildString {
      appendLine("OrchSetShortcutResponse(")
      if (presenceMask.get(0)) {
        appendLine(subIndentSpace + "orch=" + orch.asInternal().asString(indent + 4) + ",")
      } else {
        appendLine(subIndentSpace + "orch=<unset>,")
      }
      append(indentSpace).append(")")
    }
  }

  /**
   * Requires the exact same class. Presence masks are compared first, so a set orch never equals
   * an unset one even if its value matches the default, and orch itself is compared only when set.
   */
  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null || other.javaClass != OrchSetShortcutResponseInternal::class.java) return false
    other as OrchSetShortcutResponseInternal
    other.checkRequiredFields()
    if (presenceMask != other.presenceMask) return false
    if (presenceMask.get(0) && orch != other.orch) return false
    return true
  }

  /**
   * Yields 0 when orch is unset and otherwise 0*31 + orch.hashCode(), which is orch's own hash,
   * matching equals by ignoring orch when unset.
   */
  override fun hashCode(): Int {
    checkRequiredFields()
    var result = 0
    if (presenceMask.get(0)) {
      result = result * 31 + orch.hashCode()
    }
    return result
  }

  override fun toString(): String {
    return asString()
  }

  object MARSHALLER : GrpcMarshaller<OrchSetShortcutResponse> {
    /**
     * use closes the decoder once the block ends, whether decoding succeeds or throws.
     */
    override fun decode(source: Source, config: GrpcMarshallerConfig?): OrchSetShortcutResponse {
      return WireDecoderJvm(source).use { decoder ->
        val message = OrchSetShortcutResponseInternal()
        try {
          OrchSetShortcutResponseInternal.decodeWith(message, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        message.checkRequiredFields()
        message
      }
    }

    /**
     * IOException is rethrown unchecked, and the encoder is flushed so all written bytes are in
     * buffer before it is returned.
     */
    override fun encode(value: OrchSetShortcutResponse, config: GrpcMarshallerConfig?): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val internal = value.asInternal()
      try {
        internal.encodeWith(encoder, null)
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
      encoder.flush()
      return buffer
    }
  }
}

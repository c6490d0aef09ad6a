/*
 * Holds the mutable internal form of OrchSetNameResponse, whose one optional field orch is tracked
 * by bit 0 of presenceMask, alongside a buffer of unknown fields. MARSHALLER writes a message
 * through encodeWith into a fresh Buffer, and reads one back through the companion decodeWith
 * followed by checkRequiredFields. Copying, equality, hashing and asString all check the presence
 * bit before reading orch, so an unset orch counts as absent rather than as its default value.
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

public class OrchSetNameResponseInternal :
  InternalMessage(1),
  OrchSetNameResponse.Builder {
  companion object {
    /**
     * Built on first access and then shared, so every read of DEFAULT returns the same empty
     * instance.
     */
    val DEFAULT: OrchSetNameResponse by lazy { OrchSetNameResponseInternal() }
  }

  // Bit positions of the optional fields in presenceMask.
  internal object PresenceIndices {
    const val orch: Int = 0
  }

  object DESCRIPTOR {
    val fullName: String =
      "booster.agent.manager.OrchSetNameResponse"
  }

  object MARSHALLER : GrpcMarshaller<OrchSetNameResponse> {
    override fun encode(value: OrchSetNameResponse, config: GrpcMarshallerConfig?): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val internalMsg = value.asInternal()
      try {
        internalMsg.encodeWith(encoder, null)
      } catch (e: IOException) {
        throw RuntimeException(e)
      }

      // The encoder is flushed before the buffer is returned, so any bytes it still holds reach
      // the buffer.
      encoder.flush()
      return buffer
    }

    /**
     * use closes the decoder even when decoding throws; an InvalidProtocolBufferException becomes
     * a ProtobufDecodingException, with a fixed message when the original has none.
     */
    override fun decode(source: Source, config: GrpcMarshallerConfig?): OrchSetNameResponse =
      WireDecoderJvm(source).use { decoder ->
        OrchSetNameResponseInternal()
        .apply {
          try {
            OrchSetNameResponseInternal.Companion.decodeWith(this, decoder, null)
          } catch (e: InvalidProtocolBufferException) {
            throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
          }

          checkRequiredFields()
        }
      }
  }

  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Computed on first read and cached for the object's lifetime.
   */
  override val _size: Int by lazy { this@OrchSetNameResponseInternal.computeSize() }

  override val _unknownFields: Buffer = Buffer()

  internal val __orchDelegate = MsgFieldDelegate(PresenceIndices.orch) { OrchestrationInfoInternal.DEFAULT }

  private val _owner: OrchSetNameResponseInternal =
      this@OrchSetNameResponseInternal

  val _presence: OrchSetNameResponsePresence =
      object : OrchSetNameResponsePresence {
          override val hasOrch: Boolean
              get() = this@OrchSetNameResponseInternal.presenceMask[PresenceIndices.orch]

          val `_message`: OrchSetNameResponseInternal
              get() = this@OrchSetNameResponseInternal._owner

          fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean =
              throw NullPointerException()
      }

  /**
   * Copies orch only when its presence bit is set, then runs body so it can override that copy,
   * then appends this message's unknown fields to the new buffer.
   */
  fun copyInternal(body: OrchSetNameResponseInternal.() -> Unit):
      OrchSetNameResponseInternal =
      OrchSetNameResponseInternal()
      .apply {
          if (this@OrchSetNameResponseInternal.presenceMask[PresenceIndices.orch]) {
              orch = this@OrchSetNameResponseInternal.orch.copy()
          }

          body()
          this@OrchSetNameResponseInternal._unknownFields.copyTo(_unknownFields)
      }

  override fun copyInternal(): OrchSetNameResponseInternal = copyInternal { }

  /**
   * Example: with indent 0 and orch unset the result is "OrchSetNameResponse(", a newline, "
   * orch=<unset>,", a newline, and ")".
   */
  fun asString(indent: Int = 0): String {
    this.checkRequiredFields()
    val indentStr = " ".repeat(indent)
    val nextIndentStr = " ".repeat(indent + 4)

    return buildString {
      append("OrchSetNameResponse(")

      appendLine()
      if (presenceMask[PresenceIndices.orch]) {
        append(nextIndentStr)
        append("orch=")
        append(orch.asInternal().asString(indent + 4))
        append(",")
        appendLine()
      } else {
        append(nextIndentStr)
        append("orch=")
        append("<unset>")
        append(",")
        appendLine()
      }

      append(indentStr)
      append(')')
    }
  }

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    // Uses exact class comparison, so an instance of any subclass is never equal to this one.
    if (other == null || other.javaClass != OrchSetNameResponseInternal::class.java) return false
    other as OrchSetNameResponseInternal
    other.checkRequiredFields()
    // Masks are compared first, so a set orch and an unset one differ even when their values
    // match.
    if (presenceMask != other.presenceMask) return false
    if (presenceMask[PresenceIndices.orch] && orch != other.orch) return false
    return true
  }

  override fun hashCode(): Int {
    checkRequiredFields()
    // An unset orch always hashes to 0.
    return if (presenceMask[PresenceIndices.orch]) orch.hashCode() else 0
  }

  override fun toString(): String = asString()

  override var orch: OrchestrationInfo by __orchDelegate
}

/*
 * Holds the mutable in-memory form of the OrchDuplicateResponse message and supplies its copying,
 * equality, hashing, text rendering and gRPC wire conversion. Its one message-typed field, orch,
 * is tracked by a presence bit. The orch delegate and the _presence view both read the same
 * presenceMask slot, PresenceIndices.orch, so whether orch was assigned drives copy, equals,
 * hashCode and asString alike. MARSHALLER decodes bytes into a fresh instance and runs
 * checkRequiredFields before handing it out. It encodes by writing into a Buffer that it flushes
 * and returns.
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

public class OrchDuplicateResponseInternal : OrchDuplicateResponse.Builder,
    InternalMessage(1) {
  /**
   * Evaluated by computeSize on the first read only, and cached from then on.
   */
  override val _size: Int by lazy {
    computeSize()
  }

  override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Binds orch to presence slot 0 (PresenceIndices.orch); the lambda supplies
   * OrchestrationInfoInternal.DEFAULT to the delegate.
   */
  internal val __orchDelegate = MsgFieldDelegate(PresenceIndices.orch) { OrchestrationInfoInternal.DEFAULT }

  override var orch: OrchestrationInfo by __orchDelegate

  private val _owner: OrchDuplicateResponseInternal = this

  /**
   * Read-only view over this message's presence bits; hasOrch reads the same slot that the orch
   * delegate uses.
   */
  public val _presence: OrchDuplicateResponsePresence = object : OrchDuplicateResponsePresence {
    override val hasOrch: Boolean
        get() = presenceMask.get(PresenceIndices.orch)

    val _message: OrchDuplicateResponseInternal
        get() = _owner

    fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
  }

  public fun copyInternal(body: (OrchDuplicateResponseInternal.() -> Unit)):
      `OrchDuplicateResponseInternal` {
    val _message = OrchDuplicateResponseInternal()
    // orch is copied with copy() only when its presence bit is set, so an unset field stays unset
    // in the copy rather than becoming an explicit default.
    if (presenceMask.get(PresenceIndices.orch)) {
      _message.orch = orch.copy()
    }
    // body runs after orch is copied, so it can replace or change the copied value.
    body(_message)
    this._unknownFields.copyTo(_message._unknownFields)
    return _message
  }

  public override fun copyInternal(): OrchDuplicateResponseInternal = copyInternal { }

  /**
   * Both sides go through checkRequiredFields before any comparison. Then the presence masks must
   * match exactly, and orch is compared only when set, so a message with orch unset never equals
   * one with orch set, even to a default value.
   */
  public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as `OrchDuplicateResponseInternal`
    other.checkRequiredFields()
    if (this.presenceMask != other.presenceMask) return false
    if (presenceMask.get(PresenceIndices.orch)) {
      if (this.orch != other.orch) return false
    }
    return true
  }

  /**
   * With indent 0 the result is "OrchDuplicateResponse(", then a line "orch=...," indented four
   * spaces, then ")" at column 0. A set orch is rendered by its own asString at indent 4, nesting
   * one level deeper.
   */
  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val space = " ".repeat(indent)
    val indent2 = indent + 4
    val space2 = " ".repeat(indent2)
    return buildString {
      appendLine("OrchDuplicateResponse(")
      if (presenceMask.get(PresenceIndices.orch)) {
        appendLine(space2 + "orch=${orch.asInternal().asString(indent2)}" + ",")
      } else {
        appendLine("${space2}orch=<unset>,")
      }
      append(space + ")")
    }
  }

  public override fun hashCode(): Int {
    checkRequiredFields()
    // An unset orch contributes 0; equal messages have equal masks and equal orch values, so they
    // hash alike.
    var result = if (presenceMask.get(PresenceIndices.orch)) this.orch.hashCode() else 0
    return result
  }

  public override fun toString(): String = asString()

  public companion object {
    // One shared instance with no field set, created on first access.
    public val DEFAULT: OrchDuplicateResponse by lazy { OrchDuplicateResponseInternal() }
  }

  public object MARSHALLER : GrpcMarshaller<OrchDuplicateResponse> {
    /**
     * The decoder is closed by use when the block ends. InvalidProtocolBufferException is rethrown
     * as ProtobufDecodingException, with a fixed message when the original has none.
     */
    public override fun decode(source: Source, config: GrpcMarshallerConfig): OrchDuplicateResponse
        = WireDecoderJvm(source).use { wireDecoder ->
      val result = OrchDuplicateResponseInternal()
      try {
        OrchDuplicateResponseInternal.decodeWith(result, wireDecoder, null)
      } catch (e: InvalidProtocolBufferException) {
        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
      }

      // Each decoded message is checked before it is returned.
      result.checkRequiredFields()
      result
    }

    public override fun encode(`value`: OrchDuplicateResponse, config: GrpcMarshallerConfig): Source?
        {
      val source = Buffer()
      val wireEncoder = WireEncoderJvm(source)
      val `internalMessage`: OrchDuplicateResponseInternal = (`value`).asInternal()
      try {
        internalMessage.encodeWith(wireEncoder, null)
      } catch (e: IOException) {
        e.printStackTrace()
        return null
      }

      // Flushing moves any bytes still held by the encoder into source before it is returned.
      wireEncoder.flush()
      return source
    }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.OrchDuplicateResponse"
  }

  public object PresenceIndices {
    /**
     * Bit position of orch within presenceMask.
     */
    public const val orch: Int = 0

  }
}

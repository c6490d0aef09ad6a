/*
 * Holds one optional orch field for a response message, tracks whether it is set through a
 * presence mask, and converts it to and from gRPC wire form. MARSHALLER encodes by turning the
 * value into this internal form and writing it to a buffer. It decodes by filling a fresh instance
 * from a wire decoder, then checking required fields. equals, hashCode and asString each call
 * checkRequiredFields first, then read the presence bit, so an unset orch is skipped or printed as
 * unset.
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

public class OrchSetTrackDataResponseInternal : InternalMessage(1), OrchSetTrackDataResponse.Builder {
  /**
   * Computed once on first access and cached, so later changes to orch are not reflected in it.
   */
  public override val _size: Int by lazy { computeSize() }

  /**
   * Stores orch under presence index 0, with OrchestrationInfoInternal.DEFAULT supplied by the
   * lambda as its default value.
   */
  internal val __orchDelegate: MsgFieldDelegate<OrchestrationInfo> =
      MsgFieldDelegate(PresenceIndices.orch) { OrchestrationInfoInternal.DEFAULT }

  public override var orch: OrchestrationInfo by __orchDelegate

  private val _owner: OrchSetTrackDataResponseInternal = this

  public val _presence: OrchSetTrackDataResponsePresence = object : OrchSetTrackDataResponsePresence {
    public override val hasOrch: Boolean
      get() = this@OrchSetTrackDataResponseInternal.presenceMask[PresenceIndices.orch]

    public fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = when (descriptor) {
      else -> throw NullPointerException()
    }

    public val _message: OrchSetTrackDataResponseInternal
      get() = this@OrchSetTrackDataResponseInternal._owner
  }

  public override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  public override fun equals(other: Any?): Boolean {
    this.checkRequiredFields()
    if (this === other) return true
    val otherSide = other as? OrchSetTrackDataResponseInternal ?: return false
    otherSide.checkRequiredFields()
    // Comparing whole masks first means a message with orch set never equals one without it, even
    // if the set value matches the default.
    if (this.presenceMask != otherSide.presenceMask) return false
    if (this.presenceMask[PresenceIndices.orch] && this.orch != otherSide.orch) return false
    return true
  }

  public override fun hashCode(): Int {
    this.checkRequiredFields()
    var hashCode: Int = 0
    // With orch unset the result stays 0; with it set it is 31 * 0 + orch.hashCode(), which is
    // just orch's hash.
    if (this.presenceMask[PresenceIndices.orch]) hashCode = 31 * hashCode + orch.hashCode()
    return hashCode
  }

  public override fun toString(): String = asString()

  public fun asString(indent: Int = 0): String {
    this.checkRequiredFields()
    val indentStr = " ".repeat(indent)
    val childIndentStr = " ".repeat(indent + 4)
    return buildString {
      append("OrchSetTrackDataResponse(\n")
      if (presenceMask[PresenceIndices.orch]) {
        // The nested message is printed at indent + 4, so at indent 0 its lines sit four spaces
        // in, level with this message's fields.
        append("$childIndentStr"); append("orch="); append(orch.asInternal().asString(indent + 4));
        append(","); append('\n');
      } else {
        append(childIndentStr); append("orch=<unset>,"); append('\n');
      }
      append(indentStr); append(")");
    }
  }

  public fun copyInternal(body: OrchSetTrackDataResponseInternal.() -> Unit): OrchSetTrackDataResponseInternal {
    val copy = OrchSetTrackDataResponseInternal()
    if (this.presenceMask[PresenceIndices.orch]) {
      // orch is carried over only when its presence bit is set; otherwise the copy leaves it
      // unset.
      copy.orch = this.orch.copy()
    }
    // The block runs after orch is carried over, so it can replace it; unknown fields are appended
    // afterwards whatever the block does.
    body(copy)
    this._unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  public override fun copyInternal(): OrchSetTrackDataResponseInternal = copyInternal {}

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.OrchSetTrackDataResponse"
  }

  public object MARSHALLER : GrpcMarshaller<OrchSetTrackDataResponse> {
    public override fun encode(value: OrchSetTrackDataResponse, config: GrpcMarshallerConfig): Source? {
      val sink = Buffer()
      val encoder: WireEncoderJvm = WireEncoderJvm(sink)
      val message = value.asInternal()
      try {
        // An IOException here returns null, and the encoder is flushed only when encoding
        // succeeds.
        message.encodeWith(encoder, null)
      } catch (e: IOException) {
        return null
      }
      encoder.flush()
      return sink
    }

    public override fun decode(source: Source, config: GrpcMarshallerConfig): OrchSetTrackDataResponse {
      val decoder: WireDecoderJvm = WireDecoderJvm(source)
      decoder.use {
        val message = OrchSetTrackDataResponseInternal()
        try {
          OrchSetTrackDataResponseInternal.decodeWith(message, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          // Falls back to a fixed message when the cause has none.
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        // Runs only after decoding, so an incomplete message fails here instead of being returned.
        message.checkRequiredFields()
        return message
      }
    }
  }

  public companion object {
    public val DEFAULT: OrchSetTrackDataResponse by lazy { OrchSetTrackDataResponseInternal() }
  }

  public object PresenceIndices {
    /**
     * Bit index of orch in presenceMask, shared by the delegate, the presence view, equals,
     * hashCode and asString.
     */
    public const val orch: Int = 0
  }
}

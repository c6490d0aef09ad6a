/*
 * Holds a protobuf message with one repeated field, frames, plus any unknown fields kept as raw
 * bytes for re-encoding. Equality, hashing and string output each call checkRequiredFields first,
 * then use frames alone. copyInternal deep-copies every frame, runs the caller's block on the new
 * message, then appends the unknown-field bytes. MARSHALLER encodes into a kotlinx.io Buffer and
 * returns null on IOException. It decodes into a fresh instance, rethrows
 * InvalidProtocolBufferException as ProtobufDecodingException, and checks required fields before
 * returning.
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
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class OrchestrationTrackContentInternal() : InternalMessage(0), OrchestrationTrackContent.Builder {
  public override val _unknownFields: Buffer = Buffer()

  /**
   * Computed once on first read and then cached, so later changes to frames do not change this
   * value.
   */
  public override val _size: Int by lazy {
    computeSize()
  }

  /**
   * An unset field reads as an empty list rather than null.
   */
  internal val __framesDelegate = MsgFieldDelegate(null) { emptyList<JointAnglesUpperBodyFrame>() }

  internal var _unknownFieldsEncoder: WireEncoder? = null

  public override var frames: List<JointAnglesUpperBodyFrame> by __framesDelegate

  public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    // Compares exact runtime classes, so a subclass instance is never equal to this one.
    if (other == null || other::class != this::class) return false
    other as OrchestrationTrackContentInternal
    other.checkRequiredFields()
    if (frames != other.frames) return false
    return true
  }

  public override fun hashCode(): Int {
    checkRequiredFields()
    return frames.hashCode()
  }

  public override fun toString(): String = asString()

  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentSpaces = " ".repeat(indent)
    val indentSpacesPlusFour = " ".repeat(indent + 4)
    return buildString {
      appendLine("OrchestrationTrackContent(")
      appendLine("${indentSpacesPlusFour}frames=${frames},")
      append("${indentSpaces})")
    }
  }

  /**
   * Frames are copied before body runs, so body can replace them; unknown fields are copied after
   * it. For example, copyInternal { frames = emptyList() } gives a message with no frames that
   * keeps the source's unknown bytes.
   */
  public fun copyInternal(body: OrchestrationTrackContentInternal.() -> Unit):
      OrchestrationTrackContentInternal {
    val newMsg = OrchestrationTrackContentInternal()
    val tmpFrames: MutableList<JointAnglesUpperBodyFrame> = mutableListOf()
    // Each frame is copied, so changing the new message's frames leaves this message's frames
    // unchanged.
    frames.forEach { _item -> tmpFrames.add(_item.copy()) }
    newMsg.frames = tmpFrames
    newMsg.body()
    _unknownFields.copyTo(newMsg._unknownFields)
    return newMsg
  }

  public override fun copyInternal(): OrchestrationTrackContentInternal = copyInternal { }

  public companion object {
    /**
     * Built on first access and shared afterwards; its frames list is empty.
     */
    public val DEFAULT: OrchestrationTrackContent by lazy {
      OrchestrationTrackContentInternal()
    }
  }

  public object MARSHALLER : GrpcMarshaller<OrchestrationTrackContent> {
    public override fun encode(value: OrchestrationTrackContent,
        config: GrpcMarshallerConfig): Source? {
      val _buffer = Buffer()
      val _encoder = WireEncoderJvm(_buffer)
      val _input = value.asInternal()
      try {
        _input.encodeWith(_encoder, null)
      } catch (_: IOException) {
        // Encoding failures are reported as a null Source, not as an exception.
        return null
      }
      // Flushed before returning so that all encoded bytes are in _buffer.
      _encoder.flush()
      return _buffer
    }

    public override fun decode(source: Source, config: GrpcMarshallerConfig):
        OrchestrationTrackContent {
      // use closes the decoder whether decoding succeeds or throws.
      WireDecoderJvm(source).use { _decoder ->
        val _msg = OrchestrationTrackContentInternal()
        try {
          OrchestrationTrackContentInternal.decodeWith(_msg, _decoder, null)
        } catch (__protobuf: InvalidProtocolBufferException) {
          // Falls back to a fixed message when the cause has none.
          throw ProtobufDecodingException(__protobuf.message ?:
              "Failed to decode protobuf message.", __protobuf)
        }
        return _msg.apply {
          checkRequiredFields()
        }
      }
    }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.OrchestrationTrackContent"
  }
}

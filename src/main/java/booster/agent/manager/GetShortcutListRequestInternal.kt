/*
 * Holds the agentId field of a GetShortcutListRequest message and converts it to and from protobuf
 * wire bytes for gRPC. MARSHALLER.encode writes the internal form through a WireEncoderJvm into a
 * Buffer and returns that buffer. decode fills a fresh instance from a WireDecoderJvm and then
 * calls checkRequiredFields. equals, hashCode and asString each call checkRequiredFields first and
 * then look at agentId only.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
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
import java.io.IOException

public class GetShortcutListRequestInternal() : InternalMessage(0), GetShortcutListRequest.Builder {
  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Computed on the first read of _size and then reused, so later changes to agentId do not change
   * the cached size.
   */
  private val _sizeDelegate: Lazy<Int> = lazy { computeSize() }

  override val _size: Int
    get() = _sizeDelegate.value

  override val _unknownFields: Buffer = Buffer()

  internal val __agentIdDelegate: MsgFieldDelegate<String> = MsgFieldDelegate(null) { "" }

  override var agentId: String by __agentIdDelegate

  override fun hashCode(): Int {
    checkRequiredFields()
    return agentId.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as GetShortcutListRequestInternal
    other.checkRequiredFields()
    if (agentId != other.agentId) return false
    return true
  }

  override fun toString(): String = asString()

  /**
   * With indent 2 the output is "GetShortcutListRequest(", then "      agentId=…," with 6 spaces,
   * then "  )".
   */
  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val nextIndentString = " ".repeat(indent + 4)
    return buildString {
      appendLine("GetShortcutListRequest(")
      appendLine("${nextIndentString}agentId=${agentId},")
      append("${indentString})")
    }
  }

  override fun copyInternal(): GetShortcutListRequestInternal = copyInternal { }

  /**
   * body runs after agentId is copied, so it can overwrite that field; unknown fields are appended
   * after body runs.
   */
  public fun copyInternal(body: GetShortcutListRequestInternal.() -> Unit): GetShortcutListRequestInternal {
    val copy = GetShortcutListRequestInternal()
    copy.agentId = this.agentId
    copy.body()
    this._unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  public companion object {
    /**
     * A single shared instance, created on first access.
     */
    public val DEFAULT: GetShortcutListRequest by lazy {
      GetShortcutListRequestInternal()
    }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.GetShortcutListRequest"
  }

  public object MARSHALLER : GrpcMarshaller<GetShortcutListRequest> {
    public override fun encode(value: GetShortcutListRequest, config: GrpcMarshallerConfig): Source
        ? {
      val target = Buffer()
      val encoder = WireEncoderJvm(target)
      val internal = value.asInternal()

      try {
        internal.encodeWith(encoder, null)
      } catch (t: IOException) {
        kotlinx.rpc.internal.utils.handleException(t)
        // The IOException is passed to handleException, and null is returned instead of a partial
        // buffer.
        return null
      }

      // Flushing pushes any bytes the encoder still holds into target before it is returned.
      encoder.flush()
      return target
    }

    public override fun decode(source: Source, config: GrpcMarshallerConfig): GetShortcutListRequest {
      return WireDecoderJvm(source).use { decoder ->
        GetShortcutListRequestInternal().apply {
          try {
            GetShortcutListRequestInternal.decodeWith(this, decoder, null)
          } catch (e: InvalidProtocolBufferException) {
            // The decode error is rethrown as ProtobufDecodingException, with a fixed message used
            // when the original has none.
            throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
          }

          // The check runs only after every field has been read.
          checkRequiredFields()
        }
      }
    }
  }
}

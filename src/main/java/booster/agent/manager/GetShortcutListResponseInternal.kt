/*
 * Holds the GetShortcutListResponse fields (a ShortcutInfo list and an Int API level) in one
 * object that serves as both the message and its builder. Unset fields read as their defaults: an
 * empty list and 0. MARSHALLER turns a message into bytes through WireEncoderJvm, and turns bytes
 * back into a message by decoding into a fresh instance and then checking it. Equality, hashing
 * and asString each call checkRequiredFields first.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.ShortcutInfo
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

public class GetShortcutListResponseInternal : InternalMessage(0), GetShortcutListResponse.Builder {
  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Computed on first read and then cached by lazy, so field changes made after that first read
   * are not reflected in it.
   */
  override val _size: Int by lazy { computeSize() }

  public override val _unknownFields: Buffer = Buffer()

  /**
   * The lambda supplies the value read while the field is unset, here an empty list.
   */
  internal val __shortcutListDelegate = MsgFieldDelegate<List<ShortcutInfo>>(null) { emptyList() }

  internal val __agentApiLevelDelegate = MsgFieldDelegate<Int>(null) { 0 }

  override var shortcutList: List<ShortcutInfo> by __shortcutListDelegate

  override var agentApiLevel: Int by __agentApiLevelDelegate

  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    // c indents the closing parenthesis at the caller's level and c2 indents fields four spaces
    // deeper. For example, indent = 2 puts fields at 6 spaces and ")" at 2.
    val c = " ".repeat(indent)
    val c2 = " ".repeat(indent + 4)
    return buildString {
      appendLine("GetShortcutListResponse(")
      append(c2 + "shortcutList=$shortcutList,")
      appendLine().append(c2 + "agentApiLevel=$agentApiLevel,")
      appendLine().append(c + ")")
    }
  }

  public fun copyInternal(body: GetShortcutListResponseInternal.() -> Unit):
      GetShortcutListResponseInternal {
    val new = GetShortcutListResponseInternal()

    // map builds a new list, passing each element through copy().
    new.shortcutList = shortcutList.map { it.copy() }
    new.agentApiLevel = agentApiLevel

    // body runs after the fields are copied, so any assignment it makes overrides the copied
    // value.
    new.body()
    // copyTo copies the bytes without consuming them, so this message keeps its unknown fields.
    _unknownFields.copyTo(new._unknownFields)
    return new
  }

  public override fun equals(other: Any?): Boolean {
    checkRequiredFields()

    if (this === other) return true
    if (other == null) return false
    // Requires the exact same runtime class, so a subclass instance is never equal.
    if (this::class != other::class) return false

    other as GetShortcutListResponseInternal

    other.checkRequiredFields()

    if (shortcutList != other.shortcutList) return false
    if (agentApiLevel != other.agentApiLevel) return false

    return true
  }

  public override fun hashCode(): Int {
    checkRequiredFields()

    var result = shortcutList.hashCode()
    // Combines the two field hashes with multiplier 31. For example, a list hash of 5 and a level
    // of 3 give 5 * 31 + 3 = 158.
    result = result * 31 + agentApiLevel.hashCode()

    return result
  }

  public override fun toString(): String = asString()

  public override fun copyInternal(): GetShortcutListResponseInternal {
    // An empty body yields a plain field-by-field copy.
    return copyInternal {
    }
  }

  public companion object {
    /**
     * Built once on first access, with every field at its default.
     */
    public val DEFAULT: GetShortcutListResponse by lazy {
      GetShortcutListResponseInternal()
    }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.GetShortcutListResponse"
  }

  public object MARSHALLER : GrpcMarshaller<GetShortcutListResponse> {
    override fun encode(
      value: GetShortcutListResponse,
      config: GrpcMarshallerConfig,
    ): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)

      try {
        value.asInternal().encodeWith(encoder, null)
      } catch (e: IOException) {
        // Rewraps the checked IOException as an unchecked exception, since encode declares no
        // checked exceptions.
        throw IllegalStateException(e)
      }
      // Flushes after encoding so that all written bytes are in buffer before it is returned.
      encoder.flush()

      return buffer
    }

    override fun decode(
      source: Source,
      config: GrpcMarshallerConfig,
    ): GetShortcutListResponse {
      val decoder = WireDecoderJvm(source)

      // use closes the decoder whether decoding succeeds or throws.
      return decoder.use { decoderJvm ->
        val message = GetShortcutListResponseInternal()

        try {
          GetShortcutListResponseInternal.decodeWith(message, decoderJvm, null)
        } catch (e: InvalidProtocolBufferException) {
          // Falls back to a fixed message when the cause has none.
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }

        // The filled message is checked before it is returned, so decode fails instead of handing
        // back one that does not pass the check.
        message.checkRequiredFields()

        message
      }
    }
  }
}

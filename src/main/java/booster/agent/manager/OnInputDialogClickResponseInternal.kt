/*
 * Holds an OnInputDialogClickResponse with one optional message field, result, and converts it to
 * and from protobuf wire bytes for gRPC. Whether result is set is kept in presenceMask at index
 * PresenceIndices.result. _presence.hasResult reads that bit, and copyInternal, asString, equals
 * and hashCode check it before using the field. MARSHALLER.decode fills a new instance through
 * Companion.decodeWith and then calls checkRequiredFields, while encode writes through encodeWith
 * into a Buffer.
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

public class OnInputDialogClickResponseInternal : InternalMessage(1), OnInputDialogClickResponse.Builder {
  /**
   * Result is copied with result.copy() only when it is set. Then body runs on the copy, so
   * assigning result inside body overrides the copied value. Unknown fields are copied across
   * last.
   */
  fun copyInternal(body: OnInputDialogClickResponseInternal.() -> Unit): OnInputDialogClickResponseInternal = OnInputDialogClickResponseInternal().also { copy ->
    if (_presence.hasResult) {
      copy.result = result.copy()
    }
    copy.body()
    _unknownFields.copyTo(copy._unknownFields)
  }

  override fun copyInternal(): OnInputDialogClickResponseInternal = copyInternal { }

  private val _owner: OnInputDialogClickResponseInternal = this

  val _presence: OnInputDialogClickResponsePresence = object : OnInputDialogClickResponsePresence {
    override val hasResult: Boolean get() = presenceMask[0]

    val _message: OnInputDialogClickResponseInternal get() = _owner

    fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean = throw NullPointerException()
  }

  /**
   * Passing PresenceIndices.result ties this field to the same presenceMask bit that hasResult
   * reads; the lambda yields UiActionResultInternal.DEFAULT.
   */
  internal val __resultDelegate: MsgFieldDelegate<UiActionResult> = MsgFieldDelegate(PresenceIndices.result) { UiActionResultInternal.DEFAULT }

  override var result: UiActionResult by __resultDelegate

  /**
   * Computed on first read and then cached, so later changes to result do not update it.
   */
  override val _size by lazy { computeSize() }

  override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()

  @OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
  fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val nextIndent = indent + 4
    val nextIndentString = " ".repeat(nextIndent)
    return buildString {
      append("OnInputDialogClickResponse(\n")
      if (_presence.hasResult) {
        append(nextIndentString)
        append("result=")
        append(result.asInternal().asString(nextIndent))
        append(",\n")
      } else {
        append(nextIndentString)
        append("result=<unset>,\n")
      }
      append(indentString)
      append(')')
    }
  }

  @OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null) return false
    if (this::class != other::class) return false

    other as OnInputDialogClickResponseInternal

    other.checkRequiredFields()

    // Because presenceMask is compared first, a message with result unset never equals one where
    // result is set, even to a default value; _unknownFields take no part in equality.
    if (presenceMask != other.presenceMask) return false
    if (_presence.hasResult) {
      if (result != other.result) {
        return false
      }
    }

    return true
  }

  override fun hashCode(): Int = run {
    checkRequiredFields()
    // Starts at 0, so an instance without result hashes to 0 and one with result hashes to 31 * 0
    // + result.hashCode(), ignoring unknown fields just as equals does.
    var result = 0
    if (_presence.hasResult) {
      result = (31 * result) + this.result.hashCode()
    }
    result
  }

  override fun toString(): String = asString()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  internal object DESCRIPTOR {
    val fullName: String = "booster.agent.manager.OnInputDialogClickResponse"
  }

  object PresenceIndices {
    const val result: Int = 0
  }

  object MARSHALLER : GrpcMarshaller<OnInputDialogClickResponse> {
    override fun decode(
        source: Source,
        config: GrpcMarshallerConfig,
    ): OnInputDialogClickResponse = WireDecoderJvm(source).use { decoder ->
      val internal = OnInputDialogClickResponseInternal()
      // Only InvalidProtocolBufferException is rewrapped as ProtobufDecodingException; other
      // exceptions pass through unchanged.
      try {
        Companion.decodeWith(internal, decoder, null)
      } catch (e: InvalidProtocolBufferException) {
        throw ProtobufDecodingException(
            e.message ?: "Failed to decode protobuf message.", e
        )
      }
      internal.checkRequiredFields()
      internal
    }

    override fun encode(
        value: OnInputDialogClickResponse,
        config: GrpcMarshallerConfig,
    ): Source? {
      val sink = Buffer()
      val encoder = WireEncoderJvm(sink)
      val internal = value.asInternal()
      try {
        internal.encodeWith(encoder, null)
      } catch (e: IOException) {
        e.printStackTrace()
        return null
      }
      encoder.flush()
      return sink
    }
  }

  public companion object {
    /**
     * Created lazily on first access and then shared: an empty instance with no field set.
     */
    val DEFAULT: OnInputDialogClickResponse by lazy { OnInputDialogClickResponseInternal() }
  }
}

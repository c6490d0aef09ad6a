/*
 * Holds the mutable state of an AppComponentPostMessageResponse: a result Value and an optional
 * webviewSuccess flag, each tied to a slot in presenceMask so unset fields can be told apart from
 * defaults. asString, equals, hashCode and copyInternal read the mask and touch only set fields.
 * MARSHALLER turns messages into wire bytes and back, and checks required fields after every
 * decode.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*
import com.google.protobuf.kotlin.*

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.kotlin.Value
import com.google.protobuf.kotlin.ValueInternal
import com.google.protobuf.kotlin.asInternal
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

public class AppComponentPostMessageResponseInternal : InternalMessage(2),
    AppComponentPostMessageResponse.Builder {
  /**
   * The lambda supplies ValueInternal.DEFAULT as the starting value for the PresenceIndices.result
   * slot.
   */
  internal val __resultDelegate: MsgFieldDelegate<Value> =
      MsgFieldDelegate(PresenceIndices.result) { ValueInternal.DEFAULT }

  public override var result: Value by __resultDelegate

  /**
   * The lambda's null is the starting value, so an untouched message carries no flag at all rather
   * than false.
   */
  internal val __webviewSuccessDelegate: MsgFieldDelegate<Boolean?> =
      MsgFieldDelegate(PresenceIndices.webviewSuccess) { null }

  public override var webviewSuccess: Boolean? by __webviewSuccessDelegate

  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Gives the anonymous presence object a handle on this message, since this inside that object
   * means the object itself.
   */
  private val _owner: AppComponentPostMessageResponseInternal = this

  // Reports which optional fields are currently set.
  public val _presence: AppComponentPostMessageResponsePresence =
      object : AppComponentPostMessageResponsePresence {
    override val hasResult: Boolean
      get() = _owner.presenceMask[PresenceIndices.result]

    override val hasWebviewSuccess: Boolean
      get() = _owner.presenceMask[PresenceIndices.webviewSuccess]

    public val _message: AppComponentPostMessageResponseInternal
      get() = _owner

    public fun hasExtension(descriptor: InternalExtensionDescriptor): Boolean =
        throw NullPointerException()
  }


  /**
   * Checks required fields, then renders each field on its own line; result is rendered with
   * padding + 4 so its lines nest, e.g. padding 0 gives 4-space field lines and a closing ) at
   * column 0.
   */
  public fun asString(padding: Int = 0): String {
    checkRequiredFields()
    val indent: String = " ".repeat(padding)
    val internalIndent: String = " ".repeat(padding + 4)
    val sb = StringBuilder("AppComponentPostMessageResponse(\n")
    if (presenceMask[PresenceIndices.result]) {
      sb.append(internalIndent + "result=" +
          result.asInternal().asString((padding + 4)) + "," + '\n')
    } else {
      sb.append(internalIndent + "result=<unset>,").append('\n')
    }
    if (presenceMask[PresenceIndices.webviewSuccess]) {
      sb.append(internalIndent + "webviewSuccess=" + webviewSuccess + "," + '\n')
    } else {
      sb.append(internalIndent + "webviewSuccess=<unset>,").append('\n')
    }
    sb.append(indent + ")")
    return sb.toString()
  }

  /**
   * Deep-copies result and copies webviewSuccess only when set, then runs block so its changes
   * override the copied values; unknown fields are copied after block runs.
   */
  public fun copyInternal(block: AppComponentPostMessageResponseInternal.() -> Unit):
      AppComponentPostMessageResponseInternal {
    val _this = this
    val `internal` = AppComponentPostMessageResponseInternal()
    if (_this.presenceMask[PresenceIndices.result]) {
      `internal`.result = _this.result.asInternal().copyInternal()
    }
    if (_this.presenceMask[PresenceIndices.webviewSuccess]) {
      `internal`.webviewSuccess = _this.webviewSuccess
    }
    `internal`.block()
    _this._unknownFields.copyTo(`internal`._unknownFields)
    return `internal`
  }

  /**
   * Presence masks must match first, so a set field holding its default still differs from an
   * unset one; only set fields are then compared.
   */
  public override operator fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as AppComponentPostMessageResponseInternal
    other.checkRequiredFields()
    if (presenceMask != other.presenceMask) return false
    if (presenceMask[PresenceIndices.result]) {
      if (result != other.result) return false
    }
    if (presenceMask[PresenceIndices.webviewSuccess]) {
      if (webviewSuccess != other.webviewSuccess) return false
    }
    return true
  }

  /**
   * Unset fields add 0; e.g. with only webviewSuccess = true set, (0*31 + 0)*31 + 1231 = 1231.
   */
  public override fun hashCode(): Int {
    checkRequiredFields()
    var result = 0
    result = result * 31 + (if (presenceMask[PresenceIndices.result]) this.result.hashCode() else 0)
    result = result * 31 +
        (if (presenceMask[PresenceIndices.webviewSuccess]) (webviewSuccess?.hashCode() ?: 0) else 0)
    return result
  }

  public override fun copyInternal(): AppComponentPostMessageResponseInternal = copyInternal {}

  public override fun toString(): String = asString()

  /**
   * lazy computes the size once on first read, so later field changes do not alter it.
   */
  public override val _size: Int by lazy { computeSize() }

  public override val _unknownFields: Buffer = Buffer()

  /**
   * Slot numbers in presenceMask; every presence check in this class indexes the mask through
   * these.
   */
  public object PresenceIndices {
    public const val result: Int = 0

    public const val webviewSuccess: Int = 1
  }

    /**
     * Writes through WireEncoderJvm into a Buffer, turning any IOException into
     * IllegalStateException; flush runs before the buffer is returned so pending encoder output
     * reaches it.
     */
    public object MARSHALLER : GrpcMarshaller<AppComponentPostMessageResponse> {
    public override fun encode(value: AppComponentPostMessageResponse, config: GrpcMarshallerConfig):
        Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val `internal` = value.asInternal()
      try {
        `internal`.encodeWith(encoder, null)
      } catch (e: IOException) {
        throw IllegalStateException(e)
      }
      encoder.flush()
      return buffer
    }

    /**
     * use closes the decoder on every path; malformed input becomes ProtobufDecodingException,
     * keeping the original message when there is one.
     */
    public override fun decode(source: Source, config: GrpcMarshallerConfig):
        AppComponentPostMessageResponse {
      val decoder = WireDecoderJvm(source)
      return decoder.use { reader ->
        val `internal` = AppComponentPostMessageResponseInternal()
        try {
          AppComponentPostMessageResponseInternal.decodeWith(`internal`, reader, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        `internal`.checkRequiredFields()
        `internal`
      }
    }

        }


    public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.AppComponentPostMessageResponse"

    }


    public companion object {
      /**
       * Created on first access; every later read returns that same instance.
       */
      public val DEFAULT: AppComponentPostMessageResponse by lazy {
        AppComponentPostMessageResponseInternal()
      }
    }
}

/*
 * Holds the mutable form of an input dialog message and converts it to and from the protobuf wire
 * format. Each field is backed by a delegate, and the three LocaleString fields carry a presence
 * bit in presenceMask while showInputIcon and input do not. asString, copyInternal, equals and
 * hashCode all check those bits, so an unset message field is printed as <unset>, left out of
 * copies and ignored in comparisons. MARSHALLER is the gRPC entry point: it encodes through
 * encodeWith and decodes into a new instance, checking required fields afterwards.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import booster.agent.common.asInternal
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

public class InputDialogComponentInternal public constructor() : InternalMessage(3), InputDialogComponent.Builder {

  public companion object {

    /**
     * One shared instance with every field at its default, created on first access.
     */
    public val DEFAULT: InputDialogComponent by lazy {
      InputDialogComponentInternal()
    }
  }


  /**
   * The first argument is the field's presence index, 0 here, which matches PresenceIndices.title.
   * The lambda supplies the value that is read while the field is unset.
   */
  internal val __titleDelegate: MsgFieldDelegate<booster.agent.common.LocaleString> = MsgFieldDelegate(0) { booster.agent.common.LocaleStringInternal.DEFAULT }

  override var title: booster.agent.common.LocaleString by __titleDelegate

  internal val __subTitleDelegate: MsgFieldDelegate<booster.agent.common.LocaleString> = MsgFieldDelegate(1) { booster.agent.common.LocaleStringInternal.DEFAULT }

  override var subTitle: booster.agent.common.LocaleString by __subTitleDelegate

  /**
   * A null index means this boolean has no presence bit, so it is printed, copied and compared
   * without checking presenceMask. It defaults to false.
   */
  internal val __showInputIconDelegate: MsgFieldDelegate<kotlin.Boolean> = MsgFieldDelegate(null) { false }

  override var showInputIcon: kotlin.Boolean by __showInputIconDelegate

  internal val __inputHintDelegate: MsgFieldDelegate<booster.agent.common.LocaleString> = MsgFieldDelegate(2) { booster.agent.common.LocaleStringInternal.DEFAULT }

  override var inputHint: booster.agent.common.LocaleString by __inputHintDelegate

  internal val __inputDelegate: MsgFieldDelegate<kotlin.String> = MsgFieldDelegate(null) { "" }

  override var input: kotlin.String by __inputDelegate

  /**
   * Computed on first read and cached from then on, so it reflects the field values at that
   * moment.
   */
  override val _size: kotlin.Int by lazy { computeSize() }

  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Holds bytes of fields this message does not recognise; copyInternal carries them into every
   * copy.
   */
  override val _unknownFields: kotlinx.io.Buffer = Buffer()

  public override fun toString(): kotlin.String = asString()

  public object DESCRIPTOR {
    public val fullName: kotlin.String = "booster.agent.manager.InputDialogComponent"
  }

  public object PresenceIndices {
    public const val title: kotlin.Int = 0
    public const val subTitle: kotlin.Int = 1
    public const val inputHint: kotlin.Int = 2
  }

  private val _owner: InputDialogComponentInternal = this

  /**
   * The has-checks read presenceMask bits 0 to 2, in the same order as PresenceIndices.
   */
  public val _presence: InputDialogComponentPresence = object : InputDialogComponentPresence {
    override val hasTitle: kotlin.Boolean
      get() = this@InputDialogComponentInternal.presenceMask.get(0)
    override val hasSubTitle: kotlin.Boolean
      get() = this@InputDialogComponentInternal.presenceMask.get(1)
    override val hasInputHint: kotlin.Boolean
      get() = this@InputDialogComponentInternal.presenceMask.get(2)

    override val _message: InputDialogComponentInternal
      get() = this@InputDialogComponentInternal._owner
  }

  public fun asString(indent: kotlin.Int = 0): kotlin.String {
    // Required fields are checked before anything is printed.
    checkRequiredFields()
    return buildString {
      appendLine("InputDialogComponent(")

      val internalIndent = indent + 4
      val indentString = " ".repeat(indent)
      val internalIndentString = " ".repeat(internalIndent)

      // Nested messages are printed with the deeper indent. For example, at indent 0 the fields
      // sit at 4 spaces and the nested title's own fields sit at 8.
      if (this@InputDialogComponentInternal.presenceMask.get(0)) { appendLine("${internalIndentString}title=${(this@InputDialogComponentInternal.title).asInternal().asString(indent = internalIndent)},") } else { appendLine("${internalIndentString}title=<unset>,") }
      if (this@InputDialogComponentInternal.presenceMask.get(1)) { appendLine("${internalIndentString}subTitle=${(this@InputDialogComponentInternal.subTitle).asInternal().asString(indent = internalIndent)},") } else { appendLine("${internalIndentString}subTitle=<unset>,") }
         appendLine("${internalIndentString}showInputIcon=${this@InputDialogComponentInternal.showInputIcon},")
      if (this@InputDialogComponentInternal.presenceMask.get(2)) { appendLine("${internalIndentString}inputHint=${(this@InputDialogComponentInternal.inputHint).asInternal().asString(indent = internalIndent)},") } else { appendLine("${internalIndentString}inputHint=<unset>,") }
         appendLine("${internalIndentString}input=${this@InputDialogComponentInternal.input},")
      append(indentString).append(")")
    }
  }

  /**
   * Set message fields are copied through copy(), and scalars are assigned directly. body runs
   * after the field copies so it can override them, and unknown fields are appended after body has
   * run.
   */
  public fun copyInternal(body: InputDialogComponentInternal.() -> kotlin.Unit): InputDialogComponentInternal {
    val internalMsg = InputDialogComponentInternal()
    // Only set message fields are copied, so an unset title stays unset in the copy instead of
    // becoming a set default.
    if (this.presenceMask.get(0)) {
      internalMsg.title = this.title.copy()
    }
    if (this.presenceMask.get(1)) {
      internalMsg.subTitle = this.subTitle.copy()
    }
    internalMsg.showInputIcon = this.showInputIcon
    if (this.presenceMask.get(2)) {
      internalMsg.inputHint = this.inputHint.copy()
    }
    internalMsg.input = this.input
    internalMsg.body()
    _unknownFields.copyTo(internalMsg._unknownFields)
    return internalMsg
  }

  override fun copyInternal(): InputDialogComponentInternal = copyInternal { }

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    checkRequiredFields()

    if (this === other) {
      return true
    }

    // Requires an exact class match, so no subclass or other InputDialogComponent implementation
    // is ever equal to this one.
    if (other?.javaClass != InputDialogComponentInternal::class.java) {
      return false
    }
    other as InputDialogComponentInternal

    other.checkRequiredFields()

    // The masks must match first. After that, set message fields are compared and the two scalars
    // are always compared.
    if (this.presenceMask != other.presenceMask) {
      return false
    }

    if (this.presenceMask.get(0)) {
      if (this.title != other.title) {
        return false
      }
    }
    if (this.presenceMask.get(1)) {
      if (this.subTitle != other.subTitle) {
        return false
      }
    }
      if (this.showInputIcon != other.showInputIcon) {
        return false
      }
    if (this.presenceMask.get(2)) {
      if (this.inputHint != other.inputHint) {
        return false
      }
    }
      if (this.input != other.input) {
        return false
      }

    return true
  }

  public override fun hashCode(): kotlin.Int {
    checkRequiredFields()

    // With all fields unset and the scalars at their defaults, the result is 0, then 0, then
    // 0*31+1237 for false giving 1237, then 1237*31 giving 38347, then 38347*31+0 for the empty
    // input giving 1188757.
    var hashCode = 0

    // unset message fields contribute 0
    hashCode = hashCode * 31 + (if (this.presenceMask.get(0)) this.title.hashCode() else 0)
    hashCode = hashCode * 31 + (if (this.presenceMask.get(1)) this.subTitle.hashCode() else 0)

      hashCode = hashCode * 31 + this.showInputIcon.hashCode()
    hashCode = hashCode * 31 + (if (this.presenceMask.get(2)) this.inputHint.hashCode() else 0)

      hashCode = hashCode * 31 + this.input.hashCode()

    return hashCode
  }

  public object MARSHALLER : GrpcMarshaller<InputDialogComponent> {
    override fun encode(value: InputDialogComponent, config: GrpcMarshallerConfig?): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val internalMsg = value.asInternal()
      try {
        internalMsg.encodeWith(encoder, null)
      } catch (e: IOException) {
        throw IllegalStateException(e)
      }
      // The encoder is flushed so that all encoded bytes are in buffer before it is returned.
      encoder.flush()
      return buffer
    }

    override fun decode(source: Source, config: GrpcMarshallerConfig?): InputDialogComponent {
      // use closes the decoder whether decoding returns or throws.
      WireDecoderJvm(source).use { decoder ->
        val internalMsg = InputDialogComponentInternal()
        try {
          InputDialogComponentInternal.decodeWith(internalMsg, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          // The fallback text covers exceptions that carry no message.
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        // Required fields are checked only after a successful decode, before the message is
        // returned.
        internalMsg.checkRequiredFields()
        return internalMsg
      }
    }
  }
}

/*
 * Implements the protobuf message google.protobuf.FeatureSet, which has eight optional enum fields
 * and extensions, plus an empty nested VisibilityFeature message. Each field's value is kept
 * through a MsgFieldDelegate, and whether it is set is kept as one bit of the inherited
 * presenceMask, at the position given in PresenceIndices. Copying, hashing, equality and printing
 * all read that mask first and skip any field whose bit is clear. The MARSHALLER objects turn a
 * message into wire bytes and back through WireEncoder and WireDecoder, and they rethrow codec
 * failures as the protobuf encoding and decoding exceptions.
 */
package com.google.protobuf.kotlin

import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.internal.utils.InternalRpcApi
import kotlinx.rpc.protobuf.ProtoConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.InternalPresenceObject
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.ProtoDescriptor
import kotlinx.rpc.protobuf.internal.WireDecoder
import kotlinx.rpc.protobuf.internal.WireEncoder

/**
 * The 8 passed to InternalMessage equals the number of bit positions declared in PresenceIndices,
 * 0 through 7.
 */
class FeatureSetInternal : InternalMessage(8), FeatureSet.Builder {
  /**
   * Same as the overload below with an empty body, so the result carries the same set fields,
   * extensions and unknown fields as this message.
   */
  override fun copyInternal(): FeatureSetInternal = copyInternal {}

  /**
   * Builds a new message and assigns only the fields whose presence bit is set here, so a field
   * never set on this message is also never assigned on the copy. After the fields, extensions are
   * copied and then body runs, so body can overwrite any copied value. Unknown fields are appended
   * last, after body has run.
   */
  @InternalRpcApi
  fun copyInternal(body: FeatureSetInternal.() -> Unit): FeatureSetInternal =
    FeatureSetInternal().apply {
      if (this@FeatureSetInternal.presenceMask[PresenceIndices.fieldPresence]) {
        fieldPresence = this@FeatureSetInternal.fieldPresence
      }
      if (this@FeatureSetInternal.presenceMask[PresenceIndices.enumType]) {
        enumType = this@FeatureSetInternal.enumType
      }
      if (this@FeatureSetInternal.presenceMask[PresenceIndices.repeatedFieldEncoding]) {
        repeatedFieldEncoding = this@FeatureSetInternal.repeatedFieldEncoding
      }
      if (this@FeatureSetInternal.presenceMask[PresenceIndices.utf8Validation]) {
        utf8Validation = this@FeatureSetInternal.utf8Validation
      }
      if (this@FeatureSetInternal.presenceMask[PresenceIndices.messageEncoding]) {
        messageEncoding = this@FeatureSetInternal.messageEncoding
      }
      if (this@FeatureSetInternal.presenceMask[PresenceIndices.jsonFormat]) {
        jsonFormat = this@FeatureSetInternal.jsonFormat
      }
      if (this@FeatureSetInternal.presenceMask[PresenceIndices.enforceNamingStyle]) {
        enforceNamingStyle = this@FeatureSetInternal.enforceNamingStyle
      }
      if (this@FeatureSetInternal.presenceMask[PresenceIndices.defaultSymbolVisibility]) {
        defaultSymbolVisibility = this@FeatureSetInternal.defaultSymbolVisibility
      }

      copyExtensionsFrom(this@FeatureSetInternal)
      body()
      this@FeatureSetInternal._unknownFields.copyTo(_unknownFields)
    }

  @InternalRpcApi
  companion object {
    /**
     * Built on first access as a message with no field assigned, and then shared by every later
     * reader of DEFAULT.
     */
    val DEFAULT: FeatureSet by lazy { FeatureSetInternal() }
  }

  @InternalRpcApi
  object DESCRIPTOR : ProtoDescriptor<FeatureSet> {
    override val fullName: String = "google.protobuf.FeatureSet"
  }

  @InternalRpcApi
  object MARSHALLER : GrpcMarshaller<FeatureSet> {
    /**
     * Encodes into a fresh Buffer. A config that is not a ProtoConfig reaches encodeWith as null.
     * An IOException is rethrown as ProtobufEncodingException with the cause attached, and the
     * buffer is returned only after the encoder has been flushed.
     */
    override fun encode(value: FeatureSet, config: GrpcMarshallerConfig?): Source {
      val buffer = Buffer()
      val encoder = WireEncoder(buffer)
      val internalValue = value.asInternal()
      try {
        internalValue.encodeWith(encoder, config as? ProtoConfig)
      } catch (t: IOException) {
        throw ProtobufEncodingException("Failed to encode protobuf message.", t)
      }
      encoder.flush()
      return buffer
    }

    /**
     * The use block closes the decoder on every exit, including the thrown ones. The recursion
     * limit is copied from config only when config is a ProtoConfig; otherwise the decoder keeps
     * its own setting.
     */
    override fun decode(source: Source, config: GrpcMarshallerConfig?): FeatureSet {
      WireDecoder(source).use { inp ->
        (config as? ProtoConfig)?.let {
          inp.recursionLimit = it.recursionLimit
        }
        val internalValue = FeatureSetInternal()
        try {
          FeatureSetInternal.decodeWith(internalValue, inp, config as? ProtoConfig)
        } catch (t: InvalidProtocolBufferException) {
          // Keeps the original exception message when it has one and falls back to a generic text
          // when it is null.
          val msg = t.message ?: "Failed to decode protobuf message."
          throw ProtobufDecodingException(msg, t)
        }
        // Runs only after a decode that did not throw, before the message is handed to the caller.
        checkRequiredFields(internalValue)
        return internalValue
      }
    }
  }

  /**
   * Declares no fields, so its presence count is 0 and its state consists only of unknown fields.
   */
  class VisibilityFeatureInternal : InternalMessage(0),
    FeatureSet.VisibilityFeature.Builder {
    override fun copyInternal(): VisibilityFeatureInternal = copyInternal {}

    /**
     * With no fields to copy, the copy gets only whatever body sets, followed by this message's
     * unknown fields, which are appended after body.
     */
    @InternalRpcApi
    fun copyInternal(body: VisibilityFeatureInternal.() -> Unit):
        VisibilityFeatureInternal = VisibilityFeatureInternal().apply {
      body()
      this@VisibilityFeatureInternal._unknownFields.copyTo(_unknownFields)
    }

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    @InternalRpcApi
    override val _size: Int by lazy { computeSize() }

    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    /**
     * The hash depends only on the class, so every instance gives the same value regardless of its
     * unknown fields.
     */
    override fun hashCode(): Int {
      checkRequiredFields(this)
      return this::class.hashCode()
    }

    /**
     * Any two instances of this class compare equal once both pass checkRequiredFields, because
     * the class has no fields to compare and unknown fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
      checkRequiredFields(this)
      if (this === other) return true
      if (other == null || javaClass != other.javaClass) return false
      other as VisibilityFeatureInternal
      checkRequiredFields(other)
      return true
    }

    override fun toString(): String = asString()

    /**
     * Yields the type name, a newline and then the closing parenthesis at the given indent; with
     * indent 0 the result is "FeatureSet.VisibilityFeature(\n)".
     */
    fun asString(indent: Int = 0): String {
      checkRequiredFields(this)
      val indentString = " ".repeat(indent)
      " ".repeat(indent + 4)
      val sb = StringBuilder()
      sb.append("FeatureSet.VisibilityFeature(\n")
      sb.append(indentString + ")")
      return sb.toString()
    }

    @InternalRpcApi
    companion object {
      val DEFAULT: FeatureSet.VisibilityFeature by lazy { VisibilityFeatureInternal() }
    }

    @InternalRpcApi
    object DESCRIPTOR : ProtoDescriptor<FeatureSet.VisibilityFeature> {
      override val fullName: String = "google.protobuf.FeatureSet.VisibilityFeature"
    }

    @InternalRpcApi
    object MARSHALLER :
        GrpcMarshaller<FeatureSet.VisibilityFeature> {
      /**
       * Follows the same steps as the outer MARSHALLER.encode: wrap IOException, flush, then
       * return the buffer.
       */
      override fun encode(
        value: FeatureSet.VisibilityFeature,
        config: GrpcMarshallerConfig?
      ): Source {
        val buffer = Buffer()
        val encoder = WireEncoder(buffer)
        val internalValue = value.asInternal()
        try {
          internalValue.encodeWith(encoder, config as? ProtoConfig)
        } catch (t: IOException) {
          throw ProtobufEncodingException("Failed to encode protobuf message.", t)
        }
        encoder.flush()
        return buffer
      }

      /**
       * Mirrors the outer decode: apply the recursion limit from a ProtoConfig, wrap
       * InvalidProtocolBufferException, then check required fields.
       */
      override fun decode(
        source: Source,
        config: GrpcMarshallerConfig?
      ): FeatureSet.VisibilityFeature {
        WireDecoder(source).use { inp ->
          (config as? ProtoConfig)?.let {
            inp.recursionLimit = it.recursionLimit
          }
          val internalValue = VisibilityFeatureInternal()
          try {
            VisibilityFeatureInternal.decodeWith(internalValue, inp, config as? ProtoConfig)
          } catch (t: InvalidProtocolBufferException) {
            val msg = t.message ?: "Failed to decode protobuf message."
            throw ProtobufDecodingException(msg, t)
          }
          checkRequiredFields(internalValue)
          return internalValue
        }
      }
    }
  }

  @InternalRpcApi
  internal var _unknownFieldsEncoder: WireEncoder? = null

  @InternalRpcApi
  override val _size: Int by lazy { computeSize() }

  @InternalRpcApi
  override val _unknownFields: Buffer = Buffer()

  /**
   * Inside the anonymous presence object below, this refers to that object, so _message returns
   * the message through this reference.
   */
  private val _owner: FeatureSetInternal = this

  // Presence view backed by this message's presence mask.
  @InternalRpcApi
  val _presence: FeatureSetPresence = object : FeatureSetPresence, InternalPresenceObject {
    override val `_message`: FeatureSetInternal
      get() = _owner

    override val hasFieldPresence: Boolean
      get() = presenceMask[PresenceIndices.fieldPresence]

    override val hasEnumType: Boolean
      get() = presenceMask[PresenceIndices.enumType]

    override val hasRepeatedFieldEncoding: Boolean
      get() = presenceMask[PresenceIndices.repeatedFieldEncoding]

    override val hasUtf8Validation: Boolean
      get() = presenceMask[PresenceIndices.utf8Validation]

    override val hasMessageEncoding: Boolean
      get() = presenceMask[PresenceIndices.messageEncoding]

    override val hasJsonFormat: Boolean
      get() = presenceMask[PresenceIndices.jsonFormat]

    override val hasEnforceNamingStyle: Boolean
      get() = presenceMask[PresenceIndices.enforceNamingStyle]

    override val hasDefaultSymbolVisibility: Boolean
      get() = presenceMask[PresenceIndices.defaultSymbolVisibility]
  }

  /**
   * Each delegate receives its field's bit position from PresenceIndices and a default lambda that
   * yields null; the property declared right after it reads and writes through that delegate.
   */
  internal val __fieldPresenceDelegate =
    MsgFieldDelegate<FeatureSet.FieldPresence?>(PresenceIndices.fieldPresence) { null }
  override var fieldPresence: FeatureSet.FieldPresence? by __fieldPresenceDelegate
  internal val __enumTypeDelegate =
    MsgFieldDelegate<FeatureSet.EnumType?>(PresenceIndices.enumType) { null }
  override var enumType: FeatureSet.EnumType? by __enumTypeDelegate
  internal val __repeatedFieldEncodingDelegate =
    MsgFieldDelegate<FeatureSet.RepeatedFieldEncoding?>(PresenceIndices.repeatedFieldEncoding) { null }
  override var repeatedFieldEncoding: FeatureSet.RepeatedFieldEncoding? by
      __repeatedFieldEncodingDelegate
  internal val __utf8ValidationDelegate =
    MsgFieldDelegate<FeatureSet.Utf8Validation?>(PresenceIndices.utf8Validation) { null }
  override var utf8Validation: FeatureSet.Utf8Validation? by __utf8ValidationDelegate
  internal val __messageEncodingDelegate =
    MsgFieldDelegate<FeatureSet.MessageEncoding?>(PresenceIndices.messageEncoding) { null }
  override var messageEncoding: FeatureSet.MessageEncoding? by __messageEncodingDelegate
  internal val __jsonFormatDelegate =
    MsgFieldDelegate<FeatureSet.JsonFormat?>(PresenceIndices.jsonFormat) { null }
  override var jsonFormat: FeatureSet.JsonFormat? by __jsonFormatDelegate
  internal val __enforceNamingStyleDelegate =
    MsgFieldDelegate<FeatureSet.EnforceNamingStyle?>(PresenceIndices.enforceNamingStyle) { null }
  override var enforceNamingStyle: FeatureSet.EnforceNamingStyle? by
      __enforceNamingStyleDelegate
  internal val __defaultSymbolVisibilityDelegate =
    MsgFieldDelegate<FeatureSet.VisibilityFeature.DefaultSymbolVisibility?>(
      PresenceIndices.defaultSymbolVisibility
    ) { null }
  override var defaultSymbolVisibility: FeatureSet.VisibilityFeature.DefaultSymbolVisibility? by
      __defaultSymbolVisibilityDelegate

  /**
   * Folds the fields in PresenceIndices order using the multiplier 31, and a field whose bit is
   * clear contributes 0. For example, with only enumType set and hashing to h, the result is 0
   * after fieldPresence, h after enumType, h·31^6 after the six clear fields, and finally h·31^7
   * plus the extensions hash. Int overflow wraps around.
   */
  override fun hashCode(): Int {
    checkRequiredFields(this)
    var result = 0
    result = result * 31 + if (presenceMask[PresenceIndices.fieldPresence]) {
          fieldPresence?.hashCode() ?: 0
        } else 0
    result = result * 31 + if (presenceMask[PresenceIndices.enumType]) enumType?.hashCode() ?: 0
    else 0
    result = result * 31 + if (presenceMask[PresenceIndices.repeatedFieldEncoding]) {
          repeatedFieldEncoding?.hashCode() ?: 0
        } else 0
    result = result * 31 + if (presenceMask[PresenceIndices.utf8Validation]) {
          utf8Validation?.hashCode() ?: 0
        } else 0
    result = result * 31 + if (presenceMask[PresenceIndices.messageEncoding]) {
          messageEncoding?.hashCode() ?: 0
        } else 0
    result = result * 31 + if (presenceMask[PresenceIndices.jsonFormat]) {
          jsonFormat?.hashCode() ?: 0
        } else 0
    result = result * 31 + if (presenceMask[PresenceIndices.enforceNamingStyle]) {
          enforceNamingStyle?.hashCode() ?: 0
        } else 0
    result = result * 31 + if (presenceMask[PresenceIndices.defaultSymbolVisibility]) {
          defaultSymbolVisibility?.hashCode() ?: 0
        } else 0
    result = result * 31 + extensionsHashCode()
    return result
  }

  /**
   * Returns false when the presence masks differ. Otherwise it compares only the fields that are
   * set in both messages, then the extensions. The value held by an unset field never affects the
   * result, and unknown fields are not compared.
   */
  override fun equals(other: Any?): Boolean {
    checkRequiredFields(this)
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as FeatureSetInternal
    checkRequiredFields(other)
    if (presenceMask != other.presenceMask) return false
    if (presenceMask[PresenceIndices.fieldPresence] && fieldPresence != other.fieldPresence) {
      return false
    }
    if (presenceMask[PresenceIndices.enumType] && enumType != other.enumType) {
      return false
    }
    if (presenceMask[PresenceIndices.repeatedFieldEncoding] && repeatedFieldEncoding !=
      other.repeatedFieldEncoding) {
      return false
    }
    if (presenceMask[PresenceIndices.utf8Validation] && utf8Validation != other.utf8Validation) {
      return false
    }
    if (presenceMask[PresenceIndices.messageEncoding] && messageEncoding !=
      other.messageEncoding) {
      return false
    }
    if (presenceMask[PresenceIndices.jsonFormat] && jsonFormat != other.jsonFormat) {
      return false
    }
    if (presenceMask[PresenceIndices.enforceNamingStyle] && enforceNamingStyle !=
      other.enforceNamingStyle) {
      return false
    }
    if (presenceMask[PresenceIndices.defaultSymbolVisibility] && defaultSymbolVisibility !=
      other.defaultSymbolVisibility) {
      return false
    }
    if (!extensionsEqual(other)) return false
    return true
  }

  override fun toString(): String = asString()

  /**
   * Writes one line per field, indented by indent+4, as "name=value," or "name=<unset>," when the
   * bit is clear, followed by the extensions and the closing parenthesis at indent. The opening
   * "FeatureSet(" gets no indent here, so the caller places it.
   */
  fun asString(indent: Int = 0): String {
    checkRequiredFields(this)
    val fieldIndent = " ".repeat(indent)
    val indentInner = " ".repeat(indent + 4)
    val sb = StringBuilder()
    sb.append("FeatureSet(\n")
    if (presenceMask[PresenceIndices.fieldPresence]) {
      sb.append(indentInner + "fieldPresence=")
      sb.append(fieldPresence).append(',').append('\n')
    } else {
      sb.append(indentInner + "fieldPresence=<unset>").append(',').append('\n')
    }
    if (presenceMask[PresenceIndices.enumType]) {
      sb.append(indentInner + "enumType=")
      sb.append(enumType).append(',').append('\n')
    } else {
      sb.append(indentInner + "enumType=<unset>").append(',').append('\n')
    }
    if (presenceMask[PresenceIndices.repeatedFieldEncoding]) {
      sb.append(indentInner + "repeatedFieldEncoding=")
      sb.append(repeatedFieldEncoding).append(',').append('\n')
    } else {
      sb.append(indentInner + "repeatedFieldEncoding=<unset>").append(',').append('\n')
    }
    if (presenceMask[PresenceIndices.utf8Validation]) {
      sb.append(indentInner + "utf8Validation=")
      sb.append(utf8Validation).append(',').append('\n')
    } else {
      sb.append(indentInner + "utf8Validation=<unset>").append(',').append('\n')
    }
    if (presenceMask[PresenceIndices.messageEncoding]) {
      sb.append(indentInner + "messageEncoding=")
      sb.append(messageEncoding).append(',').append('\n')
    } else {
      sb.append(indentInner + "messageEncoding=<unset>").append(',').append('\n')
    }
    if (presenceMask[PresenceIndices.jsonFormat]) {
      sb.append(indentInner + "jsonFormat=")
      sb.append(jsonFormat).append(',').append('\n')
    } else {
      sb.append(indentInner + "jsonFormat=<unset>").append(',').append('\n')
    }
    if (presenceMask[PresenceIndices.enforceNamingStyle]) {
      sb.append(indentInner + "enforceNamingStyle=")
      sb.append(enforceNamingStyle).append(',').append('\n')
    } else {
      sb.append(indentInner + "enforceNamingStyle=<unset>").append(',').append('\n')
    }
    if (presenceMask[PresenceIndices.defaultSymbolVisibility]) {
      sb.append(indentInner + "defaultSymbolVisibility=")
      sb.append(defaultSymbolVisibility).append(',').append('\n')
    } else {
      sb.append(indentInner + "defaultSymbolVisibility=<unset>").append(',').append('\n')
    }
    // Extensions are printed at the same inner indent as the fields, after the field lines and
    // before the closing parenthesis.
    this.appendExtensions(sb, indentInner)
    sb.append(fieldIndent + ")")
    return sb.toString()
  }

  // Bit positions of the fields in presenceMask.
  private object PresenceIndices {
    const val fieldPresence: Int = 0
    const val enumType: Int = 1
    const val repeatedFieldEncoding: Int = 2
    const val utf8Validation: Int = 3
    const val messageEncoding: Int = 4
    const val jsonFormat: Int = 5
    const val enforceNamingStyle: Int = 6
    const val defaultSymbolVisibility: Int = 7
  }
}

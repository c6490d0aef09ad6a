/*
 * Implements the google.protobuf.UninterpretedOption message and its nested NamePart as mutable
 * builder classes. Field values live in property delegates, and a presence bitmask records which
 * optional fields were set. Equality, hashing, text rendering and copying all read that bitmask,
 * so unset fields are ignored or printed as <unset>, and each of them first calls
 * checkRequiredFields. The MARSHALLER objects move messages to and from the wire through
 * WireEncoder and WireDecoder, and they rethrow low-level I/O and parse exceptions as protobuf
 * exceptions.
 */
package com.google.protobuf.kotlin

import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.io.bytestring.ByteString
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
import kotlinx.rpc.protobuf.internal.protoToString
import java.io.IOException

/**
 * The 6 passed to InternalMessage matches the six presence-tracked fields, numbered 0 through 5;
 * the repeated name field has no presence bit.
 */
internal class UninterpretedOptionInternal :
  InternalMessage(6),
  UninterpretedOption.Builder {
  @InternalRpcApi
  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * Computed once, on the first read, and then cached, so changes made after that first read do
   * not alter the value.
   */
  @InternalRpcApi
  override val _size: Int by lazy { computeSize() }

  /**
   * Holds the raw bytes of fields this class does not model; copyInternal carries them into each
   * copy.
   */
  @InternalRpcApi
  override val _unknownFields: Buffer = Buffer()

  /**
   * This delegate is given no presence index, so name is never recorded in presenceMask. hashCode,
   * equals, copyInternal and asString always include it, with an empty list as its default.
   */
  internal val __nameDelegate = MsgFieldDelegate<List<UninterpretedOption.NamePart>> { emptyList() }

  override var name: List<UninterpretedOption.NamePart>
      by __nameDelegate

  /**
   * Each optional scalar passes a bit number that matches its entry in PresenceIndices, and
   * reading a field that was never set yields null.
   */
  internal val __identifierValueDelegate = MsgFieldDelegate<String?>(0) { null }

  override var identifierValue: String?
      by __identifierValueDelegate

  internal val __positiveIntValueDelegate = MsgFieldDelegate<ULong?>(1) { null }

  override var positiveIntValue: ULong?
      by __positiveIntValueDelegate

  internal val __negativeIntValueDelegate = MsgFieldDelegate<Long?>(2) { null }

  override var negativeIntValue: Long?
      by __negativeIntValueDelegate

  internal val __doubleValueDelegate = MsgFieldDelegate<Double?>(3) { null }

  override var doubleValue: Double?
      by __doubleValueDelegate

  internal val __stringValueDelegate = MsgFieldDelegate<ByteString?>(4) { null }

  override var stringValue: ByteString?
      by __stringValueDelegate

  internal val __aggregateValueDelegate = MsgFieldDelegate<String?>(5) { null }

  override var aggregateValue: String?
      by __aggregateValueDelegate

  /**
   * Inside the anonymous presence object below, this refers to that object, so the outer message
   * is reached through this field.
   */
  private val _owner: UninterpretedOptionInternal = this

  /**
   * Each has* property reads the presenceMask bit with the same number as the delegate for that
   * field, so it reports whether a value was set rather than whether the value differs from its
   * default.
   */
  @InternalRpcApi
  val _presence: UninterpretedOptionPresence = object :
    UninterpretedOptionPresence,
    InternalPresenceObject {
    override val _message: UninterpretedOptionInternal
      get() = _owner

    override val hasIdentifierValue: Boolean
      get() = presenceMask.get(0)

    override val hasPositiveIntValue: Boolean
      get() = presenceMask.get(1)

    override val hasNegativeIntValue: Boolean
      get() = presenceMask.get(2)

    override val hasDoubleValue: Boolean
      get() = presenceMask.get(3)

    override val hasStringValue: Boolean
      get() = presenceMask.get(4)

    override val hasAggregateValue: Boolean
      get() = presenceMask.get(5)
  }

  /**
   * Starts from name and folds in each optional field with the usual multiply-by-31 step. An unset
   * field adds 0, so a value left in an unset field cannot change the hash.
   */
  override fun hashCode(): Int {
    checkRequiredFields()
    var result = name.hashCode()
    result = (31 * result) + (if (presenceMask.get(0)) identifierValue.hashCode() else 0)
    result = (31 * result) + (if (presenceMask.get(1)) positiveIntValue.hashCode() else 0)
    result = (31 * result) + (if (presenceMask.get(2)) negativeIntValue.hashCode() else 0)
    result = (31 * result) + (if (presenceMask.get(3)) doubleValue.hashCode() else 0)
    result = (31 * result) + (if (presenceMask.get(4)) stringValue.hashCode() else 0)
    result = (31 * result) + (if (presenceMask.get(5)) aggregateValue.hashCode() else 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    // If other is null, let returns null and null != false is true; a different runtime class
    // gives true as well; both cases return false.
    if (other?.let { this::class != it::class } != false) return false

    other as UninterpretedOptionInternal
    other.checkRequiredFields()

    // Comparing the masks first means that, past this point, both messages have the same fields
    // set, so each field below is compared only where its bit is on.
    if (presenceMask != other.presenceMask) return false
    if (name != other.name) return false
    if (presenceMask.get(0) && identifierValue != other.identifierValue) return false
    if (presenceMask.get(1) && positiveIntValue != other.positiveIntValue) return false
    if (presenceMask.get(2) && negativeIntValue != other.negativeIntValue) return false
    // doubles are compared by their bit patterns
    if (presenceMask.get(3) && doubleValue?.toBits() != other.doubleValue?.toBits()) return false
    if (presenceMask.get(4) && stringValue != other.stringValue) return false
    if (presenceMask.get(5) && aggregateValue != other.aggregateValue) return false

    return true
  }

  override fun toString(): String = asString()

  /**
   * indent is used only for the closing parenthesis; fields are indented by indent + 4. With
   * indent 2, each field line gets six spaces and the final ")" gets two. The opening line takes
   * no prefix.
   */
  fun asString(indent: Int = 0): String {
    checkRequiredFields()

    val pre = " ".repeat(indent)
    val pre2 = " ".repeat(indent + 4)

    return buildString {
      append("UninterpretedOption(\n")
      append("${pre2}name=${name},").appendLine()
      if (presenceMask.get(0)) {
        append("${pre2}identifierValue=${identifierValue},").appendLine()
      } else {
        append("${pre2}identifierValue=<unset>,").appendLine()
      }
      if (presenceMask.get(1)) {
        append("${pre2}positiveIntValue=${positiveIntValue},").appendLine()
      } else {
        append("${pre2}positiveIntValue=<unset>,").appendLine()
      }
      if (presenceMask.get(2)) {
        append("${pre2}negativeIntValue=${negativeIntValue},").appendLine()
      } else {
        append("${pre2}negativeIntValue=<unset>,").appendLine()
      }
      if (presenceMask.get(3)) {
        append("${pre2}doubleValue=${doubleValue},").appendLine()
      } else {
        append("${pre2}doubleValue=<unset>,").appendLine()
      }
      if (presenceMask.get(4)) {
        // The bytes are rendered through protoToString rather than the default toString of
        // ByteString.
        append("${pre2}stringValue=${stringValue?.protoToString()},").appendLine()
      } else {
        append("${pre2}stringValue=<unset>,").appendLine()
      }
      if (presenceMask.get(5)) {
        append("${pre2}aggregateValue=${aggregateValue},").appendLine()
      } else {
        append("${pre2}aggregateValue=<unset>,").appendLine()
      }
      append(pre + ")")
    }
  }

  /**
   * A plain copy is the builder form with an empty body.
   */
  override fun copyInternal(): UninterpretedOptionInternal = copyInternal {}

  /**
   * Each name part is copied with copy(), so the new list does not share part objects with this
   * message. Only fields whose bit is set are assigned, so unset fields keep their defaults in the
   * copy. body runs after the field copies and can override them.
   */
  @InternalRpcApi
  fun copyInternal(body: UninterpretedOptionInternal.() -> Unit): UninterpretedOptionInternal =
    UninterpretedOptionInternal().also { copy ->
      copy.name = name.map { it.copy() }
      if (presenceMask.get(0)) copy.identifierValue = identifierValue
      if (presenceMask.get(1)) copy.positiveIntValue = positiveIntValue
      if (presenceMask.get(2)) copy.negativeIntValue = negativeIntValue
      if (presenceMask.get(3)) copy.doubleValue = doubleValue
      if (presenceMask.get(4)) copy.stringValue = stringValue
      if (presenceMask.get(5)) copy.aggregateValue = aggregateValue
      body(copy)

      // Unknown fields are copied after body runs. kotlinx-io copyTo does not consume the source,
      // so this message keeps its own unknown bytes.
      _unknownFields.copyTo(copy._unknownFields)
    }

  /**
   * Serializes to and from the binary wire format for gRPC calls.
   */
  @InternalRpcApi
  object MARSHALLER : GrpcMarshaller<UninterpretedOption> {
    override fun encode(
      value: UninterpretedOption,
      config: GrpcMarshallerConfig
    ): Source {
      val buffer = Buffer()
      val encoder = WireEncoder(buffer)
      val instance = value.asInternal()

      try {
        // Any config that is not a ProtoConfig is passed on as null. Only IOException is wrapped;
        // other exceptions propagate unchanged.
        instance.encodeWith(encoder, config as? ProtoConfig)
      } catch (e: IOException) {
        throw ProtobufEncodingException("Failed to encode protobuf message.", e)
      }

      // Flushing pushes any bytes the encoder still holds into buffer before buffer is returned as
      // the readable Source.
      encoder.flush()
      return buffer
    }

    override fun decode(
      source: Source,
      config: GrpcMarshallerConfig
    ): UninterpretedOption {
      val decoder = WireDecoder(source)

      // use closes the decoder after decoding ends, both on return and on a thrown exception.
      decoder.use {
        (config as? ProtoConfig)?.let {
          // The recursion limit is changed only when a ProtoConfig is supplied; otherwise the
          // decoder keeps its own setting.
          decoder.setRecursionLimit(it.recursionLimit)
        }

        val instance = UninterpretedOptionInternal()

        try {
          // The parse error's message is kept when present, and a generic message is used when it
          // is null.
          UninterpretedOptionInternal.decodeWith(instance, decoder, config as? ProtoConfig)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(
            e.message ?: "Failed to decode protobuf message.",
            e
          )
        }

        // Required-field validation runs after parsing, so a message that parses but lacks
        // required fields still fails here instead of being returned.
        instance.checkRequiredFields()
        return instance
      }
    }
  }

  @InternalRpcApi
  object DESCRIPTOR : ProtoDescriptor<UninterpretedOption> {
    override val fullName: String = "google.protobuf.UninterpretedOption"
  }

  @InternalRpcApi
  companion object {
    /**
     * One shared instance, created on first access, with every field unset and an empty name list.
     */
    val DEFAULT: UninterpretedOption by lazy { UninterpretedOptionInternal() }
  }

  /**
   * Same layout as the outer class, with two presence-tracked fields at indices 0 and 1 and no
   * untracked fields.
   */
  class NamePartInternal :
    InternalMessage(2),
    UninterpretedOption.NamePart.Builder {
    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    @InternalRpcApi
    override val _size: Int by lazy { computeSize() }

    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    /**
     * Although these fields are not nullable, they still take presence bits; when unset they read
     * as "" and false.
     */
    internal val __namePartDelegate = MsgFieldDelegate<String>(0) { "" }

    override var namePart: String
        by __namePartDelegate

    internal val __isExtensionDelegate = MsgFieldDelegate<Boolean>(1) { false }

    override var isExtension: Boolean
        by __isExtensionDelegate

    private val _owner: NamePartInternal = this

    @InternalRpcApi
    val _presence: UninterpretedOptionPresence.NamePart = object :
      UninterpretedOptionPresence.NamePart,
      InternalPresenceObject {
      override val _message: NamePartInternal
        get() = _owner

      override val hasNamePart: Boolean
        get() = presenceMask.get(0)

      override val hasIsExtension: Boolean
        get() = presenceMask.get(1)
    }

    /**
     * For example, with namePart "a" set and isExtension unset, the result is "a".hashCode() = 97,
     * then 31 * 97 + 0 = 3007.
     */
    override fun hashCode(): Int {
      checkRequiredFields()
      var result = if (presenceMask.get(0)) namePart.hashCode() else 0
      result = (31 * result) + (if (presenceMask.get(1)) isExtension.hashCode() else 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      checkRequiredFields()
      if (this === other) return true
      if (other?.let { this::class != it::class } != false) return false

      other as NamePartInternal
      other.checkRequiredFields()

      if (presenceMask != other.presenceMask) return false
      if (presenceMask.get(0) && namePart != other.namePart) return false
      if (presenceMask.get(1) && isExtension != other.isExtension) return false

      return true
    }

    override fun toString(): String = asString()

    fun asString(indent: Int = 0): String {
      checkRequiredFields()

      val pre = " ".repeat(indent)
      val pre2 = " ".repeat(indent + 4)

      return buildString {
        append("UninterpretedOption.NamePart(\n")
        if (presenceMask.get(0)) {
          append("${pre2}namePart=${namePart},").appendLine()
        } else {
          append("${pre2}namePart=<unset>,").appendLine()
        }
        if (presenceMask.get(1)) {
          append("${pre2}isExtension=${isExtension},").appendLine()
        } else {
          append("${pre2}isExtension=<unset>,").appendLine()
        }
        append(pre + ")")
      }
    }

    override fun copyInternal(): NamePartInternal = copyInternal {}

    /**
     * Copies only fields whose bits are set, then applies body, then copies unknown fields, in the
     * same order as the outer copyInternal.
     */
    @InternalRpcApi
    fun copyInternal(body: NamePartInternal.() -> Unit): NamePartInternal =
      NamePartInternal().also { copy ->
        if (presenceMask.get(0)) copy.namePart = namePart
        if (presenceMask.get(1)) copy.isExtension = isExtension
        body(copy)

        _unknownFields.copyTo(copy._unknownFields)
      }

    @InternalRpcApi
    object MARSHALLER : GrpcMarshaller<UninterpretedOption.NamePart> {
      override fun encode(
        value: UninterpretedOption.NamePart,
        config: GrpcMarshallerConfig
      ): Source {
        val buffer = Buffer()
        val encoder = WireEncoder(buffer)
        val instance = value.asInternal()

        try {
          instance.encodeWith(encoder, config as? ProtoConfig)
        } catch (e: IOException) {
          throw ProtobufEncodingException("Failed to encode protobuf message.", e)
        }

        encoder.flush()
        return buffer
      }

      override fun decode(
        source: Source,
        config: GrpcMarshallerConfig
      ): UninterpretedOption.NamePart {
        val decoder = WireDecoder(source)

        decoder.use {
          (config as? ProtoConfig)?.let {
            decoder.setRecursionLimit(it.recursionLimit)
          }

          val instance = NamePartInternal()

          try {
            // Decoding and validation follow the same steps as the outer MARSHALLER.decode.
            NamePartInternal.decodeWith(instance, decoder, config as? ProtoConfig)
          } catch (e: InvalidProtocolBufferException) {
            throw ProtobufDecodingException(
              e.message ?: "Failed to decode protobuf message.",
              e
            )
          }

          instance.checkRequiredFields()
          return instance
        }
      }
    }

    @InternalRpcApi
    object DESCRIPTOR : ProtoDescriptor<UninterpretedOption.NamePart> {
      override val fullName: String = "google.protobuf.UninterpretedOption.NamePart"
    }

    @InternalRpcApi
    companion object {
      val DEFAULT: UninterpretedOption.NamePart by lazy { NamePartInternal() }
    }

    /**
     * These numbers must stay equal to the indices passed to the delegates and the literals used
     * in presenceMask.get above.
     */
    private object PresenceIndices {
      const val namePart: Int = 0
      const val isExtension: Int = 1
    }
  }

  /**
   * Bit numbers for the outer optional fields. The delegates and every presenceMask.get call
   * repeat these values as literals, so any change here must be made there as well.
   */
  private object PresenceIndices {
    const val identifierValue: Int = 0
    const val positiveIntValue: Int = 1
    const val negativeIntValue: Int = 2
    const val doubleValue: Int = 3
    const val stringValue: Int = 4
    const val aggregateValue: Int = 5
  }
}

/*
 * Holds a mutable, in-memory google.protobuf.FieldDescriptorProto message and converts it to and
 * from protobuf wire bytes for gRPC. Each of the eleven fields lives in a MsgFieldDelegate whose
 * index matches a bit position in PresenceIndices. Presence queries, equality, hashing, printing
 * and copying all test those bits rather than checking values for null. MARSHALLER encodes into a
 * kotlinx.io Buffer and decodes from a Source, turning codec exceptions into the library's own
 * encoding and decoding exceptions. checkRequiredFields runs before hashing, comparing or
 * printing, and before a decoded message is returned.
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
 * The 11 passed to InternalMessage equals the number of PresenceIndices entries, 0 through 10.
 * Implementing the Builder interface is what lets every field property be assigned.
 */
public class FieldDescriptorProtoInternal : InternalMessage(11), FieldDescriptorProto.Builder {

  @InternalRpcApi
  public companion object {

    /**
     * The lazy delegate builds DEFAULT only when it is first read; that instance has no field
     * assigned.
     */
    private val defaultDelegate = lazy { FieldDescriptorProtoInternal() }

    public val DEFAULT: FieldDescriptorProto by defaultDelegate
  }

  @InternalRpcApi
  public object DESCRIPTOR : ProtoDescriptor<FieldDescriptorProto> {
    override val fullName: String = "google.protobuf.FieldDescriptorProto"
  }

  @InternalRpcApi
  public object MARSHALLER : GrpcMarshaller<FieldDescriptorProto> {
    /**
     * Builds a fresh Buffer for each call and returns that same Buffer as the Source, so the
     * caller reads exactly the bytes written here.
     */
    override fun encode(value: FieldDescriptorProto, config: GrpcMarshallerConfig): Source {
      val buffer = Buffer()
      val encoder = WireEncoder(buffer)
      val message = value.asInternal()
      try {
        // A config that is not a ProtoConfig becomes null here instead of failing the cast.
        message.encodeWith(
          encoder = encoder,
          config = config as? ProtoConfig,
        )
      } catch (e: IOException) {
        // Only IOException is rewrapped; any other exception leaves encode unchanged.
        throw ProtobufEncodingException("Failed to encode protobuf message.", e)
      }
      // Runs after encodeWith returns, so whatever the encoder still holds reaches buffer before
      // buffer is handed back.
      encoder.flush()
      return buffer
    }

    override fun decode(source: Source, config: GrpcMarshallerConfig): FieldDescriptorProto {
      // use closes the decoder on both normal return and exception. The recursion limit is copied
      // from config only when it is a ProtoConfig, and it is set before any decoding starts.
      return WireDecoder(source).use { decoder ->
        (config as? ProtoConfig)?.let { config -> decoder.recursionLimit = config.recursionLimit }
        val message = FieldDescriptorProtoInternal()
        try {
          // Decoding fills the instance created just above. If an InvalidProtocolBufferException
          // has no message, a fixed fallback text is used instead.
          FieldDescriptorProtoInternal.decodeWith(message, decoder, config as? ProtoConfig)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        // Reached only when decoding did not throw, so the required-field check applies to the
        // fully decoded message before it is returned.
        message.checkRequiredFields()
        message
      }
    }
  }

  /**
   * Bit positions in the presence mask, one per field. Each value equals the index given to that
   * field's MsgFieldDelegate below, so a new field needs the same number in both places.
   */
  private object PresenceIndices {

    public const val name: Int = 0

    public const val number: Int = 1

    public const val label: Int = 2

    public const val type: Int = 3

    public const val typeName: Int = 4

    public const val extendee: Int = 5

    public const val defaultValue: Int = 6

    public const val oneofIndex: Int = 7

    public const val jsonName: Int = 8

    public const val options: Int = 9

    public const val proto3Optional: Int = 10
  }

  /**
   * copyInternal appends these bytes to each copy's own buffer after the copy's fields are set.
   */
  @InternalRpcApi
  override val _unknownFields: Buffer = Buffer()

  @InternalRpcApi
  internal var _unknownFieldsEncoder: WireEncoder? = null

  /**
   * computeSize runs on the first read of _size, and lazy returns that stored result on every
   * later read.
   */
  private val _sizeDelegate = lazy { computeSize() }

  @InternalRpcApi
  public override val _size: Int
    get() = _sizeDelegate.value

  /**
   * The first argument is the field's presence index, the same as PresenceIndices.name. This
   * lambda and the lambdas of all other delegates except options yield null.
   */
  internal val __nameDelegate = MsgFieldDelegate<String?>(0) { null }

  internal val __numberDelegate = MsgFieldDelegate<Int?>(1) { null }

  internal val __labelDelegate = MsgFieldDelegate<FieldDescriptorProto.Label?>(2) { null }

  internal val __typeDelegate = MsgFieldDelegate<FieldDescriptorProto.Type?>(3) { null }

  internal val __typeNameDelegate = MsgFieldDelegate<String?>(4) { null }

  internal val __extendeeDelegate = MsgFieldDelegate<String?>(5) { null }

  internal val __defaultValueDelegate = MsgFieldDelegate<String?>(6) { null }

  internal val __oneofIndexDelegate = MsgFieldDelegate<Int?>(7) { null }

  internal val __jsonNameDelegate = MsgFieldDelegate<String?>(8) { null }

  /**
   * options is non-nullable, so its lambda yields FieldOptionsInternal.DEFAULT instead of null.
   */
  internal val __optionsDelegate = MsgFieldDelegate<FieldOptions>(9) { FieldOptionsInternal.DEFAULT }

  internal val __proto3OptionalDelegate = MsgFieldDelegate<Boolean?>(10) { null }

  public override var name: String? by __nameDelegate

  public override var number: Int? by __numberDelegate

  public override var label: FieldDescriptorProto.Label? by __labelDelegate

  public override var type: FieldDescriptorProto.Type? by __typeDelegate

  public override var typeName: String? by __typeNameDelegate

  public override var extendee: String? by __extendeeDelegate

  public override var defaultValue: String? by __defaultValueDelegate

  public override var oneofIndex: Int? by __oneofIndexDelegate

  public override var jsonName: String? by __jsonNameDelegate

  public override var options: FieldOptions by __optionsDelegate

  public override var proto3Optional: Boolean? by __proto3OptionalDelegate

  /**
   * Inside the anonymous presence object below, this would mean that object, so _message reaches
   * the enclosing message through this field.
   */
  private val _owner: FieldDescriptorProtoInternal = this

  /**
   * Every hasX getter reads the live presence mask on each call, so it reflects later assignments.
   * Presence is decided by the mask bit, not by whether the value is null.
   */
  @InternalRpcApi
  public val _presence: FieldDescriptorProtoPresence = object : FieldDescriptorProtoPresence, InternalPresenceObject {

    public override val _message: FieldDescriptorProtoInternal
      get() = _owner

    public override val hasName: Boolean
      get() = getPresenceMask()[PresenceIndices.name]

    public override val hasNumber: Boolean
      get() = getPresenceMask()[PresenceIndices.number]

    public override val hasLabel: Boolean
      get() = getPresenceMask()[PresenceIndices.label]

    public override val hasType: Boolean
      get() = getPresenceMask()[PresenceIndices.type]

    public override val hasTypeName: Boolean
      get() = getPresenceMask()[PresenceIndices.typeName]

    public override val hasExtendee: Boolean
      get() = getPresenceMask()[PresenceIndices.extendee]

    public override val hasDefaultValue: Boolean
      get() = getPresenceMask()[PresenceIndices.defaultValue]

    public override val hasOneofIndex: Boolean
      get() = getPresenceMask()[PresenceIndices.oneofIndex]

    public override val hasJsonName: Boolean
      get() = getPresenceMask()[PresenceIndices.jsonName]

    public override val hasOptions: Boolean
      get() = getPresenceMask()[PresenceIndices.options]

    public override val hasProto3Optional: Boolean
      get() = getPresenceMask()[PresenceIndices.proto3Optional]
  }

  /**
   * Folds the fields in declaration order with multiplier 31, and any field whose bit is clear
   * adds 0. Example: with only number = 7 set, hc is 0 after name and 7 after number. The nine
   * later fields each multiply by 31 and add 0, giving 7·31^9 wrapped to Int.
   */
  public override fun hashCode(): Int {
    checkRequiredFields()
    var hc = 0
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.name]) (name?.hashCode() ?: 0).toInt() else 0
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.number]) (number?.hashCode() ?: 0).toInt() else 0
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.label]) (label?.hashCode() ?: 0).toInt() else 0
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.type]) (type?.hashCode() ?: 0).toInt() else 0
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.typeName]) (typeName?.hashCode() ?: 0).toInt() else 0
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.extendee]) (extendee?.hashCode() ?: 0).toInt() else 0
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.defaultValue]) (defaultValue?.hashCode() ?: 0).toInt() else 0
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.oneofIndex]) (oneofIndex?.hashCode() ?: 0).toInt() else 0
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.jsonName]) (jsonName?.hashCode() ?: 0).toInt() else 0
    // options is non-nullable, so it needs no null fallback.
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.options]) (options.hashCode()).toInt() else 0
    hc = 31 * hc + if (getPresenceMask()[PresenceIndices.proto3Optional]) (proto3Optional?.hashCode() ?: 0).toInt() else 0
    return hc
  }

  public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    // Requires the exact same runtime class, so an instance of any other class, including a
    // subclass, is never equal.
    if (other?.let { this::class == it::class } != true) return false

    other as FieldDescriptorProtoInternal

    // Both sides pass the required-field check before any field is compared.
    other.checkRequiredFields()

    // Unequal masks end the comparison at once. After this, only fields present in both messages
    // are compared, because the masks are identical.
    if (getPresenceMask() != other.getPresenceMask()) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.name] && this.name != other.name) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.number] && this.number != other.number) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.label] && this.label != other.label) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.type] && this.type != other.type) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.typeName] && this.typeName != other.typeName) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.extendee] && this.extendee != other.extendee) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.defaultValue] && this.defaultValue != other.defaultValue) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.oneofIndex] && this.oneofIndex != other.oneofIndex) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.jsonName] && this.jsonName != other.jsonName) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.options] && this.options != other.options) {
      return false
    }

    if (getPresenceMask()[PresenceIndices.proto3Optional] && this.proto3Optional != other.proto3Optional) {
      return false
    }

    return true
  }

  public override fun toString(): String = asString()

  /**
   * indent sets the column of the closing parenthesis, and each field line is indented four spaces
   * further. A field whose bit is clear prints as <unset> whatever its stored value.
   */
  public fun asString(indent: Int = 0): String {
    checkRequiredFields()

    val ls = " ".repeat(indent)
    val fs = " ".repeat(indent + 4)
    val content = buildString {
      appendLine("FieldDescriptorProto(")

      if (getPresenceMask()[PresenceIndices.name]) {
        appendLine("${fs}name=${this@FieldDescriptorProtoInternal.name},")
      } else {
        appendLine("${fs}name=<unset>,")
      }
      if (getPresenceMask()[PresenceIndices.number]) {
        appendLine("${fs}number=${this@FieldDescriptorProtoInternal.number},")
      } else {
        appendLine("${fs}number=<unset>,")
      }
      if (getPresenceMask()[PresenceIndices.label]) {
        appendLine("${fs}label=${this@FieldDescriptorProtoInternal.label},")
      } else {
        appendLine("${fs}label=<unset>,")
      }
      if (getPresenceMask()[PresenceIndices.type]) {
        appendLine("${fs}type=${this@FieldDescriptorProtoInternal.type},")
      } else {
        appendLine("${fs}type=<unset>,")
      }
      if (getPresenceMask()[PresenceIndices.typeName]) {
        appendLine("${fs}typeName=${this@FieldDescriptorProtoInternal.typeName},")
      } else {
        appendLine("${fs}typeName=<unset>,")
      }
      if (getPresenceMask()[PresenceIndices.extendee]) {
        appendLine("${fs}extendee=${this@FieldDescriptorProtoInternal.extendee},")
      } else {
        appendLine("${fs}extendee=<unset>,")
      }
      if (getPresenceMask()[PresenceIndices.defaultValue]) {
        appendLine("${fs}defaultValue=${this@FieldDescriptorProtoInternal.defaultValue},")
      } else {
        appendLine("${fs}defaultValue=<unset>,")
      }
      if (getPresenceMask()[PresenceIndices.oneofIndex]) {
        appendLine("${fs}oneofIndex=${this@FieldDescriptorProtoInternal.oneofIndex},")
      } else {
        appendLine("${fs}oneofIndex=<unset>,")
      }
      if (getPresenceMask()[PresenceIndices.jsonName]) {
        appendLine("${fs}jsonName=${this@FieldDescriptorProtoInternal.jsonName},")
      } else {
        appendLine("${fs}jsonName=<unset>,")
      }
      if (getPresenceMask()[PresenceIndices.options]) {
        // The nested options message is printed with indent + 4, so its closing parenthesis lines
        // up with this message's field lines.
        appendLine("${fs}options=${this@FieldDescriptorProtoInternal.options.asInternal().asString(indent + 4)},")
      } else {
        appendLine("${fs}options=<unset>,")
      }
      if (getPresenceMask()[PresenceIndices.proto3Optional]) {
        appendLine("${fs}proto3Optional=${this@FieldDescriptorProtoInternal.proto3Optional},")
      } else {
        appendLine("${fs}proto3Optional=<unset>,")
      }
      // The closing parenthesis has no trailing newline, so an enclosing asString can append a
      // comma directly after it.
      append(ls + ")")
    }

    return content
  }

  public override fun copyInternal(): FieldDescriptorProtoInternal = copyInternal {}

  /**
   * Assigns only the fields whose presence bit is set on this message. Fields that are not set
   * keep their delegate defaults in the copy.
   */
  @InternalRpcApi
  public fun copyInternal(body: FieldDescriptorProtoInternal.() -> Unit): FieldDescriptorProtoInternal {
    val copy = FieldDescriptorProtoInternal()

    if (getPresenceMask()[PresenceIndices.name]) {
      copy.name = this@FieldDescriptorProtoInternal.name
    }

    if (getPresenceMask()[PresenceIndices.number]) {
      copy.number = this@FieldDescriptorProtoInternal.number
    }

    if (getPresenceMask()[PresenceIndices.label]) {
      copy.label = this@FieldDescriptorProtoInternal.label
    }

    if (getPresenceMask()[PresenceIndices.type]) {
      copy.type = this@FieldDescriptorProtoInternal.type
    }

    if (getPresenceMask()[PresenceIndices.typeName]) {
      copy.typeName = this@FieldDescriptorProtoInternal.typeName
    }

    if (getPresenceMask()[PresenceIndices.extendee]) {
      copy.extendee = this@FieldDescriptorProtoInternal.extendee
    }

    if (getPresenceMask()[PresenceIndices.defaultValue]) {
      copy.defaultValue = this@FieldDescriptorProtoInternal.defaultValue
    }

    if (getPresenceMask()[PresenceIndices.oneofIndex]) {
      copy.oneofIndex = this@FieldDescriptorProtoInternal.oneofIndex
    }

    if (getPresenceMask()[PresenceIndices.jsonName]) {
      copy.jsonName = this@FieldDescriptorProtoInternal.jsonName
    }

    if (getPresenceMask()[PresenceIndices.options]) {
      // options is copied with copy() rather than shared, so later changes to the copy's options
      // leave this message's options untouched.
      copy.options = this@FieldDescriptorProtoInternal.options.copy()
    }

    if (getPresenceMask()[PresenceIndices.proto3Optional]) {
      copy.proto3Optional = this@FieldDescriptorProtoInternal.proto3Optional
    }

    // body runs after the field copies, so assignments made in body override the copied values.
    copy.body()

    // The unknown-field bytes are appended after body runs, so any bytes that body wrote into
    // copy._unknownFields come before them.
    this@FieldDescriptorProtoInternal._unknownFields.copyTo(copy._unknownFields)

    return copy
  }
}

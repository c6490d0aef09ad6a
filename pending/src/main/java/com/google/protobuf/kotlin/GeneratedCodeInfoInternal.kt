/*
 * Holds the mutable in-memory form of the GeneratedCodeInfo message and its nested Annotation
 * message, with equality, hashing, text rendering, copying and gRPC marshalling. Each field lives
 * in a MsgFieldDelegate, and the Annotation's optional fields are tracked by a presence mask that
 * equals, hashCode, asString and copyInternal all consult. Each MARSHALLER turns a message into a
 * Buffer through WireEncoder, or fills a fresh instance from a Source through WireDecoder and then
 * checks required fields. Unknown bytes are kept in a Buffer that is copied into every copy.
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

internal class GeneratedCodeInfoInternal internal constructor(): InternalMessage(0), GeneratedCodeInfo.Builder {
  @InternalRpcApi
  override val _size: Int by lazy { computeSize() }

  @InternalRpcApi
  internal var _unknownFieldsEncoder: WireEncoder? = null

  @InternalRpcApi
  override val _unknownFields: Buffer = Buffer()

  /**
   * The initializer supplies an empty list, so annotation reads as empty until it is assigned.
   */
  internal val __annotationDelegate: MsgFieldDelegate<List<GeneratedCodeInfo.Annotation>> =
      MsgFieldDelegate { listOf() }

  public override var annotation: List<GeneratedCodeInfo.Annotation> by __annotationDelegate

  public override fun hashCode(): Int {
    checkRequiredFields(this)
    // Only the annotation list takes part, matching equals, which compares nothing else.
    var result = annotation.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    checkRequiredFields(this)
    if (this === other) return true
    // Comparing runtime classes rather than using an is-check means a different implementation of
    // the same interface is never equal.
    if (other == null || this::class != other::class) return false
    other as GeneratedCodeInfoInternal
    checkRequiredFields(other)
    if (annotation != other.annotation) return false
    return true
  }

  public override fun toString(): String = asString()

  public fun asString(indent: Int = 0): String {
    checkRequiredFields(this)
    val spaces = " ".repeat(indent)
    val nextSpaces = " ".repeat(indent + 4)
    val sb = StringBuilder()
    sb.append("GeneratedCodeInfo(\n")
    // With indent 0 this yields "GeneratedCodeInfo(", then a line of four spaces plus
    // "annotation=[...],", then ")".
    sb.append("""${nextSpaces}annotation=${this.annotation},""").append('\n')
    sb.append("""${spaces})""")
    return sb.toString()
  }

  @InternalRpcApi
  override fun copyInternal(): GeneratedCodeInfoInternal = copyInternal {}

  @InternalRpcApi
  fun copyInternal(body: GeneratedCodeInfoInternal.() -> Unit): GeneratedCodeInfoInternal {
    val res = GeneratedCodeInfoInternal()
    // Each annotation is copied with copy(), so changing an element of the copy leaves this
    // message's elements untouched.
    res.annotation = annotation.map { it.copy() }
    // The body runs after the fields are copied, so any field it sets overrides the copied value.
    res.apply(body)
    _unknownFields.copyTo(res._unknownFields)
    return res
  }

  /**
   * It passes 4 to InternalMessage, equal to the number of PresenceIndices entries, where the
   * outer class passes 0 and has no optional fields.
   */
  internal class AnnotationInternal internal constructor(): InternalMessage(4), GeneratedCodeInfo.Annotation.Builder {
    @InternalRpcApi
    override val _size: Int by lazy { computeSize() }

    @InternalRpcApi
    internal var _unknownFieldsEncoder: WireEncoder? = null

    @InternalRpcApi
    override val _unknownFields: Buffer = Buffer()

    /**
     * Gives the anonymous presence object below a name for this message, since this inside that
     * object refers to the object itself.
     */
    private val _owner: GeneratedCodeInfoInternal.AnnotationInternal = this

    // Bit positions of the optional fields in the presence mask.
    private object PresenceIndices {
      const val sourceFile: Int = 0

      const val begin: Int = 1

      const val end: Int = 2

      const val semantic: Int = 3

    }

    @InternalRpcApi
    val _presence: GeneratedCodeInfoPresence.Annotation =
        object : GeneratedCodeInfoPresence.Annotation, InternalPresenceObject {
      public override val _message: AnnotationInternal
        get() = _owner

      // The literal indexes 0 to 3 in these getters match the PresenceIndices constants, so both
      // must change together.
      public override val hasSourceFile: Boolean
        get() = presenceMask[0]

      public override val hasBegin: Boolean
        get() = presenceMask[1]

      public override val hasEnd: Boolean
        get() = presenceMask[2]

      public override val hasSemantic: Boolean
        get() = presenceMask[3]

    }

    internal val __pathDelegate: MsgFieldDelegate<List<Int>> = MsgFieldDelegate { listOf() }

    /**
     * The argument to MsgFieldDelegate is the same bit position as in PresenceIndices, while path
     * has none because repeated fields carry no presence bit.
     */
    internal val __sourceFileDelegate: MsgFieldDelegate<String?> = MsgFieldDelegate(0) { null }

    internal val __beginDelegate: MsgFieldDelegate<Int?> = MsgFieldDelegate(1) { null }

    internal val __endDelegate: MsgFieldDelegate<Int?> = MsgFieldDelegate(2) { null }

    internal val __semanticDelegate: MsgFieldDelegate<GeneratedCodeInfo.Annotation.Semantic?> =
        MsgFieldDelegate(3) { null }

    public override var path: List<Int> by __pathDelegate

    public override var sourceFile: String? by __sourceFileDelegate

    public override var begin: Int? by __beginDelegate

    public override var end: Int? by __endDelegate

    public override var semantic: GeneratedCodeInfo.Annotation.Semantic? by __semanticDelegate

    public override fun hashCode(): Int {
      checkRequiredFields(this)
      var result = path.hashCode()
      // An unset field contributes 0, so with only begin set to 5 and an empty path the steps give
      // 0, 0, 155, 4805 and 148955.
      result = 31 * result + (if (presenceMask[PresenceIndices.sourceFile])
          sourceFile.hashCode() else 0)
      result = 31 * result + (if (presenceMask[PresenceIndices.begin]) begin.hashCode() else 0)
      result = 31 * result + (if (presenceMask[PresenceIndices.end]) end.hashCode() else 0)
      result = 31 * result + (if (presenceMask[PresenceIndices.semantic]) semantic.hashCode() else
          0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      checkRequiredFields(this)
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as GeneratedCodeInfoInternal.AnnotationInternal
      checkRequiredFields(other)
      // Masks are compared first, so messages differing only in which fields are set are unequal
      // even if stored values match.
      if (presenceMask != other.presenceMask) return false
      if (path != other.path) return false
      // A field whose bit is clear is skipped, so an unset field never makes two messages unequal
      // whatever value it holds.
      if (presenceMask[PresenceIndices.sourceFile] && sourceFile != other.sourceFile) return false
      if (presenceMask[PresenceIndices.begin] && begin != other.begin) return false
      if (presenceMask[PresenceIndices.end] && end != other.end) return false
      if (presenceMask[PresenceIndices.semantic] && semantic != other.semantic) return false
      return true
    }

    public override fun toString(): String = asString()

    public fun asString(indent: Int = 0): String {
      checkRequiredFields(this)
      val spaces = " ".repeat(indent)
      val nextSpaces = " ".repeat(indent + 4)
      val sb = StringBuilder()
      sb.append("GeneratedCodeInfo.Annotation(\n")
      sb.append("""${nextSpaces}path=${this.path},""").append('\n')
      // An unset field prints as "<unset>" rather than its default value, keeping unset apart from
      // set-to-null or set-to-zero.
      if (presenceMask[PresenceIndices.sourceFile]) {
        sb.append("""${nextSpaces}sourceFile=${this.sourceFile},""").append('\n')
      } else {
        sb.append("""${nextSpaces}sourceFile=<unset>,""").append('\n')
      }
      if (presenceMask[PresenceIndices.begin]) {
        sb.append("""${nextSpaces}begin=${this.begin},""").append('\n')
      } else {
        sb.append("""${nextSpaces}begin=<unset>,""").append('\n')
      }
      if (presenceMask[PresenceIndices.end]) {
        sb.append("""${nextSpaces}end=${this.end},""").append('\n')
      } else {
        sb.append("""${nextSpaces}end=<unset>,""").append('\n')
      }
      if (presenceMask[PresenceIndices.semantic]) {
        sb.append("""${nextSpaces}semantic=${this.semantic},""").append('\n')
      } else {
        sb.append("""${nextSpaces}semantic=<unset>,""").append('\n')
      }
      sb.append("""${spaces})""")
      return sb.toString()
    }

    @InternalRpcApi
    override fun copyInternal(): AnnotationInternal = copyInternal {}

    @InternalRpcApi
    fun copyInternal(body: GeneratedCodeInfoInternal.AnnotationInternal.() -> Unit): AnnotationInternal {
      val res = AnnotationInternal()
      // Ints are values, so mapping each element is enough to give the copy its own list.
      res.path = path.map { it }
      // Only fields whose bit is set are assigned, so unset fields in the copy keep the delegate's
      // null default.
      if (presenceMask[PresenceIndices.sourceFile]) {
        res.sourceFile = sourceFile
      }
      if (presenceMask[PresenceIndices.begin]) {
        res.begin = begin
      }
      if (presenceMask[PresenceIndices.end]) {
        res.end = end
      }
      if (presenceMask[PresenceIndices.semantic]) {
        res.semantic = semantic
      }
      // As in the outer copy, the body runs last among the field steps, so it can override any
      // copied field.
      res.apply(body)
      _unknownFields.copyTo(res._unknownFields)
      return res
    }

    @InternalRpcApi
    internal object DESCRIPTOR : ProtoDescriptor<GeneratedCodeInfo.Annotation> {
      public override val fullName: String = "google.protobuf.GeneratedCodeInfo.Annotation"
    }

    @InternalRpcApi
    internal object MARSHALLER : GrpcMarshaller<GeneratedCodeInfo.Annotation> {
      /**
       * Only a ProtoConfig reaches encodeWith; any other config type is passed as null.
       */
      public override fun encode(value: GeneratedCodeInfo.Annotation, config: GrpcMarshallerConfig?): Source {
        val buf = Buffer()
        val encoder = WireEncoder(buf)
        val message = value.asInternal()
        try {
          message.encodeWith(encoder, config as? ProtoConfig)
        } catch (cause: IOException) {
          throw ProtobufEncodingException("Failed to encode protobuf message.", cause)
        }
        // The encoder is flushed before the buffer is returned so all written bytes are present in
        // it.
        encoder.flush()
        return buf
      }

      public override fun decode(source: Source, config: GrpcMarshallerConfig?): GeneratedCodeInfo.Annotation {
        // use closes the decoder when the block ends, even when decoding throws.
        return WireDecoder(source).use { decoder ->
          (config as? ProtoConfig)?.let { decoder.setRecursionLimit(it.recursionLimit) }
          val message = AnnotationInternal()
          try {
            AnnotationInternal.decodeWith(message, decoder, config as? ProtoConfig)
          } catch (cause: InvalidProtocolBufferException) {
            // The decoder's message is kept when present; a null message falls back to a fixed
            // text.
            throw ProtobufDecodingException(cause.message ?: "Failed to decode protobuf message.",
                cause)
          }
          // Required fields are checked only after decoding finishes, so a message missing them is
          // never returned.
          checkRequiredFields(message)
          message
        }
      }
    }

    @InternalRpcApi
    public companion object {
      /**
       * Built once on first access and then shared, so every caller gets the same instance.
       */
      public val DEFAULT: GeneratedCodeInfo.Annotation by lazy { AnnotationInternal() }
    }
  }

  @InternalRpcApi
  public object DESCRIPTOR : ProtoDescriptor<GeneratedCodeInfo> {
    public override val fullName: String = "google.protobuf.GeneratedCodeInfo"
  }

  @InternalRpcApi
  public object MARSHALLER : GrpcMarshaller<GeneratedCodeInfo> {
    public override fun encode(value: GeneratedCodeInfo, config: GrpcMarshallerConfig?): Source {
      val buf = Buffer()
      val encoder = WireEncoder(buf)
      // Encoding works on the internal form obtained by asInternal, which supplies encodeWith.
      val message = value.asInternal()
      try {
        message.encodeWith(encoder, config as? ProtoConfig)
      } catch (cause: IOException) {
        throw ProtobufEncodingException("Failed to encode protobuf message.", cause)
      }
      encoder.flush()
      return buf
    }

    public override fun decode(source: Source, config: GrpcMarshallerConfig?): GeneratedCodeInfo {
      return WireDecoder(source).use { decoder ->
        (config as? ProtoConfig)?.let { decoder.setRecursionLimit(it.recursionLimit) }
        val message = GeneratedCodeInfoInternal()
        try {
          GeneratedCodeInfoInternal.decodeWith(message, decoder, config as? ProtoConfig)
        } catch (cause: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(cause.message ?: "Failed to decode protobuf message.",
              cause)
        }
        // Runs after the whole message is read, so a decoding error is reported before any
        // required-field failure.
        checkRequiredFields(message)
        message
      }
    }
  }

  @InternalRpcApi
  public companion object {
    /**
     * Like the Annotation default, one instance is created lazily and shared by every caller.
     */
    public val DEFAULT: GeneratedCodeInfo by lazy { GeneratedCodeInfoInternal() }
  }
}

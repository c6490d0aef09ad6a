/*
 * Implements the FileDownloadCreateRequest builder as a mutable message with two delegated fields,
 * plus a gRPC marshaller that encodes it to and decodes it from protobuf wire format. The equals,
 * hashCode and asString methods each call checkRequiredFields before reading fields. Bytes from
 * unrecognized fields are kept in _unknownFields and carried over by copyInternal. Decoding fills
 * a fresh instance and checks required fields before returning it.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import java.io.IOException

import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm

public class FileDownloadCreateRequestInternal : kotlinx.rpc.protobuf.internal.InternalMessage(0), booster.agent.manager.FileDownloadCreateRequest.Builder {
  /**
   * The value comes from computeSize on first access and is then cached for the lifetime of this
   * instance.
   */
  public override val _size: kotlin.Int by kotlin.lazy { this.computeSize() }

  public override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()

  internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null


  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    this.checkRequiredFields()
    if (this === other) {
        return true
    }

    // A class comparison is used instead of an is check, so an object of any other runtime class,
    // including a subclass, is never equal to this one.
    if (other == null || booster.agent.manager.FileDownloadCreateRequestInternal::class != other::class) {
        return false
    }

    val otherTyped = other as booster.agent.manager.FileDownloadCreateRequestInternal
    otherTyped.checkRequiredFields()

    // Only the two known fields are compared, so instances that differ only in _unknownFields are
    // still equal.
    if (this.targetIdentifier != otherTyped.targetIdentifier) {
        return false
    }
    if (this.targetType != otherTyped.targetType) {
        return false
    }

    return true
  }

  public override fun hashCode(): kotlin.Int {
    this.checkRequiredFields()
    // For example, with field hashes h1 and h2 the result is 31 * (31 * 0 + h1) + h2, which is 31
    // * h1 + h2.
    var hash = 0
    hash = 31 * hash + this.targetIdentifier.hashCode()
    hash = 31 * hash + this.targetType.hashCode()
    return hash
  }

  public override fun toString(): kotlin.String {
    return this.asString()
  }

  /**
   * Renders the message with its fields, each on its own line indented by [indent] + 4 spaces.
   */
  public fun asString(indent: kotlin.Int = 0): kotlin.String {
    this.checkRequiredFields()
    // With an indent of 2, for example, each field line gets 6 leading spaces and the closing
    // parenthesis gets 2.
    val indentString = " ".repeat(indent)
    val nextIndentString = " ".repeat(indent + 4)
    return buildString {
      appendLine("FileDownloadCreateRequest(")
      appendLine("${nextIndentString}targetIdentifier=$targetIdentifier,")
      appendLine("${nextIndentString}targetType=$targetType,")
      append("${indentString})")
    }
  }

  /**
   * Copies this instance of [booster.agent.manager.FileDownloadCreateRequestInternal].
   *
   * Will create a new instance of [booster.agent.manager.FileDownloadCreateRequestInternal] with
   * newly allocated fields. But copies over unknown fields.
   *
   */
  @Suppress("JAVA_CLASS_ON_COMPANION")
  public override fun copyInternal(): booster.agent.manager.FileDownloadCreateRequestInternal {
    return this.copyInternal { }
  }

  /**
   * Copies this instance of [booster.agent.manager.FileDownloadCreateRequestInternal]
   * applying [body] on the new instance before returning.
   *
   * Will create a new instance of [booster.agent.manager.FileDownloadCreateRequestInternal] with
   * newly allocated fields. But copies over unknown fields after
   * applying [body].
   *
   * @param body Gives allowance to manipulate the new instance.
   */
  @Suppress("JAVA_CLASS_ON_COMPANION")
  public fun copyInternal(body: booster.agent.manager.FileDownloadCreateRequestInternal.() -> kotlin.Unit): booster.agent.manager.FileDownloadCreateRequestInternal {
    // The new instance starts with default fields; the two assignments below then copy the current
    // values over.
    val new = booster.agent.manager.FileDownloadCreateRequestInternal()
    new.targetIdentifier = this.targetIdentifier
    new.targetType = this.targetType

    // The body runs before the unknown fields are copied, so the body's changes to known fields
    // remain, and this instance's unknown bytes are appended after anything the body wrote to
    // _unknownFields.
    body(new)
    this._unknownFields.copyTo(new._unknownFields)

    return new
  }

  /**
   * Until a value is assigned, reads of targetIdentifier return the empty string from this default
   * lambda.
   */
  internal val __targetIdentifierDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String> =
    MsgFieldDelegate<kotlin.String>(null) { "" }

  public override var targetIdentifier: kotlin.String by this.__targetIdentifierDelegate

  /**
   * Until a value is assigned, reads of targetType return FileDownloadType.UNKNOWN.
   */
  internal val __targetTypeDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<booster.agent.manager.FileDownloadType> =
    MsgFieldDelegate<booster.agent.manager.FileDownloadType>(null) { booster.agent.manager.FileDownloadType.UNKNOWN }

  public override var targetType: booster.agent.manager.FileDownloadType by this.__targetTypeDelegate

  public companion object {
    /**
     * The default instance, with every field at its default value.
     */
    public val DEFAULT: booster.agent.manager.FileDownloadCreateRequest by lazy { booster.agent.manager.FileDownloadCreateRequestInternal() }
  }

  public object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<booster.agent.manager.FileDownloadCreateRequest> {
      public override fun encode(
        value: booster.agent.manager.FileDownloadCreateRequest,
        config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
      ): kotlinx.io.Source {
          // The message is written into a new Buffer, and that same Buffer is returned as the
          // Source.
          return kotlinx.io.Buffer().also {
              val encoder = kotlinx.rpc.protobuf.internal.WireEncoderJvm(it)
              val internal = value.asInternal()

              try {
                  internal.encodeWith(encoder, null)
              } catch (e: IOException) {
                  // This wraps the checked IOException in an unchecked exception, which the encode
                  // signature can throw.
                  throw RuntimeException(e)
              }

              // The flush pushes any bytes the encoder still holds into the Buffer before it is
              // returned.
              encoder.flush()
          }
      }

      public override fun decode(
        proto: kotlinx.io.Source,
        config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
      ): booster.agent.manager.FileDownloadCreateRequest {
          // The use call closes the decoder whether decoding succeeds or throws.
          return WireDecoderJvm(proto).use { decoder ->
              val obj = booster.agent.manager.FileDownloadCreateRequestInternal()
              try {
                  booster.agent.manager.FileDownloadCreateRequestInternal.Companion.decodeWith(obj, decoder, null)
              } catch (cause: com.google.protobuf.InvalidProtocolBufferException) {
                  // Protobuf parse errors are rethrown as ProtobufDecodingException, with a fixed
                  // message used when the cause has none.
                  throw kotlinx.rpc.protobuf.ProtobufDecodingException(
                  cause.message ?: "Failed to decode protobuf message.",
                  cause
                  )
              }

              // Required fields are checked only after decoding completes, so a message that
              // decodes but lacks them still fails here.
              obj.checkRequiredFields()
              obj
          }
      }
  }

  /**
   * Full message name specified in the proto file.
   */
  public object DESCRIPTOR {
    /**
     * This is the fully qualified message name, which matches the proto package plus the message
     * name.
     */
    public val fullName: kotlin.String = "booster.agent.manager.FileDownloadCreateRequest"
  }
}

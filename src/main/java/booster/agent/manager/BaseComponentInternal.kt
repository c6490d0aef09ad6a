/*
 * Implements the fieldless BaseComponent message on the kotlinx.rpc protobuf runtime. Instances
 * carry only unknown fields, and MARSHALLER decodes and encodes them for gRPC. Equality, hashing
 * and printing each call checkRequiredFields before doing anything else, and decoding calls it on
 * the finished message.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

/**
 * Protobuf type `booster.agent.manager.BaseComponent`
 */
public class BaseComponentInternal : kotlinx.rpc.protobuf.internal.InternalMessage(0), booster.agent.manager.BaseComponent.Builder {
  // Computed once on first access, so it reflects the message only as it was at that moment.
  override val _size: Int by lazy { computeSize() }

  override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()

  internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null

  public override fun toString(): String = asString()

  fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val nextIndentString = " ".repeat(indent + 4)
    // With no fields, only the name and the closing parenthesis are printed: asString(2) gives
    // BaseComponent( then a newline and two spaces before the closing parenthesis.
    return "BaseComponent(\n" + (indentString + ")")
  }

  fun copyInternal(body: BaseComponentInternal.() -> Unit): BaseComponentInternal {
    val copy = BaseComponentInternal()
    copy.body()
    // Unknown fields are appended after body runs, so the copy keeps the bytes this message did
    // not recognise.
    this._unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  public override fun copyInternal(): booster.agent.manager.BaseComponentInternal = copyInternal {}

  override fun hashCode(): Int {
    checkRequiredFields()
    // Every instance hashes the same, which matches equals treating any two BaseComponentInternal
    // instances as equal.
    return BaseComponentInternal::class.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    // The exact class is compared, so a subclass instance is never equal to this type.
    if (other == null || other.javaClass != BaseComponentInternal::class.java) return false
    (other as BaseComponentInternal).checkRequiredFields()
    return true
  }

  companion object {
    val DEFAULT: booster.agent.manager.BaseComponent by lazy { BaseComponentInternal() }
  }

  internal object DESCRIPTOR {
    val fullName: String = "booster.agent.manager.BaseComponent"
  }

  internal object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<BaseComponent> {
    public override fun decode(source: kotlinx.io.Source, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig?): BaseComponent = kotlinx.rpc.protobuf.internal.WireDecoderJvm(source).use {
      try {
        BaseComponentInternal().apply { BaseComponentInternal.decodeWith(this, it, null) }
      } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
        // Wraps the parser's exception so callers see a ProtobufDecodingException, with a fallback
        // message when the original has none.
        throw kotlinx.rpc.protobuf.ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
      }.apply { checkRequiredFields() }
    }

    public override fun encode(`value`: BaseComponent, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig?): kotlinx.io.Source? {
      val buffer = kotlinx.io.Buffer()
      with(kotlinx.rpc.protobuf.internal.WireEncoderJvm(buffer)) {
        val internal = value.asInternal()
        try {
          internal.encodeWith(this, null)
        } catch (e: java.io.IOException) {
          e.printStackTrace()
          // An IOException during encoding yields null instead of a partly written buffer.
          return null
        }
        // Flushes the encoder before returning, so written bytes reach the buffer.
        flush()
        return buffer
      }
    }
  }
}

/*
 * ComponentListInternal implements ComponentList both as a message and as its builder. It stores
 * components through a field delegate whose default is an empty list. Copies deep-copy each node
 * and the unknown-field buffer. MARSHALLER converts between instances and gRPC wire bytes, and
 * decode checks required fields after parsing. equals, hashCode and asString also check required
 * fields before using components.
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
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.MsgFieldDelegate
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class ComponentListInternal internal constructor() : InternalMessage(0), ComponentList.Builder {
  /**
   * lazy computes the size on first read and caches it, so the value reflects components as they
   * were at that moment.
   */
  override val _size: Int by lazy { computeSize() }

  override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  internal val __componentsDelegate: MsgFieldDelegate<List<ComponentNode>> = MsgFieldDelegate(null) { emptyList() }

  override var components: List<ComponentNode> by __componentsDelegate

  internal object DESCRIPTOR {
    val fullName: String = "booster.agent.manager.ComponentList"
  }

  override fun copyInternal(): ComponentListInternal {
    return copyInternal {}
  }

  /**
   * body runs after components are copied and before unknown fields are copied. For example,
   * copyInternal { components = emptyList() } gives an empty list but keeps the unknown fields.
   */
  fun copyInternal(body: ComponentListInternal.() -> Unit): ComponentListInternal {
    val copiedMsg = ComponentListInternal()
    copiedMsg.components = components.map { it.copy() }
    copiedMsg.apply { body() }
    _unknownFields.copyTo(copiedMsg._unknownFields)
    return copiedMsg
  }

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    // Comparing javaClass makes an instance of a different class unequal, even if its components
    // match.
    if (other == null || javaClass != other.javaClass) return false
    other as ComponentListInternal
    other.checkRequiredFields()
    // Only components take part in equality and hashing, and they are compared element by element
    // in order. Unknown fields are ignored.
    if (components != other.components) return false
    return true
  }

  override fun hashCode(): Int {
    checkRequiredFields()
    return components.hashCode()
  }

  override fun toString(): String = asString()

  companion object {
    @PublishedApi
    internal val DEFAULT: ComponentList by lazy { ComponentListInternal() }
  }

  object MARSHALLER : GrpcMarshaller<ComponentList> {
    override fun encode(value: ComponentList, config: GrpcMarshallerConfig?): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val msg = value.asInternal()

      try {
        msg.encodeWith(encoder, null)
      } catch (e: IOException) {
        // The checked IOException is rethrown as an unchecked RuntimeException.
        throw RuntimeException(e)
      }

      // The encoder is flushed before returning, so the returned buffer holds all the bytes it
      // wrote.
      encoder.flush()
      return buffer
    }

    override fun decode(source: Source, config: GrpcMarshallerConfig?): ComponentList {
      // use closes the decoder when the block exits, including when an exception is thrown.
      return WireDecoderJvm(source).use { dec ->
        val msg = ComponentListInternal()
        try {
          ComponentListInternal.decodeWith(msg, dec, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        msg.checkRequiredFields()
        msg
      }
    }
  }

  fun asString(indent: Int = 0): String = buildString {
    checkRequiredFields()

    // With indent 4, the closing ")" gets 4 spaces and "components=" gets 8.
    val starSpace = " ".repeat(indent)
    val insideSpace = " ".repeat(indent + 4)
    append("ComponentList(\n")
    append(insideSpace).append("components=").append(this@ComponentListInternal.components).append(",")
    append('\n')
    append(starSpace)
    append(')')
  }
}

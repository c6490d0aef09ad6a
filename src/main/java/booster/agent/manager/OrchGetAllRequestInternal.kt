/*
 * Holds the in-memory form of OrchGetAllRequest, a message with no declared fields, and provides
 * its copying, equality, hashing, text rendering and gRPC wire conversion. With no fields, the
 * only state carried between instances is the unknown-field buffer, which copyInternal transfers
 * and which equals and hashCode ignore. MARSHALLER decodes into a fresh instance and runs
 * checkRequiredFields. It encodes into a Buffer that is flushed and returned.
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
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

public class OrchGetAllRequestInternal : OrchGetAllRequest.Builder, InternalMessage(0) {
  override val _size: Int by lazy {
    computeSize()
  }

  override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: WireEncoder? = null

  public fun copyInternal(body: (OrchGetAllRequestInternal.() -> Unit)): `OrchGetAllRequestInternal`
      {
    val _message = OrchGetAllRequestInternal()
    // body runs on the new message before the unknown-field bytes are copied from this one.
    body(_message)
    this._unknownFields.copyTo(_message._unknownFields)
    return _message
  }

  public override fun copyInternal(): OrchGetAllRequestInternal = copyInternal { }

  /**
   * After checkRequiredFields on both sides, any two instances of this class compare equal, since
   * there are no fields to differ.
   */
  public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as `OrchGetAllRequestInternal`
    other.checkRequiredFields()
    return true
  }

  /**
   * indent affects only the closing line: asString(2) gives "OrchGetAllRequest(" and then a line
   * holding two spaces and ")".
   */
  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val space = " ".repeat(indent)
    val indent2 = indent + 4
    val space2 = " ".repeat(indent2)
    return buildString {
      appendLine("OrchGetAllRequest(")
      append(space + ")")
    }
  }

  public override fun hashCode(): Int {
    checkRequiredFields()
    // Every instance returns the class's hash, matching equals, which treats all instances as
    // equal.
    var result = OrchGetAllRequestInternal::class.hashCode()
    return result
  }

  public override fun toString(): String = asString()

  public companion object {
    // Shared empty instance, created on first access.
    public val DEFAULT: OrchGetAllRequest by lazy { OrchGetAllRequestInternal() }
  }

  public object MARSHALLER : GrpcMarshaller<OrchGetAllRequest> {
    public override fun decode(source: Source, config: GrpcMarshallerConfig): OrchGetAllRequest =
        WireDecoderJvm(source).use { wireDecoder ->
      val result = OrchGetAllRequestInternal()
      try {
        // Malformed input is rethrown as ProtobufDecodingException carrying the original cause.
        OrchGetAllRequestInternal.decodeWith(result, wireDecoder, null)
      } catch (e: InvalidProtocolBufferException) {
        throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
      }

      result.checkRequiredFields()
      result
    }

    public override fun encode(`value`: OrchGetAllRequest, config: GrpcMarshallerConfig): Source? {
      val source = Buffer()
      val wireEncoder = WireEncoderJvm(source)
      val `internalMessage`: OrchGetAllRequestInternal = (`value`).asInternal()
      try {
        internalMessage.encodeWith(wireEncoder, null)
      } catch (e: IOException) {
        e.printStackTrace()
        return null
      }

      // Flushing pushes buffered encoder output into source before it is returned.
      wireEncoder.flush()
      return source
    }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.OrchGetAllRequest"
  }
}

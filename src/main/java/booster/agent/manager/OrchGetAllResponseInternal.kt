/*
 * Mutable implementation of OrchGetAllResponse for the kotlinx-rpc gRPC path. Its single list
 * field is held through a MsgFieldDelegate, and equality, hashing and text output all run
 * checkRequiredFields first. MARSHALLER converts instances to and from protobuf wire bytes.
 * Encoding writes through WireEncoderJvm into a Buffer, and decoding fills a fresh instance
 * through decodeWith before validating it.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import kotlinx.io.Buffer
import kotlin.getValue
import kotlin.lazy

public class OrchGetAllResponseInternal() : kotlinx.rpc.protobuf.internal.InternalMessage(0), OrchGetAllResponse.Builder {
  /**
   * Backs orchList; the lambda supplies the empty list used as the field's default value.
   */
  internal val __orchListDelegate =
    kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { emptyList<OrchestrationInfo>() }

  override var orchList: List<OrchestrationInfo> by __orchListDelegate

  /**
   * Serialized size of this message, computed on first access.
   */
  override val _size: Int by lazy { computeSize() }

  override val _unknownFields: Buffer = Buffer()

  internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null

  override fun equals(other: Any?): Boolean {
    // Required fields are checked on this message, and later on other after the class test, before
    // any field is compared.
    checkRequiredFields()
    if (this === other) return true
    // The runtime classes must match exactly, so a null other or any other OrchGetAllResponse
    // implementation returns false.
    if (other?.let { this::class == it::class } != true) return false

    other as OrchGetAllResponseInternal

    other.checkRequiredFields()

    if (orchList != other.orchList) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    checkRequiredFields()
    // Only orchList contributes, which matches equals, since neither equals nor hashCode looks at
    // _unknownFields.
    var result = orchList.hashCode()

    return result
  }

  override fun toString(): String {
    return asString()
  }

  /**
   * indent sets the column of the closing parenthesis, and properties sit four spaces deeper; with
   * indent 2, the orchList line starts with 6 spaces and ')' with 2.
   */
  fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val separatorIndent = " ".repeat(indent)
    val propertyIndent = " ".repeat(indent + 4)

    return "OrchGetAllResponse(${'\n'}" +
          "${propertyIndent}orchList=${orchList}," +
          "${'\n'}${separatorIndent})"
  }

  public fun copyInternal(body: OrchGetAllResponseInternal.() -> Unit):
      OrchGetAllResponseInternal {
    val new = OrchGetAllResponseInternal()
    // The elements pass through copy() before body runs, so body sees the copied list and may
    // replace it.
    new.orchList = orchList.map { it.copy() }
    new.apply(body)
    // Unknown fields are appended to the new message only after body has run.
    _unknownFields.copyTo(new._unknownFields)
    return new
  }

  public override fun copyInternal(): OrchGetAllResponseInternal {
    // The plain copy is the body-taking version run with an empty body.
    return copyInternal { }
  }

  public companion object {
    /**
     * Lazily built instance with every field at its default, shared as the default value.
     */
    public val DEFAULT: OrchGetAllResponse by lazy { OrchGetAllResponseInternal() }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.OrchGetAllResponse"
  }

  object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<OrchGetAllResponse> {
    /**
     * Writes the value's internal form into an in-memory Buffer, flushes the encoder, and returns
     * that buffer as the Source.
     */
    override fun encode(`value`: OrchGetAllResponse, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig?):
        kotlinx.io.Source {
      val buffer = Buffer()
      val encoder = kotlinx.rpc.protobuf.internal.WireEncoderJvm(buffer)

      try {
        value
            .asInternal()
            .encodeWith(encoder, null)

        // Without this flush, bytes still held by the encoder could be missing from the returned
        // buffer.
        encoder.flush()
      } catch(e: java.io.IOException) {
        throw e
      }
      return buffer
    }
    override fun decode(source: kotlinx.io.Source, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig?):
        OrchGetAllResponse {
      // use closes the decoder on every exit, including when an exception is thrown.
      kotlinx.rpc.protobuf.internal.WireDecoderJvm(source).use { de ->
        val msg = OrchGetAllResponseInternal()
        try {
          OrchGetAllResponseInternal.decodeWith(msg, de, null)
        } catch(e: com.google.protobuf.InvalidProtocolBufferException) {
          // Protobuf parse errors surface as ProtobufDecodingException, with the original as cause
          // and a fixed message when the original has none.
          throw kotlinx.rpc.protobuf.ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.",
              e)
        }
        // A decoded message is validated before it is returned to the caller.
        msg.checkRequiredFields()
        return msg
      }
    }
  }
}

/*
 * Holds the internal form of GetActiveAgentRequest, a message with no declared fields, plus its
 * gRPC marshalling. Only unknown fields carry data: copies keep them, while equals and hashCode
 * ignore them. MARSHALLER decodes into a new instance and checks required fields. It encodes by
 * converting to the internal form, writing, then flushing.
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
import kotlinx.rpc.protobuf.ProtobufEncodingException
import kotlinx.rpc.protobuf.internal.InternalMessage
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoder
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/**
 * Request to get the active agent.
 */
class GetActiveAgentRequestInternal : InternalMessage(0), GetActiveAgentRequest.Builder {
  internal var _unknownFieldsEncoder: WireEncoder? = null
  /**
   * lazy evaluates this once, on first read.
   */
  override val _size: Int by lazy { computeSize() }
  override val _unknownFields: Buffer = Buffer()

  /**
   * With indent 0 this yields "GetActiveAgentRequest(" followed by a line ")".
   */
  fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    val nextIndentString = " ".repeat(indent + 4)
    return buildString {
      append("GetActiveAgentRequest(\n")
      append("${indentString})")
    }
  }

  /**
   * Runs body on the new instance, then copies the unknown-field bytes into it.
   */
  fun copyInternal(body: (GetActiveAgentRequestInternal).() -> Unit): GetActiveAgentRequestInternal =
      GetActiveAgentRequestInternal().also { outputMsg ->
        body(outputMsg)
        _unknownFields.copyTo(outputMsg._unknownFields)
      }

  override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    // With no fields to compare, any two instances that pass the type check are equal.
    if (other !is GetActiveAgentRequestInternal) return false
    other.checkRequiredFields()
    return true;
  }

  override fun hashCode(): Int {
    checkRequiredFields()
    // The class hash is the same for every instance, so equal objects share a hash as equals
    // requires.
    val result = this::class.hashCode();
    return result;
  }

  override fun toString(): String = asString()

  override fun copyInternal(): GetActiveAgentRequestInternal {
      return copyInternal {}
  }

  public object MARSHALLER : GrpcMarshaller<GetActiveAgentRequest> {
    public override fun decode(`source`: Source, `config`: GrpcMarshallerConfig?):
        GetActiveAgentRequest = WireDecoderJvm(`source`).use { decoder ->
      GetActiveAgentRequestInternal().also { output ->
        try {
          // Invalid input is rethrown as ProtobufDecodingException with the original as cause; use
          // closes the decoder.
          GetActiveAgentRequestInternal.Companion.decodeWith(output, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        output.checkRequiredFields()
      }
    }

    public override fun encode(`value`: GetActiveAgentRequest,
        `config`: GrpcMarshallerConfig?): Source {
      val output = Buffer()
      val encoder = WireEncoderJvm(output)
      val msg = value.asInternal()
      try {
        msg.encodeWith(encoder, null)
      } catch (e: IOException) {
        throw ProtobufEncodingException(e.message ?: "Failed to encode protobuf message.", e)
      }

      // Without the flush, bytes still held by the encoder would not reach output.
      encoder.flush()
      return output
    }
  }

  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.GetActiveAgentRequest"
  }

  public companion object {
    /**
     * Lazily created single shared default instance.
     */
    public val DEFAULT: GetActiveAgentRequest by lazy { GetActiveAgentRequestInternal() }
  }
}

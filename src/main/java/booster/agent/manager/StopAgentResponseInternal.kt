/*
 * Holds the mutable form of StopAgentResponse with its one boolean field and converts it to and
 * from protobuf wire bytes for gRPC. MARSHALLER.encode turns any StopAgentResponse into an
 * internal instance and writes it into a buffer. MARSHALLER.decode fills a fresh instance from a
 * source and checks required fields before returning it. Text output, equality and hashing all
 * call checkRequiredFields first and then look only at justStopped.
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
import kotlinx.rpc.protobuf.internal.WireDecoderJvm
import kotlinx.rpc.protobuf.internal.WireEncoderJvm

/**
 * Response from attempting to stop an agent.
 *
 * Protobuf type `booster.agent.manager.StopAgentResponse`
 */
@kotlinx.rpc.internal.InternalRpcApi
public class StopAgentResponseInternal: kotlinx.rpc.protobuf.internal.InternalMessage(0),
    StopAgentResponse.Builder {
  internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null

  /**
   * Computed by computeSize() on first access and cached from then on, so it reflects the field
   * values at that moment.
   */
  override val _size: kotlin.Int by kotlin.lazy { computeSize() }

  override val _unknownFields: Buffer =
      Buffer()

  internal val __justStoppedDelegate = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { false }

  override public var justStopped: kotlin.Boolean
      by __justStoppedDelegate

  /**
   * Members are indented four spaces past indentRecursionDepth, and the closing parenthesis sits
   * at indentRecursionDepth. For example, depth 0 gives "StopAgentResponse(", then "
   * justStopped=true,", then ")".
   */
  public fun asString(indentRecursionDepth: kotlin.Int = 0): String {
    checkRequiredFields()

    val indent = " ".repeat(indentRecursionDepth)
    val indentMembers = " ".repeat(indentRecursionDepth + 4)

    return buildString {
      append("StopAgentResponse(\n")

      append(indentMembers)
      append("justStopped=")
      append(justStopped)
      append(",")

      append('\n')
      append(indent)
      append(')')
    }
  }

  /**
   * body runs after justStopped is copied, so it can override that value. The unknown-field bytes
   * are then copied over.
   */
  public fun copyInternal(body: StopAgentResponseInternal.() -> kotlin.Unit):
      StopAgentResponseInternal {
    val msg = StopAgentResponseInternal()
    msg.justStopped = justStopped
    msg.body()
    _unknownFields.copyTo(msg._unknownFields)
    return msg
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    checkRequiredFields()

    if (this === other) {
      return true
    }

    // Any other type, even another StopAgentResponse implementation, compares unequal.
    if (other !is StopAgentResponseInternal) {
      return false
    }

    other.checkRequiredFields()
    return justStopped == other.justStopped
  }

  override fun hashCode(): kotlin.Int {
    checkRequiredFields()

    var result = justStopped.hashCode()
    return result
  }

  override fun toString(): kotlin.String = asString()

  @kotlinx.rpc.internal.InternalRpcApi
  public override fun copyInternal(): StopAgentResponseInternal = copyInternal({ })

  /**
   * A single lazily created instance with no field assigned, shared by all callers.
   */
  public companion object {
    @kotlinx.rpc.internal.InternalRpcApi
    public val DEFAULT: StopAgentResponse by
        kotlin.lazy { StopAgentResponseInternal() }
  }

  @kotlinx.rpc.internal.InternalRpcApi
  public object MARSHALLER : GrpcMarshaller<StopAgentResponse> {
    /**
     * An IOException from encodeWith is rethrown as IllegalStateException.
     */
    override fun encode(value: StopAgentResponse,
        config: GrpcMarshallerConfig?): Source {
      val buffer = Buffer()
      val encoder = WireEncoderJvm(buffer)
      val internal = value.asInternal()
      try {
        internal.encodeWith(encoder, null)
      } catch (e: IOException) {
        throw IllegalStateException(e)
      }
      encoder.flush()
      return buffer
    }

    /**
     * use closes the decoder even when decoding throws. InvalidProtocolBufferException becomes
     * ProtobufDecodingException, with fixed text when the original message is null.
     */
    override fun decode(source: Source,
        config: GrpcMarshallerConfig?): StopAgentResponse {
      return WireDecoderJvm(source).use { decoder ->
        val message = StopAgentResponseInternal()

        try {
          StopAgentResponseInternal.decodeWith(message, decoder, null)
        } catch (e: InvalidProtocolBufferException) {
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }

        message.checkRequiredFields()
        message
      }
    }
  }

  @kotlinx.rpc.internal.InternalRpcApi
  public object DESCRIPTOR {
    public val fullName: String = "booster.agent.manager.StopAgentResponse"
  }
}

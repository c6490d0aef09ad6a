/*
 * Implements the empty install-from-store tasks request as a kotlinx-rpc protobuf message,
 * together with the gRPC marshaller that encodes and decodes it. The message has no fields, so
 * equality, hashing and printing depend only on the class. Unknown fields read from the wire are
 * kept in a buffer and carried over by copies. Decoding fills a fresh instance and checks required
 * fields before handing it out.
 */
package booster.agent.manager

import kotlinx.rpc.protobuf.internal.*

import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.io.Source
import kotlinx.rpc.grpc.marshaller.GrpcMarshaller
import kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig
import kotlinx.rpc.protobuf.ProtobufDecodingException
import kotlinx.rpc.protobuf.internal.WireDecoderJvm

/**
 * One class serves as both the message and its Builder interface, so the same instance is read and
 * mutated.
 */
public class AgentInstallFromStoreTasksRequestInternal : kotlinx.rpc.protobuf.internal.InternalMessage(0), booster.agent.manager.AgentInstallFromStoreTasksRequest.Builder {

  public override fun copyInternal(): booster.agent.manager.AgentInstallFromStoreTasksRequestInternal = copyInternal {}

  public companion object {
    /**
     * Typed as the read-only interface and created once, on first access.
     */
    val DEFAULT: booster.agent.manager.AgentInstallFromStoreTasksRequest by lazy { booster.agent.manager.AgentInstallFromStoreTasksRequestInternal() }
  }

  public fun asString(indent: Int = 0): String {
    checkRequiredFields()
    val indentString = " ".repeat(indent)
    // Indentation for field lines; this message has no fields to print.
    val fieldIndentString = " ".repeat(indent + 4)
    return "AgentInstallFromStoreTasksRequest(\n" + indentString + ")"
  }

  public override fun toString(): String = asString()

  public override fun hashCode(): Int {
    checkRequiredFields()
    // Every instance hashes alike, which agrees with equals treating any two instances of this
    // class as equal.
    return booster.agent.manager.AgentInstallFromStoreTasksRequestInternal::class.hashCode()
  }

  public override fun equals(other: Any?): Boolean {
    checkRequiredFields()
    if (this === other) return true
    if (other == null) return false
    // Unknown fields play no part in equality.
    if (other::class.java != this::class.java) return false
    (other as booster.agent.manager.AgentInstallFromStoreTasksRequestInternal).checkRequiredFields()
    return true
  }

  public fun copyInternal(body: booster.agent.manager.AgentInstallFromStoreTasksRequestInternal.() -> kotlin.Unit): booster.agent.manager.AgentInstallFromStoreTasksRequestInternal {
    val copy = booster.agent.manager.AgentInstallFromStoreTasksRequestInternal()
    body(copy)
    // Unknown fields are copied after body runs, so the copy keeps any fields the decoder did not
    // recognise.
    _unknownFields.copyTo(copy._unknownFields)
    return copy
  }

  /**
   * Computed once on first access and then cached.
   */
  override val _size: kotlin.Int by lazy {
    computeSize()
  }

  internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null

  override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()

  internal object MARSHALLER : GrpcMarshaller<booster.agent.manager.AgentInstallFromStoreTasksRequest> {
    public override fun encode(value: booster.agent.manager.AgentInstallFromStoreTasksRequest, config: GrpcMarshallerConfig?): Source {
      val sink = kotlinx.io.Buffer()
      val output = kotlinx.rpc.protobuf.internal.WireEncoderJvm(sink)
      val message = value.asInternal()
      try {
        message.encodeWith(output, null)
      } catch (e: java.io.IOException) {
        // Any IOException from encoding is rethrown unchecked.
        throw RuntimeException(e)
      }
      // Pushes buffered bytes into sink before it is returned.
      output.flush()
      return sink
    }

    public override fun decode(source: Source, config: GrpcMarshallerConfig?): booster.agent.manager.AgentInstallFromStoreTasksRequest {
      return WireDecoderJvm(source).use { input ->
        val message = booster.agent.manager.AgentInstallFromStoreTasksRequestInternal()
        try {
          booster.agent.manager.AgentInstallFromStoreTasksRequestInternal.decodeWith(message, input, null)
        } catch (e: InvalidProtocolBufferException) {
          // Parse errors become ProtobufDecodingException, with fixed text when the cause has no
          // message, and use closes the decoder either way.
          throw ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }
        // Runs only after a clean decode, so the check sees the fully read message.
        message.checkRequiredFields()
        message
      }
    }
  }

  internal object DESCRIPTOR {
    val fullName: String = "booster.agent.manager.AgentInstallFromStoreTasksRequest"
  }
}

/*
 * Mutable response header that is encoded to and decoded from protobuf wire format for gRPC. It
 * acts as both reader and Builder, and it stores its five fields through per-field delegates.
 * MARSHALLER.decode fills a fresh instance from the wire and then checks required fields. encode
 * writes any header through its internal form into a buffer. Bytes of unrecognized fields stay in
 * _unknownFields and are carried over by copyInternal, but equals, hashCode and asString leave
 * them out.
 */
package booster.agent.base

@kotlinx.rpc.internal.utils.InternalRpcApi
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public class RpcResponseHeaderInternal @kotlinx.rpc.internal.utils.InternalRpcApi
@kotlinx.rpc.internal.utils.ExperimentalRpcApi
public constructor() : kotlinx.rpc.protobuf.internal.InternalMessage(0),
    booster.agent.base.RpcResponseHeader.Builder {
  @kotlinx.rpc.internal.utils.ExperimentalRpcApi
  internal var _unknownFieldsEncoder: kotlinx.rpc.protobuf.internal.WireEncoder? = null

  // Computed once on first read and then cached, so changing a field after that read does not
  // change the reported size.
  @kotlinx.rpc.internal.utils.ExperimentalRpcApi
  public override val _size: kotlin.Int by lazy { computeSize() }

  // Raw bytes of fields this type does not recognize; copyInternal carries them into each copy,
  // while equals and hashCode ignore them.
  @kotlinx.rpc.internal.utils.ExperimentalRpcApi
  @kotlinx.rpc.internal.utils.InternalRpcApi
  public override val _unknownFields: kotlinx.io.Buffer = kotlinx.io.Buffer()

  // Each delegate here backs one property below; the lambda given to each returns that field's
  // zero, empty-string or UNKNOWN value.
  internal val __apiIdDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<booster.agent.base.RpcApiID> =
      kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { RpcApiID.UNKNOWN }

  internal val __serverVersionDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.Int> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { 0 }

  internal val __requestIdDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { "" }

  internal val __operationStatusDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<booster.agent.base.OperationStatus> =
      kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { OperationStatus.UNKNOWN }

  internal val __errorInfoDelegate: kotlinx.rpc.protobuf.internal.MsgFieldDelegate<kotlin.String> = kotlinx.rpc.protobuf.internal.MsgFieldDelegate(null) { "" }

  public override var apiId: booster.agent.base.RpcApiID by __apiIdDelegate

  public override var serverVersion: kotlin.Int by __serverVersionDelegate

  public override var requestId: kotlin.String by __requestIdDelegate

  public override var operationStatus: booster.agent.base.OperationStatus by __operationStatusDelegate

  public override var errorInfo: kotlin.String by __errorInfoDelegate

  @kotlin.OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
  public fun asString(indent: kotlin.Int = 0): kotlin.String {
    checkRequiredFields()
    val sp = " ".repeat(indent)
    val bp = " ".repeat(indent + 4)

    return buildString {
        appendLine("RpcResponseHeader(")
        appendLine("$bp" + "apiId=$apiId,")

        appendLine("$bp" + "serverVersion=$serverVersion,")

        appendLine("$bp" + "requestId=$requestId,")

        appendLine("$bp" + "operationStatus=$operationStatus,")

        appendLine("$bp" + "errorInfo=$errorInfo,")



        append(sp)

        append(')')
    }
  }

  @kotlin.OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
  public fun copyInternal(block: (booster.agent.base.RpcResponseHeaderInternal) -> kotlin.Unit): booster.agent.base.RpcResponseHeaderInternal {
    // Copies the five fields first, then runs block on the copy, and only then appends the
    // unknown-field bytes, so block runs before those bytes are present.
    val new = booster.agent.base.RpcResponseHeaderInternal()

    new.apiId = apiId
    new.serverVersion = serverVersion
    new.requestId = requestId
    new.operationStatus = operationStatus
    new.errorInfo = errorInfo

    block(new)

    _unknownFields.copyTo(new._unknownFields)
    return new
  }

  public override fun copyInternal(): booster.agent.base.RpcResponseHeaderInternal {
    return copyInternal { }
  }

  @kotlin.OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    checkRequiredFields()

    if (this === other) return true

    // An exact class match is required, so another RpcResponseHeader implementation holding equal
    // values is never equal to this one.
    if (other == null || this::class != other::class) {
      return false
    }

    other as booster.agent.base.RpcResponseHeaderInternal

    other.checkRequiredFields()

    if (apiId != other.apiId) {
      return false
    }
    if (serverVersion != other.serverVersion) {
      return false
    }
    if (requestId != other.requestId) {
      return false
    }
    if (operationStatus != other.operationStatus) {
      return false
    }
    if (errorInfo != other.errorInfo) {
      return false
    }

    return true
  }

  @kotlin.OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
  override fun hashCode(): kotlin.Int {
    checkRequiredFields()
    // Folds the five fields in declaration order with multiplier 31; unknown fields are left out,
    // matching equals.
    var result = 0
    result = 31 * result + apiId.hashCode()
    result = 31 * result + serverVersion.hashCode()
    result = 31 * result + requestId.hashCode()
    result = 31 * result + operationStatus.hashCode()
    result = 31 * result + errorInfo.hashCode()

    return result
  }

  @kotlin.OptIn(kotlinx.rpc.internal.utils.ExperimentalRpcApi::class)
  override fun toString(): kotlin.String = asString()

  @kotlinx.rpc.internal.utils.InternalRpcApi
  @kotlinx.rpc.internal.utils.ExperimentalRpcApi
  public companion object {
    // Built once on first access and then shared, exposed as the read-only interface type.
    @kotlinx.rpc.internal.utils.ExperimentalRpcApi
    public val DEFAULT: booster.agent.base.RpcResponseHeader by lazy { RpcResponseHeaderInternal() }
  }

  public object DESCRIPTOR {
    /**
     * Fully qualified protobuf message name.
     */
    public val fullName: kotlin.String = "booster.agent.base.RpcResponseHeader"
  }

  public object MARSHALLER : kotlinx.rpc.grpc.marshaller.GrpcMarshaller<booster.agent.base.RpcResponseHeader> {
    override fun decode(source: kotlinx.io.Source, config: kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig):
        booster.agent.base.RpcResponseHeader {
      // use closes the decoder once the block returns or throws.
      val decoder = kotlinx.rpc.protobuf.internal.WireDecoderJvm(source)
      return decoder.use {
        val new = RpcResponseHeaderInternal()
        try {
          RpcResponseHeaderInternal.Companion.decodeWith(new, decoder, null)
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
          // Protobuf parse errors are rethrown as ProtobufDecodingException, with a fixed message
          // when the original has none.
          throw kotlinx.rpc.protobuf.ProtobufDecodingException(e.message ?: "Failed to decode protobuf message.", e)
        }

        // The required-field check runs after decoding has finished.
        new.checkRequiredFields()

        return@decode new
      }
    }

    override fun encode(`object`: booster.agent.base.RpcResponseHeader, config:
        kotlinx.rpc.grpc.marshaller.GrpcMarshallerConfig): kotlinx.io.Source? {
      val buffer = kotlinx.io.Buffer()
      val encoder = kotlinx.rpc.protobuf.internal.WireEncoderJvm(buffer)
      // Encoding goes through the internal form returned by asInternal.
      val instance = `object`.asInternal()

      try {
        instance.encodeWith(encoder, null)
      } catch (e: java.io.IOException) {
        // An encoding failure yields no source instead of an exception.
        e.printStackTrace()
        return null
      }
      // Flushes the encoder so its output reaches buffer before buffer is returned as the source.
      encoder.flush()

      return buffer
    }
  }
}

/*
 * Wraps an RpcResponse builder in a Kotlin DSL whose properties mirror the response fields and
 * write through to the builder at once. rpcResponse and copy create a Dsl with _create, run the
 * caller's block on it, and finish with _build.
 */
package booster.proto

public object RpcResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.Base.RpcResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Base.RpcResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the wrapped builder. Protobuf messages are immutable, so later changes to the
     * builder do not reach a message already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Base.RpcResponse = _builder.build()

    /**
     * apiId and apiIdValue share one enum field. A number with no RpcApiId constant stays readable
     * through apiIdValue, while apiId reads UNRECOGNIZED.
     */
    public var apiId: booster.proto.Base.RpcApiId
      @JvmName("getApiId")
      get() = _builder.getApiId()
      @JvmName("setApiId")
      set(value) {
        _builder.setApiId(value)
      }
    public var apiIdValue: kotlin.Int
      @JvmName("getApiIdValue")
      get() = _builder.getApiIdValue()
      @JvmName("setApiIdValue")
      set(value) {
        _builder.setApiIdValue(value)
      }
    public fun clearApiId() {
      _builder.clearApiId()
    }

    public var uuid: kotlin.String
      @JvmName("getUuid")
      get() = _builder.getUuid()
      @JvmName("setUuid")
      set(value) {
        _builder.setUuid(value)
      }
    public fun clearUuid() {
      _builder.clearUuid()
    }

    public var payload: com.google.protobuf.ByteString
      @JvmName("getPayload")
      get() = _builder.getPayload()
      @JvmName("setPayload")
      set(value) {
        _builder.setPayload(value)
      }
    public fun clearPayload() {
      _builder.clearPayload()
    }

    /**
     * operationStatus and operationStatusValue read and write the same field, so the later of the
     * two assignments in a block decides the value. The Value form can carry numbers that
     * OperationStatus has no constant for.
     */
    public var operationStatus: booster.proto.Base.OperationStatus
      @JvmName("getOperationStatus")
      get() = _builder.getOperationStatus()
      @JvmName("setOperationStatus")
      set(value) {
        _builder.setOperationStatus(value)
      }
    public var operationStatusValue: kotlin.Int
      @JvmName("getOperationStatusValue")
      get() = _builder.getOperationStatusValue()
      @JvmName("setOperationStatusValue")
      set(value) {
        _builder.setOperationStatusValue(value)
      }
    public fun clearOperationStatus() {
      _builder.clearOperationStatus()
    }

    /**
     * serverVersion is stored exactly as given, and clearServerVersion puts back 0.
     */
    public var serverVersion: kotlin.Int
      @JvmName("getServerVersion")
      get() = _builder.getServerVersion()
      @JvmName("setServerVersion")
      set(value) {
        _builder.setServerVersion(value)
      }
    public fun clearServerVersion() {
      _builder.clearServerVersion()
    }
  }
}

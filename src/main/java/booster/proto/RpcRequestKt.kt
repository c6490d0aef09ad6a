/*
 * Wraps an RpcRequest builder in a Kotlin DSL in which each property reads or writes one builder
 * field and each clear method restores that field's default. Blocks run by rpcRequest or copy pass
 * through _create, then the caller's assignments, then _build, which returns the immutable
 * request.
 */
package booster.proto

public object RpcRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.Base.RpcRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Base.RpcRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Base.RpcRequest = _builder.build()

    /**
     * apiId and apiIdValue share one enum field. Giving apiIdValue a number that RpcApiId has no
     * constant for keeps that number, and apiId then reads UNRECOGNIZED.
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

    /**
     * clearPayload resets this to the empty ByteString, the proto3 default for a bytes field.
     */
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
     * clientVersion is a plain Int, and clearing it stores 0, the same value an unset request
     * reads.
     */
    public var clientVersion: kotlin.Int
      @JvmName("getClientVersion")
      get() = _builder.getClientVersion()
      @JvmName("setClientVersion")
      set(value) {
        _builder.setClientVersion(value)
      }
    public fun clearClientVersion() {
      _builder.clearClientVersion()
    }

    public var token: kotlin.String
      @JvmName("getToken")
      get() = _builder.getToken()
      @JvmName("setToken")
      set(value) {
        _builder.setToken(value)
      }
    public fun clearToken() {
      _builder.clearToken()
    }
  }
}

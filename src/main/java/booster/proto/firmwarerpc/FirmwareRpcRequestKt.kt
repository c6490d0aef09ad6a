/*
 * Builds and copies FirmwareRpcRequest messages with a Kotlin builder block. Both entry points
 * wrap one message builder in a Dsl, run the caller's block on it, and finish with build().
 * firmwareRpcRequest starts from an empty builder, while copy starts from the receiver's
 * toBuilder(). Every Dsl property and clear call forwards straight to that builder, so the last
 * write to a field within a block wins.
 */
package booster.proto.firmwarerpc

/**
 * The hyphen makes this JVM name unusable from Java source, so only Kotlin callers reach the
 * function, under its Kotlin name.
 */
@kotlin.jvm.JvmName("-initializefirmwareRpcRequest")
inline fun firmwareRpcRequest(block: booster.proto.firmwarerpc.FirmwareRpcRequestKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.FirmwareRpcRequest =
  booster.proto.firmwarerpc.FirmwareRpcRequestKt.Dsl._create(booster.proto.firmwarerpc.Firmware.FirmwareRpcRequest.newBuilder()).apply { block() }._build()
object FirmwareRpcRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.firmwarerpc.Firmware.FirmwareRpcRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.firmwarerpc.Firmware.FirmwareRpcRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.firmwarerpc.Firmware.FirmwareRpcRequest = _builder.build()

    var apiId: booster.proto.firmwarerpc.Firmware.FirmwareRpcApiId
      @JvmName("getApiId")
      get() = _builder.apiId
      @JvmName("setApiId")
      set(value) {
        _builder.apiId = value
      }
    fun clearApiId() {
      _builder.clearApiId()
    }

    /**
     * Writes the enum's raw number, so a value with no FirmwareRpcApiId constant can still be
     * stored. This and apiId share one field, so calling setApiIdValue(7) after assigning apiId
     * leaves 7.
     */
    @JvmName("setApiIdValue")
    fun `setApiIdValue`(value: kotlin.Int)  {
       _builder.setApiIdValue(value)
     }

    @JvmName("getApiIdValue")
    fun `getApiIdValue`(): kotlin.Int  {
      return _builder.getApiIdValue()
      }


    var uuid: kotlin.String
      @JvmName("getUuid")
      get() = _builder.uuid
      @JvmName("setUuid")
      set(value) {
        _builder.uuid = value
      }
    fun clearUuid() {
      _builder.clearUuid()
    }

    var clientVersion: kotlin.Int
      @JvmName("getClientVersion")
      get() = _builder.clientVersion
      @JvmName("setClientVersion")
      set(value) {
        _builder.clientVersion = value
      }
    fun clearClientVersion() {
      _builder.clearClientVersion()
    }

    var payload: com.google.protobuf.ByteString
      @JvmName("getPayload")
      get() = _builder.payload
      @JvmName("setPayload")
      set(value) {
        _builder.payload = value
      }
    fun clearPayload() {
      _builder.clearPayload()
    }

    var token: kotlin.String
      @JvmName("getToken")
      get() = _builder.token
      @JvmName("setToken")
      set(value) {
        _builder.token = value
      }
    fun clearToken() {
      _builder.clearToken()
    }
  }
}
/**
 * Starts from toBuilder(), so every field of the receiver carries over and only what the block
 * sets changes. For example, a request with clientVersion 3 copied with clientVersion = 4 gives a
 * new message holding 4, while the receiver still reads 3.
 */
inline fun booster.proto.firmwarerpc.Firmware.FirmwareRpcRequest.copy(block: booster.proto.firmwarerpc.FirmwareRpcRequestKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.FirmwareRpcRequest =
  booster.proto.firmwarerpc.FirmwareRpcRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

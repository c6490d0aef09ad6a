/*
 * Builds and copies FirmwareRpcResponse messages through a Kotlin builder block. A Dsl wraps one
 * message builder. The top-level function hands it a fresh builder, and copy hands it the
 * receiver's toBuilder(). Each then runs the block and calls build(). Properties read and write
 * the builder directly, and each clear call resets its field to the default.
 */
package booster.proto.firmwarerpc

@kotlin.jvm.JvmName("-initializefirmwareRpcResponse")
inline fun firmwareRpcResponse(block: booster.proto.firmwarerpc.FirmwareRpcResponseKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.FirmwareRpcResponse =
  booster.proto.firmwarerpc.FirmwareRpcResponseKt.Dsl._create(booster.proto.firmwarerpc.Firmware.FirmwareRpcResponse.newBuilder()).apply { block() }._build()
object FirmwareRpcResponseKt {
  // ProtoDslMarker acts as a DSL marker, so inside nested builder blocks the outer Dsl's members
  // cannot be called implicitly and must be reached through an explicit receiver.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.firmwarerpc.Firmware.FirmwareRpcResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.firmwarerpc.Firmware.FirmwareRpcResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.firmwarerpc.Firmware.FirmwareRpcResponse = _builder.build()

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

    var serverVersion: kotlin.Int
      @JvmName("getServerVersion")
      get() = _builder.serverVersion
      @JvmName("setServerVersion")
      set(value) {
        _builder.serverVersion = value
      }
    fun clearServerVersion() {
      _builder.clearServerVersion()
    }

    var operationStatus: booster.proto.Base.OperationStatus
      @JvmName("getOperationStatus")
      get() = _builder.operationStatus
      @JvmName("setOperationStatus")
      set(value) {
        _builder.operationStatus = value
      }
    fun clearOperationStatus() {
      _builder.clearOperationStatus()
    }

    /**
     * Sets operationStatus by its raw number. The enum property and this method write the same
     * field, and a number with no OperationStatus constant is still kept.
     */
    @JvmName("setOperationStatusValue")
    fun `setOperationStatusValue`(value: kotlin.Int)  {
       _builder.setOperationStatusValue(value)
     }

    @JvmName("getOperationStatusValue")
    fun `getOperationStatusValue`(): kotlin.Int  {
      return _builder.getOperationStatusValue()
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
  }
}
/**
 * Leaves the receiver unchanged and returns a new response. Fields the block does not assign or
 * clear keep the receiver's values.
 */
inline fun booster.proto.firmwarerpc.Firmware.FirmwareRpcResponse.copy(block: booster.proto.firmwarerpc.FirmwareRpcResponseKt.Dsl.() -> kotlin.Unit): booster.proto.firmwarerpc.Firmware.FirmwareRpcResponse =
  booster.proto.firmwarerpc.FirmwareRpcResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

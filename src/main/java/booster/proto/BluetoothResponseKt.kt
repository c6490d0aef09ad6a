/*
 * Builds and edits BluetoothResponse messages through the same wrapper pattern. BluetoothResponse
 * and copy each create a Dsl over a builder, fresh or taken from an existing message, run the
 * block, and return the result of _build. Each property, including both enum fields and their raw
 * number forms, forwards directly to the single wrapped builder. Because both forms share that
 * builder, the last assignment made in the block decides the stored value.
 */
package booster.proto

@kotlin.jvm.JvmName("-initializebluetoothResponse")
inline fun BluetoothResponse(block: booster.proto.BluetoothResponseKt.Dsl.() -> kotlin.Unit): booster.proto.Base.BluetoothResponse =
  booster.proto.BluetoothResponseKt.Dsl._create(booster.proto.Base.BluetoothResponse.newBuilder()).apply { block() }._build()
object BluetoothResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Base.BluetoothResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Base.BluetoothResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Called once, as the last step of the inline functions. The built message is a snapshot, so
     * builder changes made after this call do not reach the returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Base.BluetoothResponse = _builder.build()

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

    /**
     * <pre>
     *Server version.
     * </pre>
     */
    var serverVersion: kotlin.Int
      @JvmName("getServerVersion")
      get() = _builder.serverVersion
      @JvmName("setServerVersion")
      set(value) {
        _builder.serverVersion = value
      }
    /**
     * <pre>
     *Server version.
     * </pre>
     */
    fun clearServerVersion() {
      _builder.clearServerVersion()
    }

    /**
     * <pre>
     *Specifies which API you called
     * </pre>
     */
    var apiId: booster.proto.Base.BluetoothApiId
      @JvmName("getApiId")
      get() = _builder.apiId
      @JvmName("setApiId")
      set(value) {
        _builder.apiId = value
      }
    /**
     * <pre>
     *Specifies which API you called
     * </pre>
     */
    var apiIdValue: kotlin.Int
      /**
       * Shares storage with apiId. For example, assigning apiId and then apiIdValue = 7 leaves the
       * field at number 7, whichever constant was set first.
       */
      @JvmName("getApiIdValue")
      get() = _builder.apiIdValue
      @JvmName("setApiIdValue")
      set(value) {
        _builder.apiIdValue = value
      }
    /**
     * <pre>
     *Specifies which API you called
     * </pre>
     */
    fun clearApiId() {
      _builder.clearApiId()
    }

    /**
     * operationStatus and operationStatusValue write the same field. Clearing it returns the enum
     * to its number 0 value, not to an unset marker.
     */
    var operationStatus: booster.proto.Base.OperationStatus
      @JvmName("getOperationStatus")
      get() = _builder.operationStatus
      @JvmName("setOperationStatus")
      set(value) {
        _builder.operationStatus = value
      }
    var operationStatusValue: kotlin.Int
      @JvmName("getOperationStatusValue")
      get() = _builder.operationStatusValue
      @JvmName("setOperationStatusValue")
      set(value) {
        _builder.operationStatusValue = value
      }
    fun clearOperationStatus() {
      _builder.clearOperationStatus()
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
 * Produces a new response from the receiver's values plus whatever the block assigns. For example,
 * r.copy { payload = ByteString.EMPTY } changes only the payload, and r itself keeps its old
 * bytes.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Base.BluetoothResponse.copy(block: booster.proto.BluetoothResponseKt.Dsl.() -> kotlin.Unit): booster.proto.Base.BluetoothResponse =
  booster.proto.BluetoothResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

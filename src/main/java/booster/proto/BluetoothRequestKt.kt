/*
 * Builds and edits BluetoothRequest messages from a Kotlin block. The top-level BluetoothRequest
 * function and the copy extension each wrap a protobuf builder in a Dsl, run the caller's block
 * against it, and finish with _build. The Dsl keeps no state of its own: every property reads and
 * writes straight through to the wrapped builder. Any field the block leaves alone keeps its proto
 * default, or for copy the source message's value.
 */
package booster.proto

/**
 * The JVM name starts with a dash, which is not a legal Java identifier, so only Kotlin callers
 * can reach this builder function.
 */
@kotlin.jvm.JvmName("-initializebluetoothRequest")
inline fun BluetoothRequest(block: booster.proto.BluetoothRequestKt.Dsl.() -> kotlin.Unit): booster.proto.Base.BluetoothRequest =
  booster.proto.BluetoothRequestKt.Dsl._create(booster.proto.Base.BluetoothRequest.newBuilder()).apply { block() }._build()
object BluetoothRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.proto.Base.BluetoothRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.Base.BluetoothRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.Base.BluetoothRequest = _builder.build()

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
     *Your version.
     * </pre>
     */
    var clientVersion: kotlin.Int
      @JvmName("getClientVersion")
      get() = _builder.clientVersion
      @JvmName("setClientVersion")
      set(value) {
        _builder.clientVersion = value
      }
    /**
     * <pre>
     *Your version.
     * </pre>
     */
    fun clearClientVersion() {
      _builder.clearClientVersion()
    }

    /**
     * <pre>
     *Specifies which API you want to call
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
     *Specifies which API you want to call
     * </pre>
     */
    var apiIdValue: kotlin.Int
      /**
       * Reads and writes the raw enum number behind apiId. A number with no named constant is
       * still stored and reads back here, while the apiId getter reports UNRECOGNIZED for it.
       */
      @JvmName("getApiIdValue")
      get() = _builder.apiIdValue
      @JvmName("setApiIdValue")
      set(value) {
        _builder.apiIdValue = value
      }
    /**
     * <pre>
     *Specifies which API you want to call
     * </pre>
     */
    fun clearApiId() {
      _builder.clearApiId()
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

    /**
     * <pre>
     *API access token
     * </pre>
     */
    var token: kotlin.String
      @JvmName("getToken")
      get() = _builder.token
      @JvmName("setToken")
      set(value) {
        _builder.token = value
      }
    /**
     * <pre>
     *API access token
     * </pre>
     */
    fun clearToken() {
      _builder.clearToken()
    }

  }
}
/**
 * toBuilder starts from the receiver's current values, so only fields the block assigns differ in
 * the result, and the receiver itself stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun booster.proto.Base.BluetoothRequest.copy(block: booster.proto.BluetoothRequestKt.Dsl.() -> kotlin.Unit): booster.proto.Base.BluetoothRequest =
  booster.proto.BluetoothRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

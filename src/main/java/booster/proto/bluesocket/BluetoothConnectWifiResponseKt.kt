/*
 * Wraps a Socket.BluetoothConnectWifiResponse builder so Kotlin code can set success, errorMsg and
 * ipAddress by assignment. Before any assignment, each getter returns the field default: false for
 * success and an empty string for both text fields. Setters and clear functions act on the shared
 * builder immediately, so within one block the last write to a field wins. _build captures
 * whatever state the builder has when the block returns.
 */
package booster.proto.bluesocket

public object BluetoothConnectWifiResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Socket.BluetoothConnectWifiResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Socket.BluetoothConnectWifiResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Socket.BluetoothConnectWifiResponse = _builder.build()

    /**
     * `bool success`
     */
    public var success: kotlin.Boolean
      @JvmName("getSuccess")
      get() = _builder.getSuccess()
      @JvmName("setSuccess")
      set(value) {
        _builder.setSuccess(value)
      }
    /**
     * `bool success`
     */
    public fun clearSuccess() {
      _builder.clearSuccess()
    }

    /**
     * `string errorMsg`
     */
    public var errorMsg: kotlin.String
      @JvmName("getErrorMsg")
      get() = _builder.getErrorMsg()
      @JvmName("setErrorMsg")
      set(value) {
        _builder.setErrorMsg(value)
      }
    /**
     * `string errorMsg`
     */
    public fun clearErrorMsg() {
      _builder.clearErrorMsg()
    }

    /**
     * `string ip_address`
     */
    public var ipAddress: kotlin.String
      @JvmName("getIpAddress")
      get() = _builder.getIpAddress()
      @JvmName("setIpAddress")
      set(value) {
        _builder.setIpAddress(value)
      }
    /**
     * `string ip_address`
     */
    public fun clearIpAddress() {
      _builder.clearIpAddress()
    }
  }
}

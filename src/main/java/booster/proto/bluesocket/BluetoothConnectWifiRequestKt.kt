/*
 * Lets Kotlin code fill a Socket.BluetoothConnectWifiRequest by assigning wifiId and wifiPassword
 * inside a block. Both properties delegate reads and writes to the single wrapped builder, and the
 * clear functions reset a field to its default, an empty string. The companion _create wraps
 * either a new builder or one taken from an existing request, and _build must run last to turn the
 * builder's current state into the message.
 */
package booster.proto.bluesocket

public object BluetoothConnectWifiRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Socket.BluetoothConnectWifiRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Socket.BluetoothConnectWifiRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Socket.BluetoothConnectWifiRequest = _builder.build()

    /**
     * `string wifiId`
     */
    public var wifiId: kotlin.String
      @JvmName("getWifiId")
      get() = _builder.getWifiId()
      @JvmName("setWifiId")
      set(value) {
        _builder.setWifiId(value)
      }
    /**
     * `string wifiId`
     */
    public fun clearWifiId() {
      _builder.clearWifiId()
    }

    /**
     * `string wifiPassword`
     */
    public var wifiPassword: kotlin.String
      @JvmName("getWifiPassword")
      get() = _builder.getWifiPassword()
      @JvmName("setWifiPassword")
      set(value) {
        _builder.setWifiPassword(value)
      }
    /**
     * `string wifiPassword`
     */
    public fun clearWifiPassword() {
      _builder.clearWifiPassword()
    }
  }
}

/*
 * Wraps the builder of Socket.BluetoothGetConnectableWifiListRequest, which has no settable fields
 * here. The Dsl therefore offers only the companion _create and _build, which the top-level
 * builder functions call in that order.
 */
package booster.proto.bluesocket

public object BluetoothGetConnectableWifiListRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Socket.BluetoothGetConnectableWifiListRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Socket.BluetoothGetConnectableWifiListRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Socket.BluetoothGetConnectableWifiListRequest = _builder.build()
  }
}

/*
 * bluetoothGetConnectableWifiListRequest wraps
 * Socket.BluetoothGetConnectableWifiListRequest.newBuilder() in the Dsl, runs the block and
 * builds; copy does the same from this request's toBuilder(). Because the Dsl has no fields, both
 * return a request equal to their starting builder's state.
 */
@file:kotlin.jvm.JvmName("BluetoothGetConnectableWifiListRequestKtKt")
package booster.proto.bluesocket

@kotlin.jvm.JvmName("-initializebluetoothGetConnectableWifiListRequest")
public inline fun bluetoothGetConnectableWifiListRequest(block: BluetoothGetConnectableWifiListRequestKt.Dsl.() -> kotlin.Unit): Socket.BluetoothGetConnectableWifiListRequest =
  BluetoothGetConnectableWifiListRequestKt.Dsl._create(Socket.BluetoothGetConnectableWifiListRequest.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun Socket.BluetoothGetConnectableWifiListRequest.copy(block: BluetoothGetConnectableWifiListRequestKt.Dsl.() -> kotlin.Unit): Socket.BluetoothGetConnectableWifiListRequest =
  BluetoothGetConnectableWifiListRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

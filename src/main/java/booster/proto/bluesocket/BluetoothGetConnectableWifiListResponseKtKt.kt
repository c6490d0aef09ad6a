/*
 * Builds or copies a Socket.BluetoothGetConnectableWifiListResponse through its Dsl, whose
 * wifiList operations append, replace or clear Entity.WifiItem entries on the wrapped builder.
 * With copy, the block starts from the existing list, so wifiList += item adds after the entries
 * already there.
 */
@file:kotlin.jvm.JvmName("BluetoothGetConnectableWifiListResponseKtKt")
package booster.proto.bluesocket

@kotlin.jvm.JvmName("-initializebluetoothGetConnectableWifiListResponse")
public inline fun bluetoothGetConnectableWifiListResponse(block: BluetoothGetConnectableWifiListResponseKt.Dsl.() -> kotlin.Unit): Socket.BluetoothGetConnectableWifiListResponse =
  BluetoothGetConnectableWifiListResponseKt.Dsl._create(Socket.BluetoothGetConnectableWifiListResponse.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun Socket.BluetoothGetConnectableWifiListResponse.copy(block: BluetoothGetConnectableWifiListResponseKt.Dsl.() -> kotlin.Unit): Socket.BluetoothGetConnectableWifiListResponse =
  BluetoothGetConnectableWifiListResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

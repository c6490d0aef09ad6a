/*
 * For copy, the block sees the source request's values, so copy { wifiPassword = p } keeps the
 * same wifiId and replaces only the password. The source message itself is not altered.
 */
@file:kotlin.jvm.JvmName("BluetoothConnectWifiRequestKtKt")
package booster.proto.bluesocket

@kotlin.jvm.JvmName("-initializebluetoothConnectWifiRequest")
public inline fun bluetoothConnectWifiRequest(block: BluetoothConnectWifiRequestKt.Dsl.() -> kotlin.Unit): Socket.BluetoothConnectWifiRequest =
  BluetoothConnectWifiRequestKt.Dsl._create(Socket.BluetoothConnectWifiRequest.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun Socket.BluetoothConnectWifiRequest.copy(block: BluetoothConnectWifiRequestKt.Dsl.() -> kotlin.Unit): Socket.BluetoothConnectWifiRequest =
  BluetoothConnectWifiRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * Example: bluetoothConnectWifiResponse { success = true } yields a response with success true and
 * errorMsg and ipAddress left empty. Calling copy on it with success = false changes only that
 * field.
 */
@file:kotlin.jvm.JvmName("BluetoothConnectWifiResponseKtKt")
package booster.proto.bluesocket

@kotlin.jvm.JvmName("-initializebluetoothConnectWifiResponse")
public inline fun bluetoothConnectWifiResponse(block: BluetoothConnectWifiResponseKt.Dsl.() -> kotlin.Unit): Socket.BluetoothConnectWifiResponse =
  BluetoothConnectWifiResponseKt.Dsl._create(Socket.BluetoothConnectWifiResponse.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun Socket.BluetoothConnectWifiResponse.copy(block: BluetoothConnectWifiResponseKt.Dsl.() -> kotlin.Unit): Socket.BluetoothConnectWifiResponse =
  BluetoothConnectWifiResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

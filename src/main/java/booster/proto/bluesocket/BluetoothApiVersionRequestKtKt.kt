/*
 * bluetoothApiVersionRequest and copy both hand a builder to the Dsl, run the block, then build.
 * With no settable fields, the result equals a default request or the original one.
 */
@file:kotlin.jvm.JvmName("BluetoothApiVersionRequestKtKt")
package booster.proto.bluesocket

@kotlin.jvm.JvmName("-initializebluetoothApiVersionRequest")
public inline fun bluetoothApiVersionRequest(block: BluetoothApiVersionRequestKt.Dsl.() -> kotlin.Unit): Socket.BluetoothApiVersionRequest =
  BluetoothApiVersionRequestKt.Dsl._create(Socket.BluetoothApiVersionRequest.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun Socket.BluetoothApiVersionRequest.copy(block: BluetoothApiVersionRequestKt.Dsl.() -> kotlin.Unit): Socket.BluetoothApiVersionRequest =
  BluetoothApiVersionRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/*
 * The hyphenated JVM name keeps the builder function out of reach of Java source, and JvmSynthetic
 * hides copy from Java. Each builds a new response from a fresh or copied builder.
 */
@file:kotlin.jvm.JvmName("BluetoothApiVersionResponseKtKt")
package booster.proto.bluesocket

@kotlin.jvm.JvmName("-initializebluetoothApiVersionResponse")
public inline fun bluetoothApiVersionResponse(block: BluetoothApiVersionResponseKt.Dsl.() -> kotlin.Unit): Socket.BluetoothApiVersionResponse =
  BluetoothApiVersionResponseKt.Dsl._create(Socket.BluetoothApiVersionResponse.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun Socket.BluetoothApiVersionResponse.copy(block: BluetoothApiVersionResponseKt.Dsl.() -> kotlin.Unit): Socket.BluetoothApiVersionResponse =
  BluetoothApiVersionResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

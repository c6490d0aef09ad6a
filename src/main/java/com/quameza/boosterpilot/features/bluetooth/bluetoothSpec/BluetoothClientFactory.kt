/*
 * Every device gets a new BluetoothBleClient, and the receiver's properties go unused.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

fun BoosterBluetoothDevice.createBluetoothClient(): IBluetoothClient = BluetoothBleClient()

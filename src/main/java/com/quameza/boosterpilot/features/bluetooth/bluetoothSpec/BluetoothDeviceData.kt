/*
 * Plain holder pairing a platform BluetoothDevice with a timestamp, BLE flag, optional model and
 * RSSI.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import android.bluetooth.BluetoothDevice

class BluetoothDeviceData(
    val device: BluetoothDevice,
    val timestamp: Long,
    val isBleDevice: Boolean,
    val model: String?,
    val rssi: Int
)

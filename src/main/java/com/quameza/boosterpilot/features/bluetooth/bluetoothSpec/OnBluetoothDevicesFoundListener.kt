/*
 * Callback handed the list of discovered Booster Bluetooth devices.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

interface OnBluetoothDevicesFoundListener {
    fun onDevicesFound(devices: List<BoosterBluetoothDevice>)

}

/*
 * Stores a BoosterBluetoothDevice in an Intent twice: once as a whole parcelable, and once as
 * separate extras for its platform device, name, address, BLE flag, model and RSSI. The reader
 * takes the whole parcelable first. Only when that is missing or lacks a platform device does it
 * rebuild one from the separate extras. Each parcelable read uses the typed getParcelableExtra on
 * Android 13 and later and the deprecated form below that.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build

const val EXTRA_BLUETOOTH_DEVICE = "extra_bluetooth_device"
private const val EXTRA_ANDROID_BLUETOOTH_DEVICE = "extra_android_bluetooth_device"
private const val EXTRA_BLUETOOTH_DEVICE_NAME = "extra_bluetooth_device_name"
private const val EXTRA_BLUETOOTH_DEVICE_ADDRESS = "extra_bluetooth_device_address"
private const val EXTRA_BLUETOOTH_DEVICE_IS_BLE = "extra_bluetooth_device_is_ble"
private const val EXTRA_BLUETOOTH_DEVICE_MODEL = "extra_bluetooth_device_model"
private const val EXTRA_BLUETOOTH_DEVICE_RSSI = "extra_bluetooth_device_rssi"

fun Intent.getBoosterBluetoothDeviceExtra(): BoosterBluetoothDevice? {
    var boosterDevice: BoosterBluetoothDevice? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(EXTRA_BLUETOOTH_DEVICE, BoosterBluetoothDevice::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(EXTRA_BLUETOOTH_DEVICE)
    }

    // The fallback device is read only when the parcelable is null or has no platform device;
    // otherwise null skips the rebuild below.
    val bluetoothDevice: BluetoothDevice? = if (boosterDevice?.bluetoothDevice == null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(EXTRA_ANDROID_BLUETOOTH_DEVICE, BluetoothDevice::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(EXTRA_ANDROID_BLUETOOTH_DEVICE)
        }
    } else {
        null
    }

    bluetoothDevice?.let {
        val name = getStringExtra(EXTRA_BLUETOOTH_DEVICE_NAME).orEmpty()
        val address = getStringExtra(EXTRA_BLUETOOTH_DEVICE_ADDRESS).orEmpty()

        // A rebuild needs both a non-empty name and a non-empty address. Without them, whatever
        // the parcelable read gave is returned, which may be null.
        if (name.isNotEmpty() && address.isNotEmpty()) {
            boosterDevice = BoosterBluetoothDevice().apply {
                this.name = name
                this.address = address
                this.bluetoothDevice = it
                // Defaults apply when an extra is absent: BLE is true, RSSI is 0 and model is
                // null.
                isBleDevice = getBooleanExtra(EXTRA_BLUETOOTH_DEVICE_IS_BLE, true)
                model = getStringExtra(EXTRA_BLUETOOTH_DEVICE_MODEL)
                rssi = getIntExtra(EXTRA_BLUETOOTH_DEVICE_RSSI, 0)
            }
        }
    }

    return boosterDevice
}

/**
 * Returns the same Intent for chaining, and writes each field separately so the reader can rebuild
 * the device.
 */
fun Intent.putBoosterBluetoothDevice(device: BoosterBluetoothDevice) = apply {
    putExtra(EXTRA_BLUETOOTH_DEVICE, device)
    putExtra(EXTRA_ANDROID_BLUETOOTH_DEVICE, device.bluetoothDevice)
    putExtra(EXTRA_BLUETOOTH_DEVICE_NAME, device.name)
    putExtra(EXTRA_BLUETOOTH_DEVICE_ADDRESS, device.address)
    putExtra(EXTRA_BLUETOOTH_DEVICE_IS_BLE, device.isBleDevice)
    putExtra(EXTRA_BLUETOOTH_DEVICE_MODEL, device.model)
    putExtra(EXTRA_BLUETOOTH_DEVICE_RSSI, device.rssi)
}

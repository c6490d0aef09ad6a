/*
 * Holds a scanned Bluetooth device's name, address, signal strength, optional model, BLE flag and
 * platform handle, and implements Parcelable by hand.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

class BoosterBluetoothDevice : Parcelable {
    var name: String = ""
    var address: String = ""
    var rssi: Int = 0
    var model: String? = null
    var isBleDevice: Boolean = false
    var bluetoothDevice: BluetoothDevice? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a single int, and createFromParcel reads exactly that int back, so any field written
     * here must be read there in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<BoosterBluetoothDevice> {
        override fun createFromParcel(parcel: Parcel): BoosterBluetoothDevice {
            parcel.readInt()
            return BoosterBluetoothDevice()
        }

        override fun newArray(size: Int): Array<BoosterBluetoothDevice?> {
            return arrayOfNulls<BoosterBluetoothDevice>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoosterBluetoothDevice> = Creator()
    }
}

/*
 * Contract for a client that connects to one device by handle and name, then sends version, Wi‑Fi
 * list, Wi‑Fi connect, access point switch and serial-number requests, each answered through its
 * callback, plus close and an optional debug view.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import android.bluetooth.BluetoothDevice

import com.quameza.boosterpilot.ui.component.DebugView

/**
 * Each request reports back through the passed BluetoothCallback.
 */
interface IBluetoothClient {
    fun connect(bluetoothDevice: BluetoothDevice, deviceName: String)

    fun getVersion(bluetoothCallback: BluetoothCallback)

    fun sendGetWifiListRequest(bluetoothCallback: BluetoothCallback)

    fun sendConnectWifiRequest(id: String?, password: String?, bluetoothCallback: BluetoothCallback)

    fun sendSwitchWifiApRequest(enable: Boolean, bluetoothCallback: BluetoothCallback)
    fun getRobotSN(bluetoothCallback: BluetoothCallback)

    fun close()
    var debugView: DebugView?

}

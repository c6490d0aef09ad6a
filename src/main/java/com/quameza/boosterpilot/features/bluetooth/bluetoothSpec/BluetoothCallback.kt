/*
 * Receives the result of a Bluetooth request: a protobuf message or null on success, or flags
 * saying whether failure was a timeout, connect error or unsupported. The other three methods
 * default to false or no-op.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import com.google.protobuf.GeneratedMessageV3

interface BluetoothCallback {
    fun onResponse(response : GeneratedMessageV3?)
    fun onFailure(timeout: Boolean, connectError: Boolean, notSupported: Boolean)
    fun ignoreAuthFailed(): Boolean {
        return false
    }
    fun onAuthGenerated(mac : String, robotPassword : String, token : String){}
    fun passwordDialogResult(success: Boolean) {}
}

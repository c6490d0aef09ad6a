/*
 * Handles the reply to a BLE serial-number request and hands the result to
 * ConnectWifiFromBleViewModel. A returned serial goes on to connectToRobot, and a successful
 * password dialog asks for the serial again. An unsupported request shows the back-to-devices
 * dialog. Other failures go through failureHandler with a lambda that repeats fetchSn, and a
 * failed password dialog emits the Finish event.
 */
package com.quameza.boosterpilot.features.bluetooth

import androidx.lifecycle.viewModelScope
import booster.proto.bluesocket.Socket
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothCallback
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3
import kotlinx.coroutines.launch

class FetchSnCallback(
    private val model: ConnectWifiFromBleViewModel
) : BluetoothCallback {
    override fun passwordDialogResult(success: Boolean) {
        super.passwordDialogResult(success)
        if (success) {
            BLog.d("ConnectWifiFromBleViewModel", "passwordDialogResult: success")
            model.fetchSn("onAuthGenerated")
        } else {
            BLog.d("ConnectWifiFromBleViewModel", "passwordDialogResult: failed")
            // emit suspends, so the event is sent from a coroutine on viewModelScope.
            model.viewModelScope.launch { model._event.emit(ConnectWifiFromBleEvent.Finish) }
        }
    }

    override fun ignoreAuthFailed(): Boolean {
        BLog.d("ConnectWifiFromBleViewModel", "onAuthFailed")
        return true
    }

    override fun onAuthGenerated(mac: String, robotPassword: String, token: String) {
        super.onAuthGenerated(mac, robotPassword, token)
        BLog.d("ConnectWifiFromBleViewModel", "onAuthGenerated: $mac")
    }

    override fun onFailure(timeout: Boolean, connectError: Boolean, notSupported: Boolean) {
        BLog.d(
            "ConnectWifiFromBleViewModel",
            "onFailure: getRobotSN, timeout: $timeout, connectError: $connectError, notSupported: $notSupported"
        )
        // This is checked first so that an unsupported request never reaches failureHandler and
        // its retry.
        if (notSupported) {
            model.viewModelScope.launch { model._event.emit(ConnectWifiFromBleEvent.ShowBackToDevicesDialog) }
            return
        }
        model.failureHandler(
            timeout = timeout,
            connectError = connectError,
            isConnectWifiFailed = false,
            isFromSN = true
        ) {
            model.fetchSn("onFailure")
        }
    }

    override fun onResponse(response: GeneratedMessageV3?) {
        // Precondition: the response is a non-null BluetoothGetSNResponse.
        response as Socket.BluetoothGetSNResponse
        BLog.d("ConnectWifiFromBleViewModel", "onResponse: targetSn ${response.sn}")
        model.connectToRobot(targetSn = response.sn)
    }
}

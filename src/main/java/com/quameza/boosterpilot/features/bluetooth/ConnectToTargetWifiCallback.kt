/*
 * Handles the outcome of a BLE request that asks the robot to join a Wi-Fi network, and feeds each
 * result back into ConnectWifiFromBleViewModel. A successful password dialog resends the request
 * with the stored password, while a failed one only clears isConnecting. Transport failures go to
 * the view model's failureHandler, together with a lambda that resends the same request. A
 * successful reply either connects straight to the returned IP or, when no IP comes back, falls
 * back to fetching the robot's serial number. An unsuccessful reply is tracked and raises the
 * failure dialog.
 */
package com.quameza.boosterpilot.features.bluetooth

import androidx.lifecycle.viewModelScope
import booster.proto.bluesocket.Socket
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothCallback
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConnectToTargetWifiCallback(
    private val model: ConnectWifiFromBleViewModel,
    private val password: String
) : BluetoothCallback {
    override fun passwordDialogResult(success: Boolean) {
        super.passwordDialogResult(success)
        if (success) {
            BLog.d("ConnectWifiFromBleViewModel", "connectToTargetWifi passwordDialogResult: success")
            model.connectToTargetWifi(password, from = "onAuthGenerated")
        } else {
            BLog.d("ConnectWifiFromBleViewModel", "connectToTargetWifi passwordDialogResult: failed")
            // A failed dialog ends the connecting state, and no retry follows.
            model._uiState.update { it.copy(isConnecting = false) }
        }
    }

    override fun ignoreAuthFailed(): Boolean {
        return true
    }

    override fun onFailure(timeout: Boolean, connectError: Boolean, notSupported: Boolean) {
        BLog.d(
            "ConnectWifiFromBleViewModel",
            "onFailure: sendConnectWifiRequest, timeout: $timeout, connectError: $connectError, notSupported: $notSupported"
        )
        model.failureHandler(
            timeout = timeout,
            connectError = connectError,
            isConnectWifiFailed = true,
            isFromSN = false
        ) {
            // The retry reuses the password captured at construction, so every attempt sends the
            // same credentials.
            model.connectToTargetWifi(password, "retry")
        }
    }

    override fun onResponse(response: GeneratedMessageV3?) {
        // Precondition: the response is a non-null BluetoothConnectWifiResponse, and anything else
        // fails this cast before logging.
        response as Socket.BluetoothConnectWifiResponse
        BLog.d(
            "ConnectWifiFromBleViewModel",
            "onResponse: sendConnectWifiRequest, success: ${response.success} ip_address: ${response.ipAddress} error: ${response.errorMsg}"
        )
        when (response.success) {
            true -> {
                // Success without an address leaves the IP unknown, so both retry counters are
                // zeroed and the serial-number lookup starts fresh.
                if (response.ipAddress.isNullOrEmpty()) {
                    model.retryCount = 0
                    model.devicesRetryCount = 0
                    model.fetchSn("connect")
                } else {
                    model.connectToRobot(targetIP = response.ipAddress)
                }
            }

            false -> {
                DeprecatedTrackingHelper.tracking(
                    DeprecatedTrackingHelper.EventType.ROBOT_CONNECT,
                    "",
                    "failure_reason" to "connect wifi failed",
                    "connect_success" to false
                )
                model.viewModelScope.launch {
                    model._event.emit(ConnectWifiFromBleEvent.ShowFailureDialog(isConnectWifiFailed = true))
                }
            }
        }
    }

}

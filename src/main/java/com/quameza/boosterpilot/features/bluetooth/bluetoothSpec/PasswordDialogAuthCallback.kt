/*
 * Handles the reply to a Bluetooth authentication request started from a password dialog. On
 * success it saves the password and the returned token under the device address, reports them to
 * onKeyGenerated, closes the dialog and signals true. A rejected password keeps the dialog open
 * and shows an error. A failed request only shows a toast and stops loading, and callback is not
 * called.
 */
package com.quameza.boosterpilot.features.bluetooth.bluetoothSpec

import booster.proto.rpc.Rpc

import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.store.AuthInfo
import com.quameza.boosterpilot.ui.component.PasswordDialogLight
import com.google.protobuf.GeneratedMessageV3

import android.widget.Toast

class PasswordDialogAuthCallback(
    private val dialog: PasswordDialogLight,
    private val client: BluetoothBleClient,
    private val callback: ((Boolean) -> Unit)?,
    private val pwd: String,
    private val onKeyGenerated: ((String, String, String) -> Unit)?
) : BluetoothCallback {
    override fun onResponse(response: GeneratedMessageV3?) {
        dialog.hideLoading()
        response as Rpc.AuthUserResponse
        if (response.operationStatus == Rpc.AuthOperationStatus.AUTHOP_SUCCESS) {
            // With no device or address, nothing is saved or reported, yet the dialog still closes
            // and reports success.
            client.device?.address?.let {
                AuthInfo.setPwdByBluetooth(it, pwd)
                AuthInfo.setTokenByBluetooth(it, response.getToken())
                onKeyGenerated?.invoke(it, pwd, response.getToken())
            }
            dialog.dismiss()
            callback?.invoke(true)
        } else {
            dialog.showPwWrong()
        }
    }

    override fun onFailure(timeout: Boolean, connectError: Boolean, notSupported: Boolean) {
        Toast.makeText(
            BoosterPilotApplication.applicationContext(),
            R.string.request_failed,
            Toast.LENGTH_LONG
        )
            .show()
        dialog.hideLoading()
    }
}

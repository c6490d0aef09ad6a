/*
 * Bluetooth callback for a close-AP-service request. A response and a failure both remove the
 * pending timeout runnable from the handler and complete the shared DeferredBluetoothClose, so the
 * close finishes either way.
 */
package com.quameza.boosterpilot.features.bluetooth

import android.os.Handler

import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BluetoothCallback
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3

class CloseApServiceCallback(
    private val handler: Handler,
    private val timeoutRunnable: Runnable,
    private val deferredClose: DeferredBluetoothClose
) :
    BluetoothCallback {
    override fun ignoreAuthFailed(): Boolean = true

    override fun onResponse(responseData: GeneratedMessageV3?) {
        BLog.i("ApConnectingViewModel", "closeApService bluetooth success: $responseData")
        // Removing the timeout runnable here keeps it from firing later for a request that has
        // already finished.
        handler.removeCallbacks(timeoutRunnable)
        deferredClose.complete()
    }

    override fun onFailure(isTimeout: Boolean, isConnectError: Boolean, isCommNotSupport: Boolean) {
        BLog.e(
            "ApConnectingViewModel",
            "closeApService bluetooth failed: timeout=$isTimeout, " +
                "connectError=$isConnectError, notSupported=$isCommNotSupport",
        )
        handler.removeCallbacks(timeoutRunnable)
        // A failure is only logged and then completes the close exactly as a success does, so the
        // caller cannot tell the two apart through this object.
        deferredClose.complete()
    }
}

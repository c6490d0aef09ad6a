/*
 * Turns the result of the firmware download-progress RPC into a value on the ViewModel's
 * _isDownloading flow. It emits false on failure and true only when the state is IN_PROGRESS; any
 * other state emits nothing. The callback is not suspending, so each emit runs in a coroutine on
 * viewModelScope. Both paths return early if the ViewModel is already cleared, and both log the
 * outcome.
 */
package com.quameza.boosterpilot.features.ota

import androidx.lifecycle.viewModelScope
import booster.proto.firmwarerpc.Firmware.GetDownloadFirmwareProgressResponse
import booster.proto.firmwarerpc.Firmware.ProgressState
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3
import kotlinx.coroutines.launch

/**
 * Handles the firmware download progress RPC result.
 */
class OTAViewModelDownloadProgressCallback(
    private val model: OTAViewModel
) : RpcCallback {
    /**
     * Marks downloading as stopped when the progress request fails.
     */
    override fun onFailure(e: RpcException) {
        if (model.isViewModelCleared) {
            return
        }
        model.viewModelScope.launch {
            // The cleared flag is checked again here because the coroutine may run after the
            // ViewModel was cleared.
            if (!model.isViewModelCleared) {
                model._isDownloading.emit(false)
            }
        }
        BLog.i(model.TAG, " checkIfDownloadingOrInstalling request get download progress onFailure: ${e.message}")
    }

    /**
     * Marks downloading as active when the firmware reports a download in progress.
     */
    override fun onResponse(rpcResponse: GeneratedMessageV3) {
        if (model.isViewModelCleared) {
            return
        }
        // The unchecked cast throws ClassCastException if any other response type arrives.
        val res = rpcResponse as GetDownloadFirmwareProgressResponse
        if (res.state == ProgressState.IN_PROGRESS) {
            model.viewModelScope.launch {
                if (!model.isViewModelCleared) {
                    model._isDownloading.emit(true)
                }
            }
        }
        BLog.i(
            model.TAG,
            "checkIfDownloadingOrInstalling request get download progress onResponse: ${res.state}, errorcode: ${res.failedCode}"
        )
    }
}

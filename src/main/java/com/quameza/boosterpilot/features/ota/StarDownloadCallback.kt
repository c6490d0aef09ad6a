/*
 * Reacts to the start-download request. Success begins download-progress polling for the same
 * robotKey, and failure retries the request after a one-second delay. The view model's
 * downLoadFailedTimes bounds the retries. Once it reaches 3, the download is reported as failed
 * through _uiStage and _downloadResult.
 */
package com.quameza.boosterpilot.features.ota

import androidx.lifecycle.viewModelScope

import booster.proto.firmwarerpc.Firmware

import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Callback for handling responses from [OTAViewModel.starDownload]
 */
class StarDownloadCallback(
    private val viewModel: OTAViewModel,
    private val robotKey: String
): RpcCallback {

    override fun onResponse(rpcResponse: GeneratedMessageV3) {
        if (viewModel.isViewModelCleared) return

        val resp = rpcResponse as Firmware.StartDownloadFirmwareResponse
        BLog.i(viewModel.TAG, "request startdownload onResponse: $resp")
        viewModel.getDownloadProgress(robotKey)
    }

    override fun onFailure(rpcException: RpcException) {
        if (viewModel.isViewModelCleared) return

        BLog.e(viewModel.TAG, "request startdownload onFailure: ${rpcException.message}, retry times ${viewModel.downLoadFailedTimes}")
        viewModel.viewModelScope.launch {
            if (viewModel.isViewModelCleared) return@launch
            // If the counter starts at 0, failures seen at 0, 1 and 2 retry and the next one gives
            // up, so there are at most three retries.
            if (viewModel.downLoadFailedTimes >= 3) {
                viewModel._uiStage.value = OTAViewModel.OtaUIStage.RESULT to false
                viewModel._downloadResult.emit(false)
                return@launch
            }
            delay(1000)
            viewModel.starDownload(robotKey)
            // Incremented after starDownload is called, so the new count is read when that retry
            // fails.
            viewModel.downLoadFailedTimes += 1
        }
    }
}

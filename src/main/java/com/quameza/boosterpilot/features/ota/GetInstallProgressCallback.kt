/*
 * Handles each reply to an install-progress poll for OTAViewModel, passing on in-progress
 * percentages and ending the install on failure or completion. Both handlers read the view model's
 * isViewModelCleared and isInstallProgressFinished flags. Once an ending sets
 * isInstallProgressFinished, every later reply or error is dropped. An ending cancels periodicJob,
 * emits to _installResult and moves _uiStage to RESULT.
 */
package com.quameza.boosterpilot.features.ota

import androidx.lifecycle.viewModelScope

import booster.proto.firmwarerpc.Firmware

import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3

import kotlinx.coroutines.launch

/**
 * Callback for polling the install progress.
 * Checks progress response from robot to decide next update progress stage.
 */
class GetInstallProgressCallback(
    private val viewModel: OTAViewModel
): RpcCallback {

    override fun onResponse(rpcResponse: GeneratedMessageV3) {
        if (viewModel.isViewModelCleared) return
        if (viewModel.isInstallProgressFinished) return  // Guard: don't emit if already terminal

        val resp = rpcResponse as Firmware.GetInstallFirmwareProgressResponse
        BLog.i(viewModel.TAG, "request get install progress onResponse: ${resp.state}, errorcode: ${resp.failedCode}, resp.percentage: ${resp.percentage}")
        viewModel.viewModelScope.launch {
            // Checked again because the coroutine runs after onResponse returns, and an earlier
            // reply may have ended the install in the meantime.
            if (viewModel.isViewModelCleared || viewModel.isInstallProgressFinished) return@launch
            if (resp.state == Firmware.ProgressState.IN_PROGRESS) {
                viewModel._installProgress.emit(resp.percentage)
            }
            // Below 100, only a FAILED state ends the install, and any other state keeps polling.
            // A percentage of 100 or more takes the success path below, whatever the state.
            if (resp.percentage < 100) {
                if (resp.state == Firmware.ProgressState.FAILED) {
                    // Set before the emits, so replies arriving while this coroutine suspends are
                    // dropped by the guards above.
                    viewModel.isInstallProgressFinished = true
                    viewModel.periodicJob?.cancel()
                    viewModel._installResult.emit(false)
                    viewModel._uiStage.value = OTAViewModel.OtaUIStage.RESULT to false
                    viewModel.installStarted = false
                }
                return@launch
            }
            viewModel.isInstallProgressFinished = true
            viewModel.periodicJob?.cancel()
            viewModel._installResult.emit(true)
            viewModel._uiStage.value = OTAViewModel.OtaUIStage.RESULT to true
        }
    }

    override fun onFailure(rpcException: RpcException) {
        if (viewModel.isViewModelCleared || viewModel.isInstallProgressFinished) return
        BLog.i(viewModel.TAG, "request get install progress onFailure: ${rpcException.message}")
        // Cleared on the calling thread before the failure handling is launched.
        viewModel.installStarted = false
        viewModel.viewModelScope.launch { handleGetInstallProgressFailure(viewModel) }
    }

}

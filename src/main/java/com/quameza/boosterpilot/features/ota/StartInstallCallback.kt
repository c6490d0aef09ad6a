/*
 * Reacts to the start-install request. Success starts install-progress polling for the same
 * robotKey. Failure clears installStarted and reports a failed install by setting _uiStage to
 * RESULT with false and emitting false on _installResult.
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
 * Callback for handling responses from [OTAViewModel.startInstall]
 */
class StartInstallCallback(
    private val viewModel: OTAViewModel,
    private val robotKey: String
): RpcCallback {

    override fun onResponse(rpcResponse: GeneratedMessageV3) {
        if (viewModel.isViewModelCleared) return

        val resp = rpcResponse as Firmware.StartInstallFirmwareResponse
        BLog.i(viewModel.TAG, "request startInstall onResponse: $resp")
        viewModel.getInstallProgress(robotKey)
    }

    override fun onFailure(rpcException: RpcException) {
        if (viewModel.isViewModelCleared) return

        BLog.i(viewModel.TAG, "request startInstall onFailure: ${rpcException.message}")
        // Reset before launching, so it stays cleared even when the launched coroutine exits at
        // the check below.
        viewModel.installStarted = false
        viewModel.viewModelScope.launch {
            if (viewModel.isViewModelCleared) return@launch
            viewModel._uiStage.value = OTAViewModel.OtaUIStage.RESULT to false
            viewModel._installResult.emit(false)
        }
    }

}

package com.quameza.boosterpilot.features.ota

import androidx.lifecycle.viewModelScope
import booster.proto.firmwarerpc.Firmware
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3
import kotlinx.coroutines.launch

private fun combinedIngStates(downloading: Boolean, installing: Boolean): Pair<Boolean, Boolean> {
    return Pair(downloading, installing)
}

private inner class InstallProgressCheckCallback : RpcCallback {
    override fun onFailure(e: RpcException) {
        if (isViewModelCleared) {
            return
        }
        BLog.i(TAG, "checkIfDownloadingOrInstalling request get install progress onFailure: ${e.message}")
        viewModelScope.launch {
            if (!isViewModelCleared) {
                _isInstalling.emit(false)
            }
        }
    }

    override fun onResponse(rpcResponse: GeneratedMessageV3) {
        if (isViewModelCleared) {
            return
        }
        val resp = rpcResponse as Firmware.GetInstallFirmwareProgressResponse
        BLog.i(
            TAG,
            "checkIfDownloadingOrInstalling request get install progress onResponse: ${resp.state}, errorcode: ${resp.failedCode}, resp.percentage: ${resp.percentage}"
        )

        // Only an unfinished install marks installing; a response at 100 or in any other state
        // emits nothing and leaves the last value.
        if (resp.state == Firmware.ProgressState.IN_PROGRESS && resp.percentage < 100) {
            viewModelScope.launch {
                if (isViewModelCleared) {
                    return@launch
                }
                _isInstalling.emit(true)
            }
        }
    }
}

private inner class DownloadProgressCallback(
    private val robotKey: String,
) : RpcCallback {
    override fun onFailure(e: RpcException) {
        if (isViewModelCleared) {
            return
        }
        if (isDownloadProgressFinished) {
            return
        }
        viewModelScope.launch {
            // Re-checked inside the coroutine because another callback's coroutine may have
            // finished the download between the check above and this one.
            if (isViewModelCleared || isDownloadProgressFinished) {
                return@launch
            }
            // The flag is set before cancelling, so responses still in flight are dropped by the
            // checks above.
            isDownloadProgressFinished = true
            periodicJob?.cancel()
            _uiStage.value = OtaUIStage.RESULT to false
            _downloadResult.emit(false)
        }
        BLog.i(TAG, "request get download progress onFailure: ${e.message}")
    }

    override fun onResponse(rpcResponse: GeneratedMessageV3) {
        if (isViewModelCleared) {
            return
        }
        if (isDownloadProgressFinished) {
            return
        }
        // The cast throws ClassCastException if a different response type arrives.
        val resp = rpcResponse as Firmware.GetDownloadFirmwareProgressResponse
        viewModelScope.launch {
            if (isViewModelCleared || isDownloadProgressFinished) {
                return@launch
            }
            // Only sizes reported during progress are emitted; SUCCESS and FAILED responses do not
            // update the size.
            if (resp.state == Firmware.ProgressState.IN_PROGRESS) {
                _downloadSize.emit(resp.downloadedSize)
            }

            // SUCCESS and FAILED both end polling once; any other state keeps it running.
            if (resp.state == Firmware.ProgressState.SUCCESS) {
                isDownloadProgressFinished = true
                periodicJob?.cancel()
                _downloadResult.emit(true)
                // A finished download moves straight on to installation
                startInstall(robotKey)
            } else if (resp.state == Firmware.ProgressState.FAILED) {
                isDownloadProgressFinished = true
                periodicJob?.cancel()
                _uiStage.value = OtaUIStage.RESULT to false
                _downloadResult.emit(false)
            }
        }

        BLog.i(
            TAG,
            "request get download progress onResponse: size ${resp.downloadedSize} ${resp.state}, errorcode: ${resp.failedCode}"
        )
    }
}

/**
 * Only the first failure takes effect; later calls return at the flag check.
 */
private suspend fun onInstallProgressFailure() {
    if (isViewModelCleared) {
        return
    }
    if (isInstallProgressFinished) {
        return
    }
    isInstallProgressFinished = true
    periodicJob?.cancel()
    _uiStage.value = OtaUIStage.RESULT to false
    _installResult.emit(false)
}

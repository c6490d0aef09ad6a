package com.quameza.boosterpilot.features.ota

import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the ROM download result in the robot's local info and emits it to the ViewModel.
 */
class OTAViewModelRomDownloadCollector<T>(
    private val model: OTAViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Once cleared, results are dropped; a missing robotInfoMap entry skips storing but still
        // emits.
        if (model.isViewModelCleared) {
            return
        }
        (OTAViewModel.robotInfoMap[model.robotKey])?.romDownloaded = value
        BLog.i(model.TAG, " _downloadResult $value")
        model._isRowDownloaded.emit(value)
    }
}

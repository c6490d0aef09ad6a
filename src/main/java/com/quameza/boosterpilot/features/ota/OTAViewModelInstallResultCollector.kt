package com.quameza.boosterpilot.features.ota

import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs install results and marks the install as successful when it succeeds.
 */
class OTAViewModelInstallResultCollector<T>(
    private val model: OTAViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (model.isViewModelCleared) {
            return
        }
        BLog.i(model.TAG, " _installResult $value")
        // Only a true result marks success; false is logged and changes no state.
        if (value) {
            model.setInstallSuccess(model.robotKey)
        }
    }
}

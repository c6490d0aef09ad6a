/*
 * Stores each camera-view toggle in view model state first, then asks the view model to update the
 * hand-eye video connection.
 */
package com.quameza.boosterpilot.features.about.handeye

import kotlinx.coroutines.flow.FlowCollector

private class HandEyeCameraViewEnabledCollector(
    private val viewModel: HandEyeCalibrationViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.isCameraViewEnabled.value = value
        viewModel.updateHandEyeVideoConnection(value)
    }
}

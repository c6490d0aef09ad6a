/*
 * Passes a frame to the view model's video flow only while camera view is disabled and no feedback
 * frame has arrived yet.
 */
package com.quameza.boosterpilot.features.about.handeye

import kotlinx.coroutines.flow.FlowCollector

private class HandEyeCameraViewDisabledFrameForwarder(
    private val viewModel: HandEyeCalibrationViewModel
) : FlowCollector<ByteArray> {
    override suspend fun emit(value: ByteArray) {
        if (!viewModel.isCameraViewEnabled.value && !viewModel.feedbackVideoFrameReceived) {
            viewModel._videoFrame.emit(value)
        }
    }
}

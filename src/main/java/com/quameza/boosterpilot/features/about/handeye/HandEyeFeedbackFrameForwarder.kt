/*
 * Marks that a feedback frame has arrived, which silences both camera frame forwarders, then sends
 * the frame on.
 */
package com.quameza.boosterpilot.features.about.handeye

import kotlinx.coroutines.flow.FlowCollector

private class HandEyeFeedbackFrameForwarder(
    private val viewModel: HandEyeCalibrationViewModel
) : FlowCollector<ByteArray> {
    override suspend fun emit(value: ByteArray) {
        viewModel.feedbackVideoFrameReceived = true
        viewModel._videoFrame.emit(value)
    }
}

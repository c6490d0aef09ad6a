/*
 * Hands every calibration event from the repository flow straight to the view model's
 * handleCalibrationEvent, with no filtering or state of its own.
 */
package com.quameza.boosterpilot.features.about.handeye

import kotlinx.coroutines.flow.FlowCollector

private class HandEyeCalibrationEventCollector(
    private val viewModel: HandEyeCalibrationViewModel
) : FlowCollector<HandEyeCalibrationRepository.HandEyeCalibrationEvent> {
    override suspend fun emit(value: HandEyeCalibrationRepository.HandEyeCalibrationEvent) {
        viewModel.handleCalibrationEvent(value)
    }
}

/*
 * Logs every mode switch failure and turns it into a ModeSwitchError UI effect that carries the
 * failure's title resource and message.
 */
package com.quameza.boosterpilot.features.about.handeye

import com.quameza.boosterpilot.data.repository.RobotStatusRepository
import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.flow.FlowCollector

private class HandEyeModeSwitchFailureCollector(
    private val viewModel: HandEyeCalibrationViewModel
) : FlowCollector<RobotStatusRepository.ModeSwitchFailure> {
    override suspend fun emit(value: RobotStatusRepository.ModeSwitchFailure) {
        BLog.e(viewModel.tag, "mode switch failure: titleResId=${value.titleResId}, message=${value.message}")
        val titleResId = value.titleResId
        // A title resource id of 0 is never a valid Android resource, so such failures are only
        // logged and no effect is emitted.
        if (titleResId != 0) {
            viewModel._uiEffect.emit(
                HandEyeCalibrationViewModel.HandEyeUiEffect.ModeSwitchError(
                    titleResId = value.titleResId,
                    message = value.message,
                ),
            )
        }
    }
}

/*
 * Reacts to each robot status update by rereading the battery-low flag into the view model,
 * logging it, and raising a BatteryLow UI effect when it applies.
 */
package com.quameza.boosterpilot.features.about.handeye

import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief

import kotlinx.coroutines.flow.FlowCollector

private class HandEyeBatteryLowCollector(
    private val viewModel: HandEyeCalibrationViewModel
) : FlowCollector<RobotStatusBrief?> {
    override suspend fun emit(value: RobotStatusBrief?) {
        // The flag is refreshed on every emission, even when the brief is null.
        viewModel.hasBatteryLowWarning = viewModel.modeSwitchRepository.hasBatteryLowWarning()
        BLog.d(
            viewModel.tag,
            "robotStatusBrief updated: briefNull=${value == null}, hasBatteryLowWarning=${viewModel.hasBatteryLowWarning}, phase=${viewModel._phase.value}",
        )
        // The effect needs a non-null brief and the warning flag, and is suppressed during the
        // Prepare phase.
        if (value != null && viewModel.hasBatteryLowWarning &&
            viewModel._phase.value != HandEyeCalibrationViewModel.HandEyePhase.Prepare
        ) {
            viewModel._uiEffect.emit(HandEyeCalibrationViewModel.HandEyeUiEffect.BatteryLow)
        }
    }
}

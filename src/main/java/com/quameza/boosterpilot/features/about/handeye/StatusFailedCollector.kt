/*
 * Maps each failure status from a flow to a Compose dialog flag by setting the matching
 * MutableState to true, so the screen shows that dialog.
 */
package com.quameza.boosterpilot.features.about.handeye

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class StatusFailedCollector(
    private val showNetworkFailedDialog: MutableState<Boolean>,
    private val showDataCollectionFailedDialog: MutableState<Boolean>
) : FlowCollector<HandEyeCalibrationViewModel.StatusFailedInfo> {
    override suspend fun emit(value: HandEyeCalibrationViewModel.StatusFailedInfo) {
        when (value) {
            HandEyeCalibrationViewModel.StatusFailedInfo.Network -> {
                // Flags are only raised here and never cleared, so a repeated failure while the
                // flag is already true changes nothing.
                showNetworkFailedDialog.value = true
            }
            HandEyeCalibrationViewModel.StatusFailedInfo.DataCollectionFailed -> {
                showDataCollectionFailedDialog.value = true
            }
        }
    }
}

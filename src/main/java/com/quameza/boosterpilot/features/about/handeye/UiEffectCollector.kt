/*
 * Handles one-off UI effects from the calibration view model: a mode-switch error becomes a toast,
 * and a low-battery effect raises the Compose flag for its dialog.
 */
package com.quameza.boosterpilot.features.about.handeye

import android.content.Context

import androidx.compose.runtime.MutableState

import com.quameza.boosterpilot.utils.CommonToast

import kotlinx.coroutines.flow.FlowCollector

internal class UiEffectCollector(
    private val ctx: Context,
    private val showBatteryLowDialog: MutableState<Boolean>
) : FlowCollector<HandEyeCalibrationViewModel.HandEyeUiEffect> {
    override suspend fun emit(value: HandEyeCalibrationViewModel.HandEyeUiEffect) {
        when (value) {
            is HandEyeCalibrationViewModel.HandEyeUiEffect.ModeSwitchError -> {
                // A titleResId of 0 means there is no title, and the error is then dropped without
                // a toast.
                if (value.titleResId != 0) {
                    val prefix = ctx.getString(value.titleResId)
                    // For example, a title "Switch failed" with the message "timeout" shows
                    // "Switch failed: timeout".
                    CommonToast.show("$prefix: ${value.message}")
                }
            }
            HandEyeCalibrationViewModel.HandEyeUiEffect.BatteryLow -> {
                showBatteryLowDialog.value = true
            }
        }
    }
}

/*
 * Turns each calibration-apply result from a flow into UI feedback: success runs the caller's
 * callback, and failure shows a localized toast.
 */
package com.quameza.boosterpilot.features.about.handeye

import android.content.Context

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.CommonToast

import kotlinx.coroutines.flow.FlowCollector

internal class ApplyResultCollector(
    private val onApplySuccess: () -> Unit,
    private val ctx: Context
) : FlowCollector<HandEyeCalibrationViewModel.ApplyCalibrationResult> {
    override suspend fun emit(value: HandEyeCalibrationViewModel.ApplyCalibrationResult) {
        when (value) {
            HandEyeCalibrationViewModel.ApplyCalibrationResult.Success -> onApplySuccess()
            // On failure the user only sees a toast, and onApplySuccess is not called, so the
            // caller's success action is skipped.
            HandEyeCalibrationViewModel.ApplyCalibrationResult.Failure -> {
                CommonToast.show(ctx.getString(R.string.eh_calibration_apply_failed))
            }
        }
    }
}

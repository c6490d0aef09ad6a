/*
 * Shows a toast for each hand-eye template save effect collected from a flow. A success formats
 * its saved path into the message, and a failure shows a fixed download-failed message.
 */
package com.quameza.boosterpilot.features.about

import android.content.Context
import android.content.res.Resources

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.CommonToast

import kotlinx.coroutines.flow.FlowCollector

internal class HandEyeTemplateSaveCollector(
    private val ctx: Context,
    private val resources: Resources
) : FlowCollector<HandEyeTemplateSaveEffect> {
    /**
     * This when is the expression body and has no else branch, so it must cover every
     * HandEyeTemplateSaveEffect case.
     */
    override suspend fun emit(value: HandEyeTemplateSaveEffect) = when (value) {
        is HandEyeTemplateSaveEffect.Success -> {
            CommonToast.show(
                ctx,
                resources.getString(R.string.eh_calibration_saved_to_path, value.savedPath)
            )
        }
        HandEyeTemplateSaveEffect.Failure ->
            CommonToast.show(
                ctx,
                resources.getString(R.string.eh_calibration_download_failed)
            )
    }
}

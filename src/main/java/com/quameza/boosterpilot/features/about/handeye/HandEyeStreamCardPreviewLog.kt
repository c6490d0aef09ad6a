/*
 * Writes one debug line for a stream card preview, giving the input image size from the two bitmap
 * states, the container's maximum size, the inner box size and the clip overflow flag.
 */
package com.quameza.boosterpilot.features.about.handeye

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.dp

import com.quameza.boosterpilot.utils.log.BLog

private class HandEyeStreamCardPreviewLog(
    private val isPlaceholderSize: Boolean,
    private val maxW: Float,
    private val maxH: Float,
    private val boxW: Float,
    private val boxH: Float,
    private val composeClipOverflow: Boolean,
    private val bitmapWState: MutableIntState,
    private val bitmapHState: MutableIntState,
) {
    fun log() {
        // Nothing is logged while the size is a placeholder.
        if (isPlaceholderSize) return
        // Bitmap sizes are read when log runs, not at construction, so they show the states'
        // current values.
        val inputW = bitmapWState.intValue
        val inputH = bitmapHState.intValue
        BLog.d(
            "HandEyeStreamCard",
            buildString {
                append("Compose preview: inputImage=")
                append(inputW)
                append("x")
                append(inputH)
                append(", containerMax=")
                // Container and box sizes are printed as Dp values, while the image size stays as
                // raw integers.
                append(maxW.dp)
                append("x")
                append(maxH.dp)
                append(", innerBox=")
                append(boxW.dp)
                append("x")
                append(boxH.dp)
                append(", clipRoundedRectOverflow=")
                append(composeClipOverflow)
            },
        )
    }
}

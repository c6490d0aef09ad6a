/*
 * Provides the log tag and the width helper used to derive joystick radii.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import android.view.View

internal const val TAG = "BaseStickControllerBtnLight"

internal fun View.halfWidthPx(): Float {
    // Falls back from width to measured width to positive layout-param width, skipping
    // MATCH_PARENT and WRAP_CONTENT. For example, 120 gives 60f, and 0 is returned if none of them
    // is positive.
    val fixedWidth = width.takeIf { it > 0 }
        ?: measuredWidth.takeIf { it > 0 }
        ?: layoutParams?.width?.takeIf { it > 0 }
        ?: return 0f
    return (fixedWidth.toFloat() / 2)
}

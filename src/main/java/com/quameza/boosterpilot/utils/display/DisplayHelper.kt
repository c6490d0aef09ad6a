/*
 * Reads screen size and converts dp to px from the system display metrics, each call reading the
 * current values.
 */
package com.quameza.boosterpilot.utils.display

import android.content.res.Resources

/**
 * Screen size and dp conversion from the system display metrics.
 */
object DisplayHelper {
    val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels
    val screenHeight: Int get() = Resources.getSystem().displayMetrics.heightPixels

    /**
     * The JVM names let Java callers use these without clashing with the property getters.
     */
    @JvmName("screenWidthPx")
    fun getScreenWidth(): Int = screenWidth

    @JvmName("screenHeightPx")
    fun getScreenHeight(): Int = screenHeight

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel for non-negative dp. For example,
     * 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

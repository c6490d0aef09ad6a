/*
 * createCmpToastPlatformHost returns an AndroidCmpToastPlatformHost. configureWindow turns a
 * ComponentDialog into a non-focusable, undimmed, transparent window that is sized to its content.
 * The request's position sets the gravity to top, center or bottom, and the y offset adds the
 * system bar inset to the edge padding. Insets are read from the activity's root window insets,
 * using the typed API on Android R and newer.
 */
package com.quameza.kmp.internal.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.WindowInsets
import android.view.WindowManager

import androidx.activity.ComponentDialog

internal fun createCmpToastPlatformHost(): CmpToastPlatformHost = AndroidCmpToastPlatformHost()

internal fun ComponentDialog.configureWindow(
    activity: Activity,
    presentationState: CmpToastPresentationState,
) {
    // A dialog that has no window yet is left unconfigured.
    val window = this.window ?: return
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    // FLAG_NOT_TOUCH_MODAL lets touches outside the toast reach the activity, and
    // FLAG_NOT_FOCUSABLE keeps focus and the keyboard with the activity.
    window.addFlags(
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
    )
    // Without an action the toast lets touches pass through to the activity
    if (presentationState.request.actionText == null) {
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
    window.setDimAmount(0f)
    window.decorView.setPadding(0, 0, 0, 0)
    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

    val edgePaddingPx = presentationState.request.edgePaddingPx
    val systemBarInsets = activity.resolveSystemBarInsets()
    val gravity = when (presentationState.request.position) {
        com.quameza.kmp.api.ui.toast.CmpToastPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        com.quameza.kmp.api.ui.toast.CmpToastPosition.CENTER ->
            Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        com.quameza.kmp.api.ui.toast.CmpToastPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    window.setGravity(gravity)

    val layoutParams = window.attributes
    // With TOP or BOTTOM gravity, y is measured inward from that edge. For example, a 63px status
    // bar plus 16px of edge padding puts the toast 79px below the top. CENTER gets no offset.
    layoutParams.y = when (presentationState.request.position) {
        com.quameza.kmp.api.ui.toast.CmpToastPosition.TOP ->
            systemBarInsets.top + edgePaddingPx
        com.quameza.kmp.api.ui.toast.CmpToastPosition.BOTTOM ->
            systemBarInsets.bottom + edgePaddingPx
        com.quameza.kmp.api.ui.toast.CmpToastPosition.CENTER -> 0
    }
    window.attributes = layoutParams
}

private fun Activity.resolveSystemBarInsets(): SystemBarInsets {
    val decorView = window.decorView
    // rootWindowInsets is null before the decor view is attached, so the offsets fall back to edge
    // padding alone.
    val windowInsets = decorView.rootWindowInsets ?: return SystemBarInsets()

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val systemBars = windowInsets.getInsets(WindowInsets.Type.systemBars())
        SystemBarInsets(top = systemBars.top, bottom = systemBars.bottom)
    } else {
        @Suppress("DEPRECATION")
        SystemBarInsets(
            top = windowInsets.systemWindowInsetTop,
            bottom = windowInsets.systemWindowInsetBottom,
        )
    }
}

/** Status-bar (top) and navigation-bar (bottom) heights in px; zero until the window has insets. */
private data class SystemBarInsets(val top: Int = 0, val bottom: Int = 0)

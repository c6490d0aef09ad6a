/*
 * Dialog using a fullscreen theme in overlay mode, hiding system bars again whenever it regains
 * focus.
 */
package com.quameza.kmp.internal.navigation

import android.content.Context

import androidx.activity.ComponentDialog

internal class KmpComponentDialog(
    context: Context,
    private val fullscreenOverlay: Boolean
) : ComponentDialog(context, if (fullscreenOverlay) android.R.style.Theme_Material_Light_NoActionBar_Fullscreen else 0) {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (fullscreenOverlay && hasFocus) window?.hideSystemBars()
    }
}

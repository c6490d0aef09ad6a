/*
 * Shows a Compose toast inside a translucent, non-cancelable dialog attached to the current top
 * activity. show() first disposes any previous dialog, then builds a ComposeView that renders
 * CmpToastPresentation under BoosterCmpTheme. The given presentation state is kept, so hide() can
 * ask the composable to hide itself while the dialog stays alive until dispose() dismisses it.
 */
package com.quameza.kmp.internal.ui

import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView
import com.quameza.boosterpilot.global.BaseActivityManager

internal class AndroidCmpToastPlatformHost : CmpToastPlatformHost {
    private var dialog: ComponentDialog? = null
    private var presentationState: CmpToastPresentationState? = null

    override fun show(presentationState: CmpToastPresentationState): Boolean {
        // Clears any earlier dialog first, so this host holds at most one dialog at a time.
        dispose()

        // Returns false without creating anything when there is no top activity or it is finishing
        // or destroyed.
        val activity = BaseActivityManager.topActivity.get()?.takeIf {
            !it.isFinishing && !it.isDestroyed
        } ?: return false

        val dialog = ComponentDialog(
            activity,
            android.R.style.Theme_Translucent_NoTitleBar
        )

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setContentView(ComposeView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                BoosterCmpTheme {
                    CmpToastPresentation(presentationState)
                }
            }
        })

        this.presentationState = presentationState
        this.dialog = dialog

        dialog.configureWindow(activity, presentationState)
        dialog.show()
        // configureWindow is applied again after show(), once the dialog is showing.
        dialog.configureWindow(activity, presentationState)

        return true
    }

    override fun hide() {
        // Only signals the state; the dialog is not dismissed here and stays until dispose().
        presentationState?.hide()
    }

    override fun dispose() {
        presentationState = null
        // The field is cleared before dismissing, so a repeated dispose() is a no-op, and any
        // exception from dismiss() is ignored.
        val target = dialog
        dialog = null

        if (target != null) {
            try {
                target.dismiss()
            } catch (_: Exception) {
            }
        }
    }
}

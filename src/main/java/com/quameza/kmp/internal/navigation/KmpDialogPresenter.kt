/*
 * Shows a Compose page inside a dialog attached to an Activity and reports at most one
 * KmpDialogResult through onResult. The page receives a KmpPageNavigator: its close reports a
 * result and dismisses the dialog, and its popUpTo is forwarded to dispatchPopUpTo with the
 * activity. A shared closeHandled flag lets whichever of close or the dismiss listener runs first
 * do the reporting, so a self-close followed by its own dismissal yields one callback. The dialog
 * gets a private ViewModelStore that is cleared on dismiss. The window extensions apply the
 * transparent fullscreen overlay and hide system bars on old and new API levels.
 */
package com.quameza.kmp.internal.navigation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner

import com.quameza.kmp.internal.model.BridgeResult
import com.quameza.kmp.internal.ui.BoosterCmpTheme

class KmpDialogPresenter {
    fun showDialog(
        context: Context? = null,
        content: @Composable (KmpPageNavigator) -> Unit,
        onResult: ((KmpDialogResult) -> Unit)? = null,
        fullscreenOverlay: Boolean = false
    ): BridgeResult {
        // A null or non-Activity context returns a disconnected result without showing anything.
        if (context == null) return BridgeResult.disconnected("kmp.dialog")
        val activity = context as? Activity ?: return BridgeResult.disconnected("kmp.dialog")
        val dialog = KmpComponentDialog(activity, fullscreenOverlay)
        // Gives the dialog content its own ViewModel scope, separate from the activity's, which is
        // cleared when the dialog is dismissed.
        val viewModelStoreOwner = object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore = ViewModelStore()
        }
        var closeHandled = false
        val navigator = object : KmpPageNavigator {
            // Only the first close reports. For example, close(json, COMPLETED) reports COMPLETED,
            // and the dismiss listener then sees closeHandled and stays silent.
            override fun close(resultJson: String?, closeReason: KmpPageCloseReason): BridgeResult {
                if (!closeHandled) {
                    closeHandled = true
                    onResult?.invoke(KmpDialogResult(resultJson, closeReason))
                }
                dialog.dismiss()
                return BridgeResult.ok()
            }

            override fun popUpTo(
                route: KmpPageRoute,
                inclusive: Boolean,
                resultJson: String?,
                closeReason: KmpPageCloseReason
            ): BridgeResult {
                return dispatchPopUpTo(activity, route, inclusive, resultJson, closeReason)
            }
        }

        val View = ComposeView(activity).apply {
            setViewTreeViewModelStoreOwner(viewModelStoreOwner)
            // Composition is disposed when the view leaves the window, and the dismiss listener
            // also disposes it explicitly.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                BoosterCmpTheme {
                    content(navigator)
                }
            }
        }
        
        dialog.setContentView(View)
        dialog.setOnDismissListener {
            View.disposeComposition()
            viewModelStoreOwner.viewModelStore.clear()
            // Dismissed by the host without the page closing itself
            if (!closeHandled) {
                closeHandled = true
                onResult?.invoke(KmpDialogResult(closeReason = KmpPageCloseReason.HOST_DISMISSED))
            }
        }

        // Window setup happens before show(), and size and bar hiding are applied again after
        // show().
        if (fullscreenOverlay) {
            dialog.window?.configureFullscreenOverlay()
        }
        dialog.show()
        if (fullscreenOverlay) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.hideSystemBars()
        }
        return BridgeResult.ok()
    }
}

internal fun Window.configureFullscreenOverlay() {
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // The overlay draws over a transparent background without dimming the activity below.
    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    hideSystemBars()
}

internal fun Window.hideSystemBars() {
    // API 30+ uses WindowInsetsController. Older versions fall back to the deprecated
    // immersive-sticky systemUiVisibility flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setDecorFitsSystemWindows(false)
        insetsController?.let { controller ->
            controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}

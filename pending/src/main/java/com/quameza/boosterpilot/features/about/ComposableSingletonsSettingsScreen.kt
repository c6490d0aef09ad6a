/*
 * Supplies the dialog content shown while the firmware version is checked: a full-screen backdrop
 * with a loading indicator above a message, centered on screen. During composition it takes the
 * hosting view, and after each successful composition a side effect reaches the dialog window
 * through that view's parent.
 */
package com.quameza.boosterpilot.features.about

import android.view.View
import android.view.WindowManager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogWindowProvider

import com.quameza.boosterpilot.R

@JvmField
@Suppress("SpellCheckingInspection")
internal val otaCheckingDialogContent: @Composable (() -> Unit) = @Composable {
    // The view hosting this composition. hideDialogWindowDim acts only if its parent implements
    // DialogWindowProvider.
    val dialogWindowProvider = LocalView.current
    // SideEffect runs after every successful composition, so the window settings are reapplied
    // each time. They set fixed values, so repeating them changes nothing.
    SideEffect { hideDialogWindowDim(dialogWindowProvider) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_alpha_80), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The column is centered as a whole by the Box, and its children are centered horizontally
        // within it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OtaCheckLoadingIndicator()
            // Gap between the indicator and the message, sized from a dimension resource.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_8dp)))
            OtaCheckDialogMessage(stringResource(R.string.ota_checking_firmware_version))
        }
    }
}

// The content draws its own dimmed background, so the dialog window's dim is turned off.
private fun hideDialogWindowDim(dialogView: View) {
    // When the parent is not a DialogWindowProvider, or it has no window, the safe calls make this
    // function do nothing.
    val parent = dialogView.parent

    (parent as? DialogWindowProvider)?.window?.apply {
        // Lowering the dim amount and clearing FLAG_DIM_BEHIND are done together, so no dimming is
        // left behind the dialog.
        setDimAmount(0.0f)
        clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}

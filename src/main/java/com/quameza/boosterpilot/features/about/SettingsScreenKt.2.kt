package com.quameza.boosterpilot.features.about

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogLayout
import androidx.compose.ui.window.DialogProperties
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationDefaults
import com.quameza.boosterpilot.ui.theme.BoosterThemeDialog
import com.quameza.boosterpilot.utils.common.setupDialogForKeyboardInput

/**
 * Prepare step before hand-eye calibration: edits cell width, then lets the user start calibrating
 * or dismiss.
 */
@Composable
private fun HandEyeCalibrationPrepareDialog(
    initialCellWidth: String,
    onDismiss: () -> Unit,
    onCellWidthChange: (String) -> Unit,
    onCellWidthInputClick: () -> Unit,
    onCalibrateClick: () -> Unit,
) {
    // Keyed on initialCellWidth, so a new initial value from the caller resets the field, while
    // local edits survive ordinary recompositions.
    val cellWidthState = remember(initialCellWidth) { mutableStateOf(initialCellWidth) }
    // Capture any needed values from static objects outside composition

    val cellWidthText = HandEyeCalibrationDefaults.cellWidthText

    val currentView = LocalView.current

    val dialogWidth = dimensionResource(R.dimen.d_505dp)
    val dialogCornerRadius = dimensionResource(R.dimen.d_20dp)
    val contentVerticalPadding = dimensionResource(R.dimen.d_28dp)
    val columnSpacing = dimensionResource(R.dimen.d_30dp)
    val buttonWidth = dimensionResource(R.dimen.d_168dp)
    // The dimension's number is reused as sp, so a dimen of 16dp gives 16.sp.
    val titleTextSize = dimensionResource(R.dimen.d_16dp).value.sp
    val captionTextSize = dimensionResource(R.dimen.d_10dp).value.sp
    val buttonLabelSize = dimensionResource(R.dimen.d_12dp).value.sp
    val leftColumnTitleSize = dimensionResource(R.dimen.d_14dp).value.sp
    val rightColumnLabelSize = dimensionResource(R.dimen.d_14dp).value.sp

    BoosterThemeDialog(
        onDismissRequest = onDismiss,
        properties = createDialogProperties(),
        isShowDismissButton = false
    ) {
        // Configure the dialog window for keyboard input
        SideEffect {
            // Safe cast: if this view's parent is not a DialogLayout, the keyboard setup is
            // skipped. SideEffect repeats it after every successful recomposition.
            val dialogView = currentView.parent as? DialogLayout
            dialogView?.window?.setupDialogForKeyboardInput()
        }

        // Children draw in order, so the scrim sits under the content box, and taps outside the
        // card land on the scrim.
        Box(modifier = Modifier.fillMaxSize()) {
            // Full screen background to intercept clicks
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(R.color.black_alpha_50), shape = RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss
                    )
            )

            // Centered dialog content
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.ime),
                contentAlignment = Alignment.Center
            ) {
                // The empty click handler consumes taps on the card so they never reach the scrim
                // behind it, which would dismiss the dialog.
                Surface(
                    modifier = Modifier
                        .width(dialogWidth)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                // Prevent click propagation to background
                            }
                        ),
                    shape = RoundedCornerShape(dialogCornerRadius),
                    color = colorResource(R.color.white)
                ) {
                    HandEyeCalibrationPrepareDialogBody(
                        contentVerticalPadding,
                        titleTextSize,
                        onDismiss,
                        captionTextSize,
                        onCellWidthInputClick,
                        columnSpacing,
                        buttonWidth,
                        buttonLabelSize,
                        leftColumnTitleSize,
                        rightColumnLabelSize,
                        cellWidthState,
                        onCalibrateClick,
                        cellWidthText,
                        onCellWidthChange
                    )
                }
            }
        }
    }
}

// Cell width field content with the default label shown while the value is empty
@Composable
private fun CellWidthContent(cellWidth: String, typography: TextStyle, captionContent: @Composable () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        // Placeholder appears only while the value is empty. The caption is always drawn on top in
        // the same Box.
        if (cellWidth.isEmpty()) {
            Text(
                text = HandEyeCalibrationDefaults.cellWidthText,
                style = typography,
            )
        }
        captionContent()
    }
}


// Dialog properties for the prepare dialog
private fun createDialogProperties(): DialogProperties {
    return DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = false
    )
}

/*
 * Defines three fixed button labels for dialogs, each a single Text whose string, color and size
 * come from resources. The size takes a dimension resource's dp number and reuses it as sp, so a
 * 14dp resource gives 14.sp text that follows the user's font scale.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.quameza.boosterpilot.R

@JvmField
@Suppress("SpellCheckingInspection")
internal val cancelButtonLabel: @Composable (() -> Unit) = @Composable {
    // Cancel label: dark text at medium weight.
    Text(
        text = stringResource(id = R.string.cancel),
        color = colorResource(R.color.color_text_main_black),
        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
        fontWeight = FontWeight.Medium
    )
}

@JvmField
@Suppress("SpellCheckingInspection")
internal val okButtonLabel: @Composable (() -> Unit) = @Composable {
    // Styled the same as the cancel label except for its white text color.
    Text(
        text = stringResource(id = R.string.ok),
        color = colorResource(R.color.white),
        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
        fontWeight = FontWeight.Medium
    )
}

@JvmField
@Suppress("SpellCheckingInspection")
internal val runInBackgroundButtonLabel: @Composable (() -> Unit) = @Composable {
    // Label for sending the task to the background, bold unlike the other two labels.
    Text(
        text = stringResource(id = R.string.log_upload_progress_dialog_run_background),
        color = colorResource(R.color.color_text_main_black),
        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
        fontWeight = FontWeight.Bold
    )
}

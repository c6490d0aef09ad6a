package com.quameza.boosterpilot.features.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.quameza.boosterpilot.R

private const val DEBUG_ALWAYS_SHOW_HAND_EYE_CALIBRATION_SETTINGS_ROW = false

private const val SETTINGS_SCREEN_ROUTE_TAG = "SettingsScreenRoute"
private const val HAND_EYE_PREPARE_TRACKING_TAG = "HandEyePrepareTracking"
private const val SKILL_LIBRARY_SETTINGS_MIN_AGENT_API_LEVEL = 10_800

private const val OTA_CHECK_DIALOG_MIN_DISPLAY_DURATION_MS = 1000L
private const val OTA_CHECK_SPINNER_FULL_ROTATION_DEGREES = 360f
private const val OTA_CHECK_SPINNER_GRAY_COLOR_STOP = 0.46f
private const val OTA_CHECK_SPINNER_ROTATION_DURATION_MS = 1000
/**
 * A 330° sweep starting at 15° ends at 345°, leaving a 30° gap in the spinner ring.
 */
private const val OTA_CHECK_SPINNER_START_ANGLE = 15f
private const val OTA_CHECK_SPINNER_SWEEP_ANGLE = 330f

private const val SETTINGS_MENU_CARD_FADE_BOTTOM_ALPHA = 0.9f
/**
 * The fade starts at 4.2 rows, and the card is 4.9 rows tall, so the fade covers the last 0.7 of a
 * row.
 */
private const val SETTINGS_MENU_CARD_FADE_START_ROW_MULTIPLIER = 4.2f
private const val SETTINGS_MENU_CARD_OUTER_HEIGHT_ROW_MULTIPLIER = 4.9f

@Composable
private fun HandEyeCalibrationBoardPreview(modifier: Modifier) {
    // FillBounds stretches the image to the given size without keeping its aspect ratio.
    Image(
        painter = painterResource(R.drawable.img_eh_calibration_broad),
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.d_8dp))),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun HandEyeCalibrationDialogLeftColumn(
    fontSize: TextUnit,
    onClick: () -> Unit
) {
    val previewWidth = dimensionResource(R.dimen.d_200dp)
    val previewHeight = dimensionResource(R.dimen.d_150dp)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HandEyeCalibrationBoardPreview(
            modifier = Modifier.size(
                width = previewWidth,
                height = previewHeight
            )
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_4dp)))
        // The row matches the preview width, so both texts line up with the image edges.
        Row(
            modifier = Modifier.width(previewWidth),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the specs text only the width the link leaves, so long specs
            // ellipsize after two lines instead of pushing the download link out of the row.
            Text(
                text = stringResource(R.string.eh_calibration_board_specs),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.color_text_gray),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Only this link reacts to taps, not the whole row. Indication null drops the ripple,
            // and remember keeps one interaction source across recompositions.
            Text(
                text = stringResource(R.string.eh_calibration_download_template),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
                color = colorResource(R.color.color_main_btn_black),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
    }
}

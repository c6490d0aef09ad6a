package com.quameza.boosterpilot.features.about

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.theme.BoosterThemeDialog

@Composable
private fun HandEyeCalibrationPrepareDialogContent(
    cellWidthText: MutableState<String>,
    defaultCellWidthText: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    onLeftColumnClick: () -> Unit,
    onCellWidthInputClick: () -> Unit,
    contentPadding: Dp,
    hBig: Dp,
    titleFontSize: TextUnit,
    dividerHeight: Dp,
    colorTextMainBlack: Color,
    colorErrorRed: Color,
    colorToggleNormal: Color,
    colorHint: Color,
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(bottom = dimensionResource(R.dimen.d_33dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.d_62dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.eh_calibration_board_setup_title),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.color_text_main_black),
                fontSize = titleFontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Padding comes before clickable, so only the 24dp icon takes taps, not the 12dp
            // margin. Indication is null, so no ripple is shown.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(R.dimen.d_12dp),
                        end = dimensionResource(R.dimen.d_12dp),
                    )
                    .size(dimensionResource(R.dimen.d_24dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss,
                    ),
                contentScale = ContentScale.Fit,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = contentPadding),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            HandEyeCalibrationDialogLeftColumn(
                colorTextMainBlack,
                onLeftColumnClick,
            )
            Spacer(Modifier.width(hBig))
            // 1dp divider with equal hBig spacers on both sides, so it sits midway between the two
            // columns.
            Box(
                Modifier
                    .width(dimensionResource(R.dimen.d_1dp))
                    .height(dividerHeight)
                    .background(colorResource(R.color.divider_color), RectangleShape),
            )
            Spacer(Modifier.width(hBig))
            val normalizedText = cellWidthText.value
            // Only edits that normalizeCellWidthText accepts are stored. When it returns null the
            // edit is dropped and the field keeps its last accepted text, so the value shown and
            // confirmed has always passed normalization (or is still the initial value).
            HandEyeCalibrationDialogRightColumn(
                colorTextMainBlack,
                colorErrorRed,
                colorToggleNormal,
                colorHint,
                normalizedText,
                { update ->
                    normalizeCellWidthText(update)?.let { cellWidthText.value = it }
                },
                onCellWidthInputClick,
                {
                    // A blank entry falls back to the default cell width
                    onConfirm(cellWidthText.value.ifBlank { defaultCellWidthText })
                },
            )
        }
    }
}

@Composable
private fun OtaCheckDialog() {
    // Back press and outside taps cannot close this dialog. usePlatformDefaultWidth is off so the
    // fixed 345dp width below is honoured and not replaced by the platform width.
    BoosterThemeDialog(
        {},
        DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
        true,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier
                    .width(345.dp)
                    .wrapContentHeight()
                    .background(colorResource(R.color.dialog_bg), RoundedCornerShape(24.dp))
                    .padding(start = 27.dp, top = 37.dp, end = 27.dp, bottom = 21.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                OtaCheckLoadingIndicator()
                Spacer(Modifier.height(18.dp))
                OtaCheckDialogMessage(
                    text = stringResource(R.string.settings_ota_check_title),
                )
                Spacer(Modifier.height(39.dp))
                OtaCheckDialogMessage(
                    text = stringResource(R.string.settings_ota_check_message),
                )
            }
        }
    }
}

@Composable
internal fun OtaCheckDialogMessage(
    text: String,
) {
    // Reusing dp resources as sp keeps the number (d_12dp gives 12sp) but lets the text follow the
    // user's font scale.
    Text(
        text = text,
        color = colorResource(R.color.white),
        fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = dimensionResource(R.dimen.d_17dp).value.sp,
        maxLines = 1,
    )
}

@Composable
internal fun OtaCheckLoadingIndicator() {
    // Angles 0 and 360 look the same, so Restart with linear easing gives one seamless turn per
    // 1000ms with no visible jump at the loop point.
    val rotation by rememberInfiniteTransition(label = "otaCheckLoading")
        .animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(1_000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "otaCheckLoadingRotation",
        )
    // Resources are read here because colorResource and dimensionResource are composable and
    // cannot be called inside the draw lambda.
    val trackColor = colorResource(R.color.white_alpha_0)
    val progressColor = colorResource(R.color.settings_text_secondary)
    val arcHighlightColor = colorResource(R.color.white)
    val inset = dimensionResource(R.dimen.d_6dp)
    val strokeWidth = dimensionResource(R.dimen.d_4dp)
    val indicatorSize = dimensionResource(R.dimen.d_30dp)
    // Rotation is applied to the whole canvas, so the gradient turns with the arc and the white
    // head leads the spin.
    Canvas(
        modifier = Modifier
            .size(indicatorSize)
            .rotate(rotation),
    ) {
        // Stroke is centred on the arc path. With 30dp, 6dp inset and 4dp stroke the arc is 30 -
        // 2*6 = 18dp across, and the stroke reaches 2dp outward, so it stays 4dp inside the canvas
        // edge. An inset below half the stroke width would clip the ring.
        val insetPx = inset.toPx()
        val strokePx = strokeWidth.toPx()
        val arcSize = Size(
            width = size.width - insetPx * 2,
            height = size.height - insetPx * 2,
        )
        // Transparent tail fading through the secondary color into a solid white head
        val gradient = Brush.sweepGradient(
            0f to trackColor,
            0.12f to trackColor,
            0.46f to progressColor,
            0.88f to arcHighlightColor,
            1f to arcHighlightColor,
            center = center,
        )
        // A full 360 sweep makes the gradient's 1f stop (solid white) meet its 0f stop
        // (transparent) at angle 0. This gives a sharp head and a fading tail, not a closed ring.
        drawArc(
            brush = gradient,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(insetPx, insetPx),
            size = arcSize,
            style = Stroke(width = strokePx, cap = StrokeCap.Round),
        )
    }
}

/*
 * Draws a horizontal progress bar on a Canvas: a rounded background filling the whole area, with a
 * rounded foreground on top whose width is the animated progress as a fraction of max. Progress
 * and initial progress are clamped into 0..max, with max raised to at least 1. An Animatable
 * starts at the initial value, and a LaunchedEffect either tweens it or snaps it to the clamped
 * target. The foreground uses a solid color, or a horizontal gradient when a secondary color is
 * given.
 */
package com.quameza.boosterpilot.ui.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.quameza.boosterpilot.R

private const val PROGRESS_ANIMATION_DURATION_MS = 300

/**
 * Quadratic ease-out, f(x) = 1 - (1 - x)^2; at x = 0.5 it gives 0.75, so the bar covers most of
 * the distance early and slows near the target, while 0 and 1 map to themselves.
 */
private val progressDecelerateEasing =
    Easing { fraction -> 1f - (1f - fraction) * (1f - fraction) }

@Composable
fun RoundedProgressBar(
    progress: Int,
    color: Color,
    modifier: Modifier = Modifier,
    max: Int = 100,
    initialProgress: Int = progress,
    secondaryColor: Color? = null,
    backgroundColor: Color = colorResource(R.color.black_alpha_20),
    cornerRadius: Dp = dimensionResource(R.dimen.d_8dp),
    animate: Boolean = true
) {
    // A max of 0 or below becomes 1, so the later division by safeMax can never divide by zero.
    val safeMax = max.coerceAtLeast(1)
    // For example, progress 150 with max 100 becomes 100f, and -5 becomes 0f.
    val safeProgress = progress.coerceIn(0, safeMax).toFloat()
    val safeInitialProgress = initialProgress.coerceIn(0, safeMax).toFloat()
    // Remembered without keys, so the starting value comes only from the first composition, and
    // later initialProgress changes have no effect.
    val progressState = remember { Animatable(safeInitialProgress) }
    // Keyed on both colors, so the brush is rebuilt only when either color changes.
    val progressBrush = remember(color, secondaryColor) {
        if (secondaryColor != null) {
            Brush.horizontalGradient(
                colors = listOf(color, secondaryColor)
            )
        } else {
            SolidColor(color)
        }
    }

    // A change to the clamped target or the animate flag cancels the running effect and restarts
    // it, and animateTo then continues from the current animated value.
    LaunchedEffect(safeProgress, animate) {
        if (animate) {
            progressState.animateTo(
                targetValue = safeProgress,
                animationSpec = tween(
                    durationMillis = PROGRESS_ANIMATION_DURATION_MS,
                    easing = progressDecelerateEasing
                )
            )
        } else {
            // With animation off, the bar jumps straight to the target.
            progressState.snapTo(safeProgress)
        }
    }

    Canvas(modifier = modifier) {
        val cornerRadiusPx = cornerRadius.toPx()

        // 背景
        drawRoundRect(
            color = backgroundColor,
            cornerRadius = CornerRadius(cornerRadiusPx)
        )

        // 前景
        val progressRatio = (progressState.value / safeMax).coerceIn(0f, 1f)
        // For example, an animated value of 60 with max 100 on a 300 px wide canvas gives a 180 px
        // foreground.
        val progressWidth = size.width * progressRatio
        // At zero progress only the background is drawn.
        if (progressWidth > 0f) {
            drawRoundRect(
                brush = progressBrush,
                size = Size(progressWidth, size.height),
                cornerRadius = CornerRadius(cornerRadiusPx)
            )
        }
    }
}

/**
 * Preview of a 60% bar with a gradient; animation is off, so it shows the final state.
 */
@Preview
@Composable
private fun RoundedProgressBarPreview() {
    val primaryColor = colorResource(R.color.main_color_purple)
    val secondaryColor = colorResource(R.color.main_color_blue)

    RoundedProgressBar(
        progress = 60,
        color = primaryColor,
        secondaryColor = secondaryColor,
        cornerRadius = dimensionResource(R.dimen.d_26dp),
        modifier = Modifier
            .width(dimensionResource(R.dimen.d_156dp))
            .height(dimensionResource(R.dimen.d_10dp)),
        animate = false
    )
}

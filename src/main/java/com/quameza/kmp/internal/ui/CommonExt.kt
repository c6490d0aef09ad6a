/*
 * Paints a two-color linear gradient at any angle behind a composable. The gradient line runs
 * through the rectangle's center, and its length is the rectangle's projection onto the angle, so
 * the two colors reach the corners.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

public fun Modifier.drawGradientWithAngle(
    angle: Float,
    startColor: Color,
    endColor: Color
): Modifier = drawWithCache {
    // Built inside the cache block, so it is reused across draws until the size or the arguments
    // change.
    val brush = gradientBrushForAngle(
        width = size.width,
        height = size.height,
        angleDegrees = angle,
        startColor = startColor,
        endColor = endColor
    )
    onDrawBehind { drawRect(brush) }
}

public fun gradientBrushForAngle(
    width: Float,
    height: Float,
    angleDegrees: Float,
    startColor: Color,
    endColor: Color
): Brush {
    val angleRad = PI.toFloat() * angleDegrees / 180f

    val cosA = cos(angleRad).toFloat()
    // Negated because screen y grows downward, so a positive angle turns counter-clockwise on
    // screen.
    val sinA = -sin(angleRad).toFloat()

    val cx = width / 2f
    val cy = height / 2f

    // Half-length of the gradient line so that it covers the whole rectangle at this angle.
    val halfW = (width * abs(cosA)) / 2f
    val halfH = (height * abs(sinA)) / 2f
    // For a 200×100 rectangle at 0°, extent is 100, so the gradient runs from (0,50) to (200,50).
    // At 90° it is 50, running from (100,100) to (100,0), bottom to top.
    val extent = halfW + halfH

    val start = Offset(
        x = cx - cosA * extent,
        y = cy - sinA * extent
    )

    val end = Offset(
        x = cx + cosA * extent,
        y = cy + sinA * extent
    )

    return Brush.linearGradient(
        colors = listOf(
            startColor,
            endColor,
        ),
        start = start,
        end = end,
        tileMode = TileMode.Clamp,
    )
}

package com.quameza.boosterpilot.features.about.handeye

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.quameza.boosterpilot.R

// Overlay for the prepare phase: a centred scope hole framed by four corner images,
// with a shading layer below the corners and a line layer above them.
@Composable
private fun HandEyeCalibrationPreparePhaseOverlay(
    modifier: Modifier = Modifier,
    lineWidth: Dp,
    holeWidth: Dp,
    holeHeight: Dp,
) {
    val shadeColor = colorResource(R.color.black_alpha_50)
    val broadErrorLineColor = colorResource(R.color.white)
    val lineAdjustmentWidth = dimensionResource(R.dimen.d_1dp)
    val broadErrorCornerImageSize = dimensionResource(R.dimen.d_22dp)
    val density = LocalDensity.current
    // Both max constraints must be bounded; an infinite maxWidth or maxHeight would make every
    // derived pixel value infinite.
    BoxWithConstraints(modifier = modifier) {
        with(density) {
            val containerWidth = maxWidth.toPx()
            val containerHeight = maxHeight.toPx()
            val scopeWidthPx = holeWidth.toPx()
            val scopeHeightPx = holeHeight.toPx()
            // The hole is expected to fit the container. If it does not, scopeLeft or scopeTop go
            // negative and the shade strips get negative sizes.
            val scopeLeft = (containerWidth - scopeWidthPx) / 2f
            val scopeTop = (containerHeight - scopeHeightPx) / 2f
            val cornerSize = broadErrorCornerImageSize.toPx()
            // One corner unit is 1/22 of the corner image size, so the gap and inset scale with
            // that image. At 22dp and density 2 this is 44px, giving 2px units, a 6px gap and a
            // 37px inset.
            val cornerUnit = cornerSize / 22f
            val cornerGap = 3f * cornerUnit
            // The right and bottom corners start 18.5 units inside the hole edge, so each 22-unit
            // image extends 3.5 units past that edge. The left and top corners start 3 units
            // outside it.
            val cornerInset = 18.5f * cornerUnit
            val rightInset = scopeLeft + scopeWidthPx - cornerInset
            val bottomInset = scopeTop + scopeHeightPx - cornerInset
            val topCornerY = scopeTop - cornerGap
            val leftCornerX = scopeLeft - cornerGap
            val bottomCornerY = bottomInset
            val rightCornerX = rightInset

            Canvas(modifier = Modifier.fillMaxSize()) {
                // The side strips span the full height, while the top and bottom strips span only
                // the hole width. The strips therefore never overlap, and the half-alpha shade is
                // not darkened twice.
                drawRect(
                    color = shadeColor,
                    topLeft = Offset(0f, 0f),
                    size = Size(scopeLeft, size.height),
                )
                drawRect(
                    color = shadeColor,
                    topLeft = Offset(scopeLeft + scopeWidthPx, 0f),
                    size = Size(size.width - scopeLeft - scopeWidthPx, size.height),
                )
                drawRect(
                    color = shadeColor,
                    topLeft = Offset(scopeLeft, 0f),
                    size = Size(scopeWidthPx, scopeTop),
                )
                drawRect(
                    color = shadeColor,
                    topLeft = Offset(scopeLeft, scopeTop + scopeHeightPx),
                    size = Size(scopeWidthPx, size.height - scopeTop - scopeHeightPx),
                )
            }
            Image(
                painter = painterResource(id = R.drawable.img_calibration_broad_scope_outer_righttop),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = rightCornerX.toDp(), y = topCornerY.toDp())
                    .size(broadErrorCornerImageSize),
                contentScale = ContentScale.FillBounds,
            )
            Image(
                painter = painterResource(id = R.drawable.img_calibration_broad_scope_outer_lefttop),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = leftCornerX.toDp(), y = topCornerY.toDp())
                    .size(broadErrorCornerImageSize),
                contentScale = ContentScale.FillBounds,
            )
            Image(
                painter = painterResource(id = R.drawable.img_calibration_broad_scope_outer_leftbottom),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = leftCornerX.toDp(), y = bottomCornerY.toDp())
                    .size(broadErrorCornerImageSize),
                contentScale = ContentScale.FillBounds,
            )
            Image(
                painter = painterResource(id = R.drawable.img_calibration_broad_scope_outer_rightbottom),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = rightCornerX.toDp(), y = bottomCornerY.toDp())
                    .size(broadErrorCornerImageSize),
                contentScale = ContentScale.FillBounds,
            )
            // This canvas draws last, so its lines sit above both the shading and the corner
            // images.
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawRect(
                    color = broadErrorLineColor,
                    topLeft = Offset(0f, 0f),
                    size = Size(size.width, lineAdjustmentWidth.toPx()),
                )
                // The vertical edge lines cover only the rows above and below the hole, never the
                // hole's own rows.
                drawRect(
                    color = broadErrorLineColor,
                    topLeft = Offset(0f, 0f),
                    size = Size(lineAdjustmentWidth.toPx(), scopeTop),
                )
                drawRect(
                    color = broadErrorLineColor,
                    topLeft = Offset(size.width - lineAdjustmentWidth.toPx(), 0f),
                    size = Size(lineAdjustmentWidth.toPx(), scopeTop),
                )
                drawRect(
                    color = broadErrorLineColor,
                    topLeft = Offset(0f, scopeTop + scopeHeightPx),
                    size = Size(lineAdjustmentWidth.toPx(), size.height - scopeTop - scopeHeightPx),
                )
                drawRect(
                    color = broadErrorLineColor,
                    topLeft = Offset(size.width - lineAdjustmentWidth.toPx(), scopeTop + scopeHeightPx),
                    size = Size(lineAdjustmentWidth.toPx(), size.height - scopeTop - scopeHeightPx),
                )
                drawRect(
                    color = broadErrorLineColor,
                    topLeft = Offset(0f, size.height - lineAdjustmentWidth.toPx()),
                    size = Size(size.width, lineAdjustmentWidth.toPx()),
                )
            }
        }
    }
}

/**
 * Width to height is 100:77. At the 112dp width below, the height is about 86.24dp.
 */
private const val HAND_EYE_CALIBRATION_SCOPE_ASPECT_WIDTH = 100f
private const val HAND_EYE_CALIBRATION_SCOPE_ASPECT_HEIGHT = 77f
private const val HAND_EYE_CALIBRATION_SCOPE_HOLE_WIDTH_DP = 112
private const val HAND_EYE_SCOPE_OUTER_INNER_WIDTH = 100f
private const val HAND_EYE_SCOPE_CORNER_INNER_LEFT = 3f
private const val HAND_EYE_SCOPE_CORNER_INNER_TOP = 3f
private const val HAND_EYE_SCOPE_CORNER_INNER_RIGHT = 18.5f
private const val HAND_EYE_SCOPE_CORNER_INNER_BOTTOM = 18.5f
private const val HAND_EYE_SCOPE_CORNER_VIEWPORT_SIZE = 22f
private const val TAG_HAND_EYE_STREAM = "HandEyeStreamCard"

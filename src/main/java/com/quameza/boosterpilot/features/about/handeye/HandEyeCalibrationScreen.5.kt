package com.quameza.boosterpilot.features.about.handeye

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationViewModel.HandEyePhase
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationViewModel.HandEyePhaseProgress

// Step progress indicator: a canvas track with three markers and the three stage labels beneath it.
@Composable
private fun HandEyeCalibrationStepProgress(
    phase: HandEyePhase,
    progress: HandEyePhaseProgress,
    completed: Boolean
) {
    // DataCapture forces this segment full because planning must be finished by then. PathPlanning
    // and any later phase read the live value.
    val pathPlanningProgress = when {
        phase == HandEyePhase.Prepare -> 0f
        phase == HandEyePhase.DataCapture -> 1f
        else -> progress.pathPlanning
    }
    // Capture progress counts only once capture has begun. Earlier phases show an empty second
    // segment.
    val dataCaptureProgress = when {
        phase == HandEyePhase.Prepare || phase == HandEyePhase.PathPlanning -> 0f
        else -> progress.dataCapture
    }
    // Completion fills both segments whatever phase or progress values are reported.
    val effectivePathPlanningProgress = if (completed) 1f else pathPlanningProgress
    val effectiveDataCaptureProgress = if (completed) 1f else dataCaptureProgress

    val trackColor = colorResource(R.color.color_text_gray).copy(alpha = 0.2f)
    val progressColor = colorResource(R.color.color_text_main_black)
    val accentColor = colorResource(R.color.color_text_gray)
    val markerRadius = dimensionResource(R.dimen.d_4dp)
    val strokeWidth = dimensionResource(R.dimen.d_3dp)
    val canvasHeight = dimensionResource(R.dimen.d_20dp)
    val containerWidth = dimensionResource(R.dimen.d_280dp)
    // The dimen's numeric value is reused as sp, so labels follow the user's font scale.
    val labelFontSize = dimensionResource(R.dimen.d_11dp).value.sp

    val pathPlanningLabel = stringResource(R.string.eh_calibration_stage_path_planning)
    val dataCaptureLabel = stringResource(R.string.eh_calibration_stage_data_capture)
    val resultReviewLabel = stringResource(R.string.eh_calibration_stage_result_review)

    // Path planning turns dark as soon as the flow leaves Prepare and stays dark afterwards.
    val pathPlanningLabelColor = when {
        completed -> progressColor
        phase != HandEyePhase.Prepare -> progressColor
        else -> accentColor
    }
    // Data capture is dark only while capturing or once completed. Other phases leave it grey.
    val dataCaptureLabelColor = when {
        completed -> progressColor
        phase == HandEyePhase.PathPlanning -> accentColor
        phase == HandEyePhase.DataCapture -> progressColor
        else -> accentColor
    }
    // Result review stays grey until the whole calibration completes.
    val resultReviewLabelColor = if (completed) progressColor else accentColor

    // Medium weight marks only the stage in progress. Result review is never emphasised.
    val pathPlanningFontWeight = if (!completed && phase == HandEyePhase.PathPlanning) FontWeight.Medium else FontWeight.Normal
    val dataCaptureFontWeight = if (!completed && phase == HandEyePhase.DataCapture) FontWeight.Medium else FontWeight.Normal
    val resultReviewFontWeight = FontWeight.Normal

    Column(
        modifier = Modifier.width(containerWidth),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Canvas(
            modifier = Modifier
                .width(containerWidth)
                .height(canvasHeight)
        ) {
            val canvasCenterY = size.height / 2f
            // The three markers sit at 1/6, 1/2 and 5/6 of the width, the centres of the three
            // equal-weight label columns below, so each marker lines up with its label. At 280dp
            // they fall at about 46.7, 140 and 233.3dp.
            val leftMarkerX = size.width / 6f
            val centerMarkerX = size.width / 2f
            val rightMarkerX = size.width * 5f / 6f
            val strokePx = strokeWidth.toPx()
            val radiusPx = markerRadius.toPx()

            // The grey track spans both segments and sits underneath the progress lines drawn
            // after it.
            drawLine(
                color = trackColor,
                start = Offset(leftMarkerX, canvasCenterY),
                end = Offset(centerMarkerX, canvasCenterY),
                strokeWidth = strokePx
            )
            drawLine(
                color = trackColor,
                start = Offset(centerMarkerX, canvasCenterY),
                end = Offset(rightMarkerX, canvasCenterY),
                strokeWidth = strokePx
            )

            if (effectivePathPlanningProgress > 0f) {
                // Clamps out-of-range progress so the segment never overshoots its end marker.
                val segmentPathPlanningProgress = effectivePathPlanningProgress.coerceIn(0f, 1f)
                drawSegment(
                    color = progressColor,
                    strokeWidth = strokePx,
                    start = Offset(leftMarkerX, canvasCenterY),
                    end = Offset(centerMarkerX, canvasCenterY),
                    progress = segmentPathPlanningProgress
                )
            }

            if (effectiveDataCaptureProgress > 0f) {
                val segmentDataCaptureProgress = effectiveDataCaptureProgress.coerceIn(0f, 1f)
                drawSegment(
                    color = progressColor,
                    strokeWidth = strokePx,
                    start = Offset(centerMarkerX, canvasCenterY),
                    end = Offset(rightMarkerX, canvasCenterY),
                    progress = segmentDataCaptureProgress
                )
            }

            // Markers are drawn last so they stay on top of the track and the progress segments.
            listOf(leftMarkerX, centerMarkerX, rightMarkerX).forEach { centerX ->
                drawCircle(
                    color = progressColor,
                    radius = radiusPx,
                    center = Offset(centerX, canvasCenterY)
                )
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_8dp)))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = pathPlanningLabel,
                color = pathPlanningLabelColor,
                fontSize = labelFontSize,
                fontWeight = pathPlanningFontWeight,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
            Text(
                modifier = Modifier.weight(1f),
                text = dataCaptureLabel,
                color = dataCaptureLabelColor,
                fontSize = labelFontSize,
                fontWeight = dataCaptureFontWeight,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
            Text(
                modifier = Modifier.weight(1f),
                text = resultReviewLabel,
                color = resultReviewLabelColor,
                fontSize = labelFontSize,
                fontWeight = resultReviewFontWeight,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }
    }
}

private fun DrawScope.drawSegment(
    color: Color,
    strokeWidth: Float,
    start: Offset,
    end: Offset,
    progress: Float
) {
    // Linear interpolation from start toward end. Progress 0.5 between x=46.7 and x=140 ends the
    // line at x≈93.3.
    val segmentEndX = start.x + (end.x - start.x) * progress
    val segmentEndY = start.y + (end.y - start.y) * progress
    drawLine(
        color = color,
        start = start,
        end = Offset(segmentEndX, segmentEndY),
        strokeWidth = strokeWidth
    )
}

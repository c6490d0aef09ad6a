package com.quameza.boosterpilot.features.about.handeye

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun HandEyeCalibrationRoute(
    robotId: String,
    onBack: () -> Unit,
    onFinished: () -> Unit
) {
    // Koin uses robotId only when it first creates the ViewModel for this owner; later
    // recompositions reuse the same instance.
    val vm: HandEyeCalibrationViewModel =
        koinViewModel(parameters = { parametersOf(robotId) })

    val phase by vm.phase.collectAsStateWithLifecycle()
    val phaseProgress by vm.phaseProgress.collectAsStateWithLifecycle()
    val showProgressOverlay by vm.showProgressOverlay.collectAsStateWithLifecycle()
    val robotMode by vm.robotMode.collectAsStateWithLifecycle()
    val calibrationResultDialog by vm.calibrationResultDialog.collectAsStateWithLifecycle()
    val isApplyingCalibrationResult by vm.isApplyingCalibrationResult.collectAsStateWithLifecycle()
    // Keyed on vm, so it runs once when the screen enters composition, not on every recomposition.
    LaunchedEffect(vm) {
        vm.ensureCalibrationStoppedOnEnter()
    }

    HandEyeCalibrationScreen(
        phase = phase,
        phaseProgress = phaseProgress,
        showProgressOverlay = showProgressOverlay,
        robotMode = robotMode,
        calibrationResultDialog = calibrationResultDialog,
        isApplyingCalibrationResult = isApplyingCalibrationResult,
        applyCalibrationResult = vm.applyCalibrationResult,
        videoFrame = vm.videoFrame,
        onBack = onBack,
        onFinished = onFinished,
        onStartCalibration = remember(vm) { { vm.onStartCalibrationClick() } },
        onModeDialogPrepare = remember(vm) { { vm.onModeDialogPrepare() } },
        onModeDialogWalking = remember(vm) { { vm.onModeDialogWalking() } },
        onDismissResult = remember(vm) { { vm.dismissCalibrationResultDialog() } },
        onApplyResult = remember(vm) { { vm.onApplyCalibrationResult() } },
        onExitConfirmed = remember(vm) { { vm.onExitCalibrationConfirmed() } },
        uiEffect = vm.uiEffect,
        statusFailed = vm.statusFailed,
        robotSession = vm.robotSession
    )
}

// Fills the whole canvas except the given rectangle, which stays clear (even-odd hole).
private fun DrawScope.drawPhaseOverlayCutout(
    color: Color,
    left: Float,
    top: Float,
    width: Float,
    height: Float,
    cornerRadius: Dp
) {
    val outerRadius = cornerRadius.toPx()
    val cutoutPath = Path().apply {
        addRoundRect(RoundRect(0f, 0f, size.width, size.height, CornerRadius(outerRadius)))
        // The hole has square corners so it lines up with the rectangle drawn by
        // drawPhaseOverlayFrame.
        addRoundRect(RoundRect(left, top, left + width, top + height, CornerRadius.Zero))
        // EvenOdd leaves the region covered by both rectangles unfilled. Under the default NonZero
        // rule, two rectangles with the same winding would fill the hole too.
        fillType = PathFillType.EvenOdd
    }
    drawPath(path = cutoutPath, color = color)
}

private fun DrawScope.drawPhaseOverlayFrame(
    color: Color,
    left: Float,
    top: Float,
    width: Float,
    height: Float,
    strokeWidth: Dp
) {
    // The stroke is centred on the edge, so a 4dp stroke covers 2dp inside the hole and 2dp over
    // the overlay.
    drawRect(
        color = color,
        topLeft = Offset(left, top),
        size = androidx.compose.ui.geometry.Size(width, height),
        style = Stroke(width = strokeWidth.toPx())
    )
}

/*
 * Builds the hand-eye calibration screen in Compose: HandEyeCalibrationRoute obtains the
 * ViewModel, collects its state flows and passes them to the stateless HandEyeCalibrationScreen
 * together with its event flows and click callbacks. The screen shows a video card fed by a
 * SharedFlow of frames that an OpenGL renderer draws in a scaled and rotated GLSurfaceView. During
 * the prepare phase it also shows a mode switch bar. The bottom area holds either a start button
 * or a three-step progress track. The result dialog comes from the ViewModel, while the exit,
 * network, data-capture and battery dialogs are local flags raised by back presses and by
 * SharedFlow events collected in LaunchedEffect blocks. ModeSwitchBarHolder shares the created bar
 * view between the AndroidView callbacks and the effect that closes its dialog when a mode switch
 * ends.
 */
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.model.RobotModeUi
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLightCompose
import com.quameza.boosterpilot.ui.component.BoosterTextDialogLightCompose
import com.quameza.boosterpilot.ui.component.ModeSwitchBar
import com.quameza.boosterpilot.ui.component.StandardBackTitleTopBarSettingsPalette
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.currentKoinScope
import android.content.Context
import androidx.compose.runtime.MutableState
import booster.proto.Entity
import com.quameza.boosterpilot.features.group.RobotsManager
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationViewModel.HandEyePhase
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationViewModel.HandEyePhaseProgress
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import com.quameza.boosterpilot.utils.robot.isPendingEquivalentTo

// Overlay for the prepare phase: a centred scope hole framed by four corner images,
// with a shading layer below the corners and a line layer above them.
@Composable
private fun HandEyeCalibrationPreparePhaseOverlay(
    modifier: Modifier = Modifier,
    lineWidth: Dp,
    holeWidth: Dp,
    holeHeight: Dp,
) {
    // Colours and sizes are read once per composition; the pixel conversions below need
    // LocalDensity because BoxWithConstraints reports its bounds in dp.
    val shadeColor = colorResource(R.color.black_alpha_50)
    val broadErrorLineColor = colorResource(R.color.white)
    val lineAdjustmentWidth = dimensionResource(R.dimen.d_1dp)
    val broadErrorCornerImageSize = dimensionResource(R.dimen.d_22dp)
    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier) {
        with(density) {
            // The container bounds in pixels; all positions below are absolute offsets inside this
            // box.
            val containerWidth = maxWidth.toPx()
            val containerHeight = maxHeight.toPx()
            val scopeWidthPx = holeWidth.toPx()
            val scopeHeightPx = holeHeight.toPx()
            // The hole is centred in the container, e.g. a 400px container and a 224px hole give
            // scopeLeft = (400 - 224) / 2 = 88.
            val scopeLeft = (containerWidth - scopeWidthPx) / 2f
            val scopeTop = (containerHeight - scopeHeightPx) / 2f
            val cornerSize = broadErrorCornerImageSize.toPx()
            // One unit of the corner image's viewport in pixels, e.g. a 22dp image at density 2 is
            // 44px, so cornerUnit = 44 / 22 = 2px, cornerGap = 6px and cornerInset = 37px.
            val cornerUnit = cornerSize / HAND_EYE_SCOPE_CORNER_VIEWPORT_SIZE
            val cornerGap = 3f * cornerUnit
            val cornerInset = 18.5f * cornerUnit
            // Places the right and bottom corner images so that each starts 18.5 units inside the
            // hole's far edge; with a 22-unit image it ends 3.5 units beyond that edge.
            val rightInset = scopeLeft + scopeWidthPx - cornerInset
            val bottomInset = scopeTop + scopeHeightPx - cornerInset
            // The top and left corner images start 3 units outside the hole's top and left edges.
            val topCornerY = scopeTop - cornerGap
            val leftCornerX = scopeLeft - cornerGap
            val bottomCornerY = bottomInset
            val rightCornerX = rightInset

            // Shades the area around the hole with four rectangles: full-height strips left and
            // right of the hole, then top and bottom strips only as wide as the hole, so no two
            // semi-transparent rectangles overlap and darken each other.
            Canvas(modifier = Modifier.fillMaxSize()) {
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
            // The corner images are declared after the shading canvas, so they are drawn above it;
            // each is stretched with FillBounds to exactly the corner image size.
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
            // The line canvas is declared last, so it sits above the shading and the corners. It
            // draws thin lines along the container's top and bottom edges, and side lines only
            // above and below the hole's vertical span.
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawRect(
                    color = broadErrorLineColor,
                    topLeft = Offset(0f, 0f),
                    size = Size(size.width, lineAdjustmentWidth.toPx()),
                )
                // Left edge line from the top of the container down to the top of the hole.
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
                // Left edge line from the bottom of the hole down to the bottom of the container.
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

private const val HAND_EYE_CALIBRATION_SCOPE_ASPECT_WIDTH = 100f
private const val HAND_EYE_CALIBRATION_SCOPE_ASPECT_HEIGHT = 77f
private const val HAND_EYE_CALIBRATION_SCOPE_HOLE_WIDTH_DP = 112
private const val HAND_EYE_SCOPE_OUTER_INNER_WIDTH = 100f
private const val HAND_EYE_SCOPE_CORNER_INNER_LEFT = 3f
private const val HAND_EYE_SCOPE_CORNER_INNER_TOP = 3f
private const val HAND_EYE_SCOPE_CORNER_INNER_RIGHT = 18.5f
private const val HAND_EYE_SCOPE_CORNER_INNER_BOTTOM = 18.5f
/**
 * The prepare overlay divides the corner image size by this value to get one viewport unit in
 * pixels.
 */
private const val HAND_EYE_SCOPE_CORNER_VIEWPORT_SIZE = 22f
private const val TAG_HAND_EYE_STREAM = "HandEyeStreamCard"

/**
 * Connects the ViewModel to the screen: it turns the ViewModel's state flows into Compose state,
 * forwards its SharedFlows unchanged, and maps each screen callback to one ViewModel method.
 */
@Composable
fun HandEyeCalibrationRoute(
    initialCellWidthMm: String?,
    onBack: () -> Unit,
    onCalibrationApplied: () -> Unit
) {
    // Koin uses the cell width only when it first creates the ViewModel for this owner; later
    // recompositions reuse the same instance.
    val vm: HandEyeCalibrationViewModel =
        koinViewModel(parameters = { parametersOf(initialCellWidthMm) })

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val phase by vm.phase.collectAsStateWithLifecycle()
    val phaseProgress by vm.phaseProgress.collectAsStateWithLifecycle()
    val showProgressOverlay by vm.showProgressOverlay.collectAsStateWithLifecycle()
    val robotMode by vm.robotMode.collectAsStateWithLifecycle()
    val calibrationResultDialog by vm.calibrationResultDialog.collectAsStateWithLifecycle()
    val isApplyingCalibrationResult by vm.isApplyingCalibrationResult.collectAsStateWithLifecycle()
    // Keyed on the ViewModel, so this runs when the route enters composition and again only if a
    // different ViewModel instance is supplied.
    LaunchedEffect(vm) {
        vm.ensureCalibrationStoppedOnEnter()
    }

    // Each callback is wrapped in remember(vm), so the screen receives the same lambda instances
    // across recompositions instead of new ones every time.
    HandEyeCalibrationScreen(
        phase = phase,
        progress = phaseProgress,
        streamEnabled = showProgressOverlay,
        ui = robotMode,
        dialog = calibrationResultDialog,
        isApplying = isApplyingCalibrationResult,
        applyResultFlow = vm.applyCalibrationResult,
        streamFlow = vm.videoFrame,
        onBack = onBack,
        onApplySuccess = onCalibrationApplied,
        onStartCalibration = remember(vm) { { vm.onStartCalibrationClick() } },
        onRobotModeSwitch = remember(vm) { { vm.onModeDialogPrepare() } },
        onSwitchMode = remember(vm) { { vm.onModeDialogWalking() } },
        onDismissResultDialog = remember(vm) { { vm.dismissCalibrationResultDialog() } },
        onApplyResult = remember(vm) { { vm.onApplyCalibrationResult() } },
        onExitCalibration = remember(vm) { { vm.onExitCalibrationConfirmed() } },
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
    // The outer shape is the whole canvas with rounded corners, and the inner shape is the hole
    // with square corners. Under the even-odd rule, a point inside both shapes counts as outside,
    // so only the area between them is filled.
    val outerRadius = cornerRadius.toPx()
    val cutoutPath = Path().apply {
        addRoundRect(RoundRect(0f, 0f, size.width, size.height, CornerRadius(outerRadius)))
        addRoundRect(RoundRect(left, top, left + width, top + height, CornerRadius.Zero))
        fillType = PathFillType.EvenOdd
    }
    drawPath(path = cutoutPath, color = color)
}

/**
 * Outlines a rectangle. The Stroke is centred on the rectangle's edge, so half of the stroke width
 * lies inside the given bounds and half lies outside.
 */
private fun DrawScope.drawPhaseOverlayFrame(
    color: Color,
    left: Float,
    top: Float,
    width: Float,
    height: Float,
    strokeWidth: Dp
) {
    drawRect(
        color = color,
        topLeft = Offset(left, top),
        size = androidx.compose.ui.geometry.Size(width, height),
        style = Stroke(width = strokeWidth.toPx())
    )
}

/**
 * Stateless screen body. It reacts to the passed phase, progress and dialog values, listens to the
 * effect flows for one-off dialogs and toasts, and reports user actions only through the
 * callbacks.
 */
@Composable
fun HandEyeCalibrationScreen(
    phase: HandEyeCalibrationViewModel.HandEyePhase,
    progress: HandEyeCalibrationViewModel.HandEyePhaseProgress,
    streamEnabled: Boolean,
    ui: RobotModeUi?,
    dialog: HandEyeCalibrationViewModel.CalibrationResultDialog?,
    isApplying: Boolean,
    applyResultFlow: SharedFlow<HandEyeCalibrationViewModel.ApplyCalibrationResult>,
    streamFlow: SharedFlow<ByteArray>,
    onBack: () -> Unit,
    onApplySuccess: () -> Unit,
    onStartCalibration: () -> Unit,
    onRobotModeSwitch: () -> Unit,
    onSwitchMode: () -> Unit,
    onDismissResultDialog: () -> Unit,
    onApplyResult: () -> Unit,
    onExitCalibration: () -> Unit,
    uiEffect: SharedFlow<HandEyeCalibrationViewModel.HandEyeUiEffect>,
    statusFailed: SharedFlow<HandEyeCalibrationViewModel.StatusFailedInfo>,
    robotSession: RobotSession,
) {
    val context = LocalContext.current
    // TrackingHelper is resolved from the current Koin scope and remembered per scope, so it is
    // looked up again only if the scope changes.
    val koinScope = currentKoinScope()
    val helper = remember(koinScope) { koinScope.get<TrackingHelper>() }

    // Local visibility flags for the dialogs the ViewModel does not model as state; plain remember
    // keeps them across recompositions only.
    var showExitConfirmDialog by remember { mutableStateOf(false) }
    var showNetworkFailedDialog by remember { mutableStateOf(false) }
    var showDataCollectionFailedDialog by remember { mutableStateOf(false) }
    var showBatteryLowDialog by remember { mutableStateOf(false) }

    // Derives the tracking stage, and a shown result dialog takes precedence over the phase. For
    // example, a Success dialog during DataCapture yields the first string, not the data-capture
    // one.
    val stage = remember(dialog, phase) {
        when {
            dialog != null -> "结果确认"
            phase == HandEyeCalibrationViewModel.HandEyePhase.Prepare -> "准备"
            phase == HandEyeCalibrationViewModel.HandEyePhase.PathPlanning -> "路径规划"
            phase == HandEyeCalibrationViewModel.HandEyePhase.DataCapture -> "数据采集"
            else -> "准备"
        }
    }

    // Keyed on the stage string, so a page-view event is sent once per stage change rather than on
    // every recomposition.
    LaunchedEffect(stage) {
        helper.track(TrackingHelper.EventType.PAGE_VIEW, "手眼标定页", "stage" to stage)
    }

    // Sends a page-view event whenever the result dialog changes to a Success or Failure value;
    // clearing it to null sends nothing.
    LaunchedEffect(dialog) {
        when (dialog) {
            is HandEyeCalibrationViewModel.CalibrationResultDialog.Success -> {
                helper.track(TrackingHelper.EventType.PAGE_VIEW, "成功结果确认弹窗")
            }
            is HandEyeCalibrationViewModel.CalibrationResultDialog.Failure -> {
                helper.track(TrackingHelper.EventType.PAGE_VIEW, "失败结果确认弹窗")
            }
            null -> {}
        }
    }

    // These three effects track only the change to true; a flag going back to false restarts the
    // effect without sending an event.
    LaunchedEffect(showExitConfirmDialog) {
        if (showExitConfirmDialog) {
            helper.track(TrackingHelper.EventType.PAGE_VIEW, "退出二次确认弹窗")
        }
    }

    LaunchedEffect(showDataCollectionFailedDialog) {
        if (showDataCollectionFailedDialog) {
            helper.track(TrackingHelper.EventType.PAGE_VIEW, "数据采集失败弹窗")
        }
    }

    LaunchedEffect(showBatteryLowDialog) {
        if (showBatteryLowDialog) {
            helper.track(TrackingHelper.EventType.PAGE_VIEW, "电量不足弹窗")
        }
    }

    // Back raises the exit confirmation only while no result dialog is shown; with a result dialog
    // the handler is disabled, so the back press goes to the next handler in line.
    BackHandler(enabled = dialog == null) {
        showExitConfirmDialog = true
    }

    // Any emission on uiEffect opens the battery dialog, whatever value is emitted.
    LaunchedEffect(Unit) {
        uiEffect.collectLatest {
            showBatteryLowDialog = true
        }
    }
    LaunchedEffect(Unit) {
        // Each failure status raises the flag of its own dialog.
        statusFailed.collectLatest {
            // Each failure kind sets its own flag, so a network failure and a data-capture failure
            // can both be visible at once.
            when (it) {
                HandEyeCalibrationViewModel.StatusFailedInfo.Network -> showNetworkFailedDialog = true
                HandEyeCalibrationViewModel.StatusFailedInfo.DataCollectionFailed -> showDataCollectionFailedDialog = true
            }
        }
    }

    // The apply dialog stays open on every result except Success. For Failure,
    // a toast is shown and the user can retry or cancel. Emissions made before this collector
    // starts are only seen if the flow replays them.
    LaunchedEffect(Unit) {
        applyResultFlow.collectLatest { result ->
            when (result) {
                is HandEyeCalibrationViewModel.ApplyCalibrationResult.Success -> {
                    // Success hands control to the caller's navigation callback; this collector
                    // does not dismiss the result dialog itself.
                    onApplySuccess()
                }

                is HandEyeCalibrationViewModel.ApplyCalibrationResult.Failure -> {
                    // The failure toast reuses the same string resource that the failure result
                    // dialog appends to its message.
                    Toast.makeText(context, R.string.eh_calibration_error_too_large_tip, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Keeps the created bar so the mode-switch effect can close its dialog.
    val modeSwitchBarHolder = remember {
        ModeSwitchBarHolder()
    }
    // Starts as null, so the first run of the effect below cannot count as the end of a switch.
    var prevModeSwitching by remember { mutableStateOf<Boolean?>(null) }
    // Closes the bar's mode dialog only when switching goes from true to false. For example,
    // null→true does nothing, true→false closes it, and an unchanged key does not rerun the
    // effect.
    LaunchedEffect(ui?.isSwitching) {
        // A null ui or a null isSwitching counts as not switching.
        val isSwitching = ui?.isSwitching == true
        if (prevModeSwitching == true && !isSwitching) {
            modeSwitchBarHolder.bar?.hideChangeRobotModeDialog()
        }
        prevModeSwitching = isSwitching
    }

    val gradientColors = listOf(
        colorResource(R.color.settings_gradient_light_blue),
        colorResource(R.color.white)
    )

    val topBarSpacing = dimensionResource(R.dimen.d_8dp)
    // The top spacer already adds 8dp, so subtracting it here places the mode bar 60dp below the
    // top bar: 60 - 8 = 52dp of padding inside the media box.
    val streamPageMediaGap = dimensionResource(R.dimen.d_60dp) - topBarSpacing

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.horizontalGradient(gradientColors))
        )
        // The column stacks the top bar, a spacer, the media box (weight 1, so it takes all
        // leftover height), another spacer and the bottom section.
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = dimensionResource(R.dimen.d_32dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val calibrationTitle = stringResource(R.string.eh_calibration_title)
            // The subtitle follows the phase alone; a result dialog does not change it.
            val instructionSubtitle = when (phase) {
                HandEyeCalibrationViewModel.HandEyePhase.Prepare -> stringResource(R.string.eh_calibration_title_trailing_instruction)
                HandEyeCalibrationViewModel.HandEyePhase.PathPlanning -> stringResource(R.string.eh_calibration_planning_path_hint)
                HandEyeCalibrationViewModel.HandEyePhase.DataCapture -> stringResource(R.string.eh_calibration_capturing_do_not_move)
            }
            StandardBackTitleTopBarSettingsPalette(
                calibrationTitle,
                {
                    // Mirrors the back handler: with a result dialog the top-bar back leaves at
                    // once, otherwise it asks for confirmation first.
                    if (dialog != null) {
                        onBack()
                    } else {
                        showExitConfirmDialog = true
                    }
                },
                instructionSubtitle,
            )
            Spacer(Modifier.height(topBarSpacing))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // The stream card is inset 48dp horizontally, while the mode bar is aligned to the
                // outer box, so the bar can overlap the card's top-right area.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = dimensionResource(R.dimen.d_48dp))
                ) {
                    HandEyeStreamCard(
                        phase,
                        streamEnabled,
                        streamFlow,
                        Modifier
                            .fillMaxSize()
                    )
                }
                // The bar exists only in Prepare. When the phase changes, AndroidView leaves
                // composition and its view is dropped. Coming back to Prepare runs the factory
                // again, which stores the new bar in the holder.
                if (phase == HandEyeCalibrationViewModel.HandEyePhase.Prepare) {
                    // The factory runs once per view creation. update runs after creation and
                    // again whenever the ui value it reads changes, keeping the bar's mode in
                    // sync.
                    AndroidView(
                        factory = { ctx ->
                            createModeSwitchBar(modeSwitchBarHolder, robotSession, onRobotModeSwitch, onSwitchMode, ctx)
                        },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = streamPageMediaGap, end = dimensionResource(R.dimen.d_24dp))
                            .wrapContentSize(),
                        update = { switchBar ->
                            bindModeSwitchBar(modeSwitchBarHolder, ui, switchBar)
                        },
                    )
                }
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.d_16dp)))
            // dialog != null is passed as the section's isActive, which the step progress treats
            // as completed, so the whole track fills while a result dialog is shown.
            HandEyePhaseBottomSection(
                phase,
                progress,
                ui,
                {
                    // The click is tracked before the ViewModel is asked to start, so the event is
                    // sent even if starting does nothing.
                    helper.track(TrackingHelper.EventType.BUTTON_CLICK, "开始标定")
                    onStartCalibration()
                },
                dialog != null,
                Modifier.fillMaxWidth(),
            )
        }
    }

    // The result dialog is derived entirely from the ViewModel state; it disappears once
    // onDismissResultDialog makes the ViewModel emit null.
    when (dialog) {
        is HandEyeCalibrationViewModel.CalibrationResultDialog.Success -> {
            // The message is the formatted reprojection error, a blank line, then the apply
            // prompt.
            val successMessage = stringResource(
                R.string.eh_calibration_reprojection_error_format,
                dialog.reprojectionErrorDisplay,
            ) +
                "\n\n" +
                stringResource(R.string.eh_calibration_success_apply_prompt)
            // Dismissing clears the ViewModel dialog and then leaves the screen. While applying,
            // the apply button is disabled and shows a loading state, which blocks repeated
            // submissions.
            BoosterIconDialogLightCompose(
                onDismiss = {
                    onDismissResultDialog()
                    onBack()
                },
                dismissOnBackPress = false,
                iconRes = R.drawable.ic_dialog_success_title,
                title = stringResource(R.string.eh_calibration_success_title),
                message = successMessage,
                messageAlign = TextAlign.Start,
                primaryText = stringResource(R.string.eh_calibration_apply),
                primaryEnabled = !isApplying,
                primaryLoading = isApplying,
                onPrimaryClick = {
                    helper.track(TrackingHelper.EventType.BUTTON_CLICK, "应用标定结果")
                    onApplyResult()
                },
                outlineText = stringResource(R.string.cancel),
                onOutlineClick = {
                    helper.track(TrackingHelper.EventType.BUTTON_CLICK, "取消应用标定结果")
                },
                widthRes = R.dimen.d_330dp,
            )
        }
        is HandEyeCalibrationViewModel.CalibrationResultDialog.Failure -> {
            // Same error line as the success case, followed by the too-large tip instead of the
            // apply prompt.
            val failureMessage = stringResource(
                R.string.eh_calibration_reprojection_error_format,
                dialog.reprojectionErrorDisplay,
            ) +
                "\n\n" +
                stringResource(R.string.eh_calibration_error_too_large_tip)
            // The failure dialog offers only a back action, which clears the dialog state and
            // leaves, the same as its dismiss path.
            BoosterIconDialogLightCompose(
                onDismiss = {
                    onDismissResultDialog()
                    onBack()
                },
                dismissOnBackPress = false,
                iconRes = R.drawable.ic_dialog_alert_title,
                title = stringResource(R.string.eh_calibration_result_unavailable_title),
                message = failureMessage,
                messageAlign = TextAlign.Start,
                primaryText = stringResource(R.string.back),
                onPrimaryClick = {
                    onDismissResultDialog()
                    onBack()
                },
            )
        }
        null -> {}
    }

    if (showExitConfirmDialog) {
        // Confirming stops the calibration through the ViewModel, leaves the screen and then
        // clears the flag. The cancel button has no action of its own, so closing the dialog on
        // cancel depends on the dialog component.
        BoosterTextDialogLightCompose(
            onDismiss = { showExitConfirmDialog = false },
            dismissOnBackPress = false,
            title = stringResource(R.string.eh_calibration_exit_confirm_title),
            message = stringResource(R.string.eh_calibration_exit_confirm_message),
            messageAlign = TextAlign.Start,
            primaryText = stringResource(R.string.ok),
            onPrimaryClick = {
                onExitCalibration()
                onBack()
                showExitConfirmDialog = false
            },
            outlineText = stringResource(R.string.cancel),
            onOutlineClick = { },
        )
    }

    if (showDataCollectionFailedDialog) {
        // onDismiss is empty and back press is disabled, so the primary button is the only way
        // this flag is cleared. That button also stops the calibration and leaves the screen.
        BoosterIconDialogLightCompose(
            onDismiss = {},
            dismissOnBackPress = false,
            iconRes = R.drawable.ic_dialog_alert_title,
            title = stringResource(R.string.eh_calibration_data_capture_failed),
            message = stringResource(R.string.eh_calibration_board_detection_intro) +
                "\n" +
                stringResource(R.string.eh_calibration_board_spec_hint) +
                "\n" +
                stringResource(R.string.eh_calibration_board_flat_hint),
            messageAlign = TextAlign.Start,
            primaryText = stringResource(R.string.known),
            onPrimaryClick = {
                onExitCalibration()
                onBack()
                showDataCollectionFailedDialog = false
            },
        )
    }

    // Handled like the data-capture failure: acknowledging stops the calibration, leaves the
    // screen and clears the flag.
    if (showNetworkFailedDialog) {
        BoosterIconDialogLightCompose(
            onDismiss = {},
            dismissOnBackPress = false,
            iconRes = R.drawable.ic_dialog_alert_title,
            title = stringResource(R.string.eh_calibration_network_failed_title),
            message = stringResource(R.string.eh_calibration_network_failed_message),
            messageAlign = TextAlign.Start,
            primaryText = stringResource(R.string.known),
            onPrimaryClick = {
                onExitCalibration()
                onBack()
                showNetworkFailedDialog = false
            },
        )
    }

    // Unlike the network and data-capture dialogs, acknowledging this one leaves the screen
    // without calling onExitCalibration.
    if (showBatteryLowDialog) {
        BoosterIconDialogLightCompose(
            onDismiss = {},
            dismissOnBackPress = false,
            iconRes = R.drawable.ic_dialog_alert_title,
            title = stringResource(R.string.eh_calibration_battery_low_title),
            message = stringResource(R.string.eh_calibration_battery_low_message),
            messageAlign = TextAlign.Start,
            primaryText = stringResource(R.string.known),
            onPrimaryClick = {
                onBack()
                showBatteryLowDialog = false
            },
        )
    }
}

// Helpers for the hand-eye calibration screen: small state readers and writers,
// click handlers, and the helpers that build and bind the mode switch bar.

private fun isFlagA(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun isFlagD(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setFlagD(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

/**
 * Makes the same choice as the top-bar back click: with no result dialog it raises the flag,
 * otherwise it runs the given action.
 */
private fun onDialogAction(dialog: HandEyeCalibrationViewModel.CalibrationResultDialog?, function: () -> Unit, state: MutableState<Boolean>) {
    if (dialog == null) {
        setFlagA(state, true)
    } else {
        function.invoke()
    }
}

/**
 * Flips the flag: true becomes false and false becomes true.
 */
private fun toggleFlagA(state: MutableState<Boolean>) {
    if (isFlagA(state)) {
        setFlagA(state, false)
    } else {
        setFlagA(state, true)
    }
}

private fun setFlagA(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun getSelection(state: MutableState<Boolean?>): Boolean? {
    return state.value
}

private fun setSelection(state: MutableState<Boolean?>, b: Boolean?) {
    state.value = b
}

/**
 * Builds the bar and stores it in the holder before anything else, so the mode-switch effect can
 * reach it. The robot passed to the bar gets the session robot's info only when both the current
 * robot and its info are non-null; otherwise it gets a CurrentRobot with no info applied.
 */
private fun createModeSwitchBar(holder: ModeSwitchBarHolder, session: RobotSession, onModePrepare: () -> Unit, onModeWalking: () -> Unit, context: Context): ModeSwitchBar {
    val bar = ModeSwitchBar(context)
    holder.bar = bar
    val robot = RobotsManager.CurrentRobot()
    val currentRobot = session.currentRobot
    if (currentRobot != null) {
        val info = currentRobot.info
        if (info != null) {
            robot.updateRobotInfo(info)
        }
    }
    bar.updateRobot(robot)
    // One listener is built from both callbacks and registered for the bar's clicks.
    bar.setOnModeSwitchBarClickListener(ModeSwitchBarListener(onModePrepare, onModeWalking))
    return bar
}

/**
 * Runs from AndroidView's update and stores the bar again. UNRECOGNIZED stands in for a missing ui
 * or mode, and in that case the bar is left showing its last mode instead of being reset.
 */
private fun bindModeSwitchBar(holder: ModeSwitchBarHolder, ui: RobotModeUi?, bar: ModeSwitchBar) {
    holder.bar = bar
    val currentMode = ui?.currentMode ?: Entity.RobotMode.UNRECOGNIZED
    if (currentMode != Entity.RobotMode.UNRECOGNIZED) {
        bar.updateRobotMode(currentMode)
    }
}

/**
 * Sends the click event with the page and button names as properties, then runs the action.
 */
private fun onStartCalibrationClick(helper: TrackingHelper, function: () -> Unit) {
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "手眼标定页",
        "button_name" to "开始标定"
    )
    function.invoke()
}

/**
 * Runs the first function and then the second; if the first throws, the second does not run.
 */
private fun invokeBoth(function: () -> Unit, function1: () -> Unit) {
    function.invoke()
    function1.invoke()
}

/**
 * Tracks the apply button of the success dialog, then runs the action.
 */
private fun onResultConfirmClick(helper: TrackingHelper, function: () -> Unit) {
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "成功结果确认弹窗",
        "button_name" to "应用"
    )
    function.invoke()
}

/**
 * Only tracks the cancel button of the success dialog; it triggers no other action.
 */
private fun onResultCancelClick(helper: TrackingHelper) {
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "成功结果确认弹窗",
        "button_name" to "取消"
    )
}

private fun invokeFirstThenSecond(function: () -> Unit, function1: () -> Unit) {
    function.invoke()
    function1.invoke()
}

private fun invokeBothInOrder(function: () -> Unit, function1: () -> Unit) {
    function.invoke()
    function1.invoke()
}

private fun dismissFlagA(state: MutableState<Boolean>) {
    setFlagA(state, false)
}

/**
 * The flag is cleared before either action runs, so it is already false if an action throws or
 * leaves the screen.
 */
private fun dismissFlagAAndInvoke(function: () -> Unit, function1: () -> Unit, state: MutableState<Boolean>) {
    setFlagA(state, false)
    function.invoke()
    function1.invoke()
}

private fun isFlagB(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Same pattern for the C flag: clear it, then run both actions in order.
 */
private fun dismissFlagCAndInvoke(function: () -> Unit, function1: () -> Unit, state: MutableState<Boolean>) {
    setFlagC(state, false)
    function.invoke()
    function1.invoke()
}

private fun dismissFlagBAndInvoke(function: () -> Unit, function1: () -> Unit, state: MutableState<Boolean>) {
    setFlagB(state, false)
    function.invoke()
    function1.invoke()
}

/**
 * Clears the D flag, then runs the single action.
 */
private fun dismissFlagDAndInvoke(function: () -> Unit, state: MutableState<Boolean>) {
    setFlagD(state, false)
    function.invoke()
}

private fun isFlagC(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setFlagC(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

internal fun setFlagB(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

// Step progress indicator: a canvas track with three markers and the three stage labels beneath it.
@Composable
private fun HandEyeCalibrationStepProgress(
    phase: HandEyePhase,
    progress: HandEyePhaseProgress,
    completed: Boolean
) {
    // The first segment is empty in Prepare and full once DataCapture is reached; only during
    // PathPlanning does it follow the live value.
    val pathPlanningProgress = when {
        phase == HandEyePhase.Prepare -> 0f
        phase == HandEyePhase.DataCapture -> 1f
        else -> progress.pathPlanning
    }
    // The second segment follows the live data-capture value only in DataCapture. For example,
    // PathPlanning with pathPlanning 0.4 gives a 40% first segment and an empty second one.
    val dataCaptureProgress = when {
        phase == HandEyePhase.Prepare || phase == HandEyePhase.PathPlanning -> 0f
        else -> progress.dataCapture
    }
    // completed overrides both values with 1, filling the whole track whatever the phase.
    val effectivePathPlanningProgress = if (completed) 1f else pathPlanningProgress
    val effectiveDataCaptureProgress = if (completed) 1f else dataCaptureProgress

    val trackColor = colorResource(R.color.color_text_gray).copy(alpha = 0.2f)
    val progressColor = colorResource(R.color.color_text_main_black)
    val accentColor = colorResource(R.color.color_text_gray)
    val markerRadius = dimensionResource(R.dimen.d_4dp)
    val strokeWidth = dimensionResource(R.dimen.d_3dp)
    val canvasHeight = dimensionResource(R.dimen.d_20dp)
    val containerWidth = dimensionResource(R.dimen.d_280dp)
    val labelFontSize = dimensionResource(R.dimen.d_11dp).value.sp

    val pathPlanningLabel = stringResource(R.string.eh_calibration_stage_path_planning)
    val dataCaptureLabel = stringResource(R.string.eh_calibration_stage_data_capture)
    val resultReviewLabel = stringResource(R.string.eh_calibration_stage_result_review)

    // Label colour marks reached steps: path planning turns dark after Prepare, data capture only
    // in DataCapture, and result review only when completed.
    val pathPlanningLabelColor = when {
        completed -> progressColor
        phase != HandEyePhase.Prepare -> progressColor
        else -> accentColor
    }
    val dataCaptureLabelColor = when {
        completed -> progressColor
        phase == HandEyePhase.PathPlanning -> accentColor
        phase == HandEyePhase.DataCapture -> progressColor
        else -> accentColor
    }
    val resultReviewLabelColor = if (completed) progressColor else accentColor

    // Medium weight marks the step in progress, and is dropped for every step once completed.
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
            // Markers sit at 1/6, 1/2 and 5/6 of the width, the centres of the three equal-weight
            // label columns below. For example, a 280dp width puts them at about 46.7dp, 140dp and
            // 233.3dp.
            val canvasCenterY = size.height / 2f
            val leftMarkerX = size.width / 6f
            val centerMarkerX = size.width / 2f
            val rightMarkerX = size.width * 5f / 6f
            val strokePx = strokeWidth.toPx()
            val radiusPx = markerRadius.toPx()

            // The grey track is drawn first so that the progress segments and the markers drawn
            // afterwards cover it.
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

            // A segment is drawn only when it has progress; coerceIn clamps out-of-range values,
            // e.g. 1.3 draws as 1 and never overshoots the next marker.
            if (effectivePathPlanningProgress > 0f) {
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

            // The three markers are drawn last, in the progress colour, whatever the phase.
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

/**
 * Draws the part of the line from start toward end given by progress, using linear interpolation.
 * For example, start x 46.7, end x 140 and progress 0.5 give an end x of 46.7 + 93.3 × 0.5 ≈
 * 93.35.
 */
private fun DrawScope.drawSegment(
    color: Color,
    strokeWidth: Float,
    start: Offset,
    end: Offset,
    progress: Float
) {
    val segmentEndX = start.x + (end.x - start.x) * progress
    val segmentEndY = start.y + (end.y - start.y) * progress
    drawLine(
        color = color,
        start = start,
        end = Offset(segmentEndX, segmentEndY),
        strokeWidth = strokeWidth
    )
}

@Composable
private fun HandEyePhaseBottomSection(
    phase: HandEyePhase,
    progress: HandEyePhaseProgress,
    ui: RobotModeUi?,
    onClick: () -> Unit,
    isActive: Boolean,
    modifier: Modifier = Modifier,
) {
    // Prepare shows the start button; the other two phases show the step progress instead.
    when (phase) {
        HandEyeCalibrationViewModel.HandEyePhase.Prepare -> {
            // Start becomes possible only when isPendingEquivalentTo(WALKING) returns true for the
            // current mode and no switch is in progress; a null ui or mode counts as false.
            val isPending = ui?.currentMode?.isPendingEquivalentTo(
                booster.proto.Entity.RobotMode.WALKING
            ) == true
            val isSwitching = ui?.isSwitching == true
            val isEnabled = isPending && !isSwitching
            // The disabled look uses the same colour at 35% alpha, so the button keeps its shape
            // and only fades.
            val bgColor = if (isEnabled) {
                colorResource(R.color.color_text_main_black)
            } else {
                colorResource(R.color.color_text_main_black).copy(alpha = 0.35f)
            }
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // The button is clipped to a rounded shape before its background is painted, which
                // rounds the rectangular fill. indication = null removes the press ripple, and
                // enabled = isEnabled ignores taps while the button is disabled.
                Box(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.d_200dp))
                        .height(dimensionResource(R.dimen.d_48dp))
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.d_24dp)))
                        .background(
                            color = bgColor,
                            shape = RectangleShape
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = isEnabled,
                            onClick = onClick
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.eh_calibration_start),
                        color = colorResource(R.color.white),
                        fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // Both running phases share one layout; the step progress itself tells the two phases
        // apart.
        HandEyeCalibrationViewModel.HandEyePhase.PathPlanning,
        HandEyeCalibrationViewModel.HandEyePhase.DataCapture -> {
            Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                HandEyeCalibrationStepProgress(phase, progress, isActive)
            }
        }
    }
}

@Composable
private fun HandEyeStreamCard(
    phase: HandEyePhase,
    isActive: Boolean,
    flow: SharedFlow<ByteArray>,
    modifier: Modifier = Modifier
) {
    // The renderer and the view reference survive recomposition. The collector below reaches the
    // GLSurfaceView through glViewRef, which the AndroidView callbacks fill in.
    val renderer = remember { HandEyeJpegGLRenderer() }
    val glViewRef = remember { mutableStateOf<GLSurfaceView?>(null) }
    val phaseState = rememberUpdatedState(phase)
    val isActiveState = rememberUpdatedState(isActive)
    // Per-card counters that start at 1; drawnFrames is increased from the renderer's callback.
    val pendingFrames = remember { mutableIntStateOf(1) }
    val drawnFrames = remember { mutableIntStateOf(1) }
    val handler = remember { Handler(Looper.getMainLooper()) }

    // 绘制线程回调：切回 UI 线程更新计数
    DisposableEffect(renderer) {
        renderer.onFrameDrawn = {
            handler.post { drawnFrames.intValue += 1 }
        }
        // On disposal the renderer callback is replaced with a no-op and every pending post is
        // removed, so no counter update runs after the card leaves composition.
        onDispose {
            renderer.onFrameDrawn = {}
            handler.removeCallbacksAndMessages(null)
        }
    }

    // Each frame is queued on the renderer and then a redraw is requested. In
    // RENDERMODE_WHEN_DIRTY nothing is drawn without that request. If the view does not exist yet,
    // the frame is queued but drawn only after a later request.
    LaunchedEffect(Unit) {
        flow.collectLatest { frame ->
            renderer.enqueueFrame(frame)
            glViewRef.value?.requestRender()
        }
    }

    val cornerRadius = dimensionResource(R.dimen.d_12dp)
    return Box(
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)),
        contentAlignment = Alignment.Center
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The view is laid out as a square as wide as the card. graphicsLayer then scales it
            // by 2.125 and rotates it, which changes only drawing, not layout, so the enlarged
            // image extends past the card and is cut off by the card's rounded clip. For example,
            // a 300dp card draws a square about 637.5dp wide.
            val targetWidth = maxWidth
            // 逆时针转 90 度，居中显示
            val scale = 2.125f
            val rotate = -90f

            Box(modifier = Modifier.fillMaxSize()) {
                AndroidView(
                    factory = { ctx ->
                        android.opengl.GLSurfaceView(ctx).apply {
                            // Keeps the EGL context across pause when the device allows it, so the
                            // renderer's GL state does not need rebuilding after every pause.
                            preserveEGLContextOnPause = true
                            // GLSurfaceView requires the client version to be set before
                            // setRenderer, and the render mode to be set after it, so this order
                            // must stay.
                            setEGLContextClientVersion(2)
                            setRenderer(renderer)
                            renderMode = android.opengl.GLSurfaceView.RENDERMODE_WHEN_DIRTY
                            // Stores the view at creation so the frame collector can request
                            // renders; update stores it again in case the view instance differs.
                            glViewRef.value = this
                        }
                    },
                    update = { glView ->
                        glViewRef.value = glView
                    },
                    modifier = Modifier
                        .width(targetWidth)
                        .aspectRatio(1f)
                        .align(Alignment.Center)
                        .graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                            rotationZ = rotate
                            // Clips the transformed layer to the rounded shape, so the rotated and
                            // scaled image keeps rounded corners.
                            clip = true
                            shape = RoundedCornerShape(cornerRadius)
                            this.alpha = 0.99f
                        }
                        .background(
                            color = colorResource(R.color.black),
                            shape = RoundedCornerShape(cornerRadius)
                        )
                )
            }
        }
    }
}

/** Keeps the created mode switch bar so the screen can close its dialog. */
internal class ModeSwitchBarHolder {
    /**
     * Set by the AndroidView factory and update callbacks. It stays null until a bar is created,
     * and in that state the mode-switch effect's call to hide the dialog is skipped.
     */
    var bar: ModeSwitchBar? = null
}

package com.quameza.boosterpilot.features.about.handeye

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.quameza.boosterpilot.R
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

@Composable
fun HandEyeCalibrationScreen(
    phase: HandEyeCalibrationViewModel.HandEyePhase,
    progress: HandEyeCalibrationViewModel.HandEyePhaseProgress,
    streamEnabled: Boolean,
    ui: RobotModeUi?,
    dialog: HandEyeCalibrationViewModel.CalibrationResultDialog?,
    isApplying: Boolean,
    applyResultFlow: SharedFlow<HandEyeApplyResult>,
    streamFlow: SharedFlow<*>,
    onBack: () -> Unit,
    onApplySuccess: () -> Unit,
    onStartCalibration: () -> Unit,
    onRobotModeSwitch: () -> Unit,
    onSwitchMode: () -> Unit,
    onDismissResultDialog: () -> Unit,
    onApplyResult: () -> Unit,
    onExitCalibration: () -> Unit,
    uiEffect: SharedFlow<HandEyeCalibrationViewModel.HandEyeUiEffect>,
    statusFailed: SharedFlow<HandEyeCalibrationViewModel.HandEyeStatusFailed>,
    robotSession: RobotSession,
) {
    val context = LocalContext.current
    val koinScope = currentKoinScope()
    // Resolved once per Koin scope and remembered, so recomposition does not repeat the lookup.
    val helper = remember(koinScope) { koinScope.get<TrackingHelper>() }

    var showExitConfirmDialog by remember { mutableStateOf(false) }
    var showNetworkFailedDialog by remember { mutableStateOf(false) }
    var showDataCollectionFailedDialog by remember { mutableStateOf(false) }
    var showBatteryLowDialog by remember { mutableStateOf(false) }

    // An open result dialog takes precedence over the phase. Any phase outside the three listed
    // falls back to the prepare label. Keying on dialog and phase recomputes the label only when
    // either changes.
    val stage = remember(dialog, phase) {
        when {
            dialog != null -> "结果确认"
            phase == HandEyeCalibrationViewModel.HandEyePhase.Prepare -> "准备"
            phase == HandEyeCalibrationViewModel.HandEyePhase.PathPlanning -> "路径规划"
            phase == HandEyeCalibrationViewModel.HandEyePhase.DataCapture -> "数据采集"
            else -> "准备"
        }
    }

    // Keyed on the label, so one page view is logged per distinct stage, not per recomposition.
    LaunchedEffect(stage) {
        helper.track(TrackingHelper.EventType.PAGE_VIEW, "手眼标定页", "stage" to stage)
    }

    // Re-runs only when dialog changes by equality. Setting it back to null logs nothing.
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

    // Boolean-keyed effects fire on every change. The guard logs only when the dialog opens, not
    // when it closes.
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

    // Disabled while a result dialog is shown, so system back is not turned into the exit
    // confirmation then. The result dialogs also refuse back-press dismissal.
    BackHandler(enabled = dialog == null) {
        showExitConfirmDialog = true
    }

    // Collected for as long as this composable stays in composition. Any emission, whatever its
    // value, opens the battery dialog.
    LaunchedEffect(Unit) {
        uiEffect.collectLatest {
            showBatteryLowDialog = true
        }
    }
    LaunchedEffect(Unit) {
        // Each failure status raises both flags in the same pass.
        statusFailed.collectLatest {
            showNetworkFailedDialog = true
            showDataCollectionFailedDialog = true
        }
    }

    // The apply dialog stays open on every result except Success. For MatrixCoefficientsTooLarge,
    // a toast is shown and the user can retry or cancel. Emissions made before this collector
    // starts are only seen if the flow replays them.
    LaunchedEffect(Unit) {
        applyResultFlow.collectLatest { result ->
            when (result) {
                is HandEyeApplyResult.Success -> {
                    onApplySuccess()
                }

                is HandEyeApplyResult.MatrixCoefficientsTooLarge -> {
                    Toast.makeText(context, R.string.eh_calibration_error_too_large_tip, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Keeps the created bar so the mode-switch effect can close its dialog.
    val modeSwitchBarHolder = remember {
        // A plain object rather than Compose state, so storing the bar here never triggers
        // recomposition. Being remembered, it keeps the same holder across recompositions for the
        // effect above to read.
        object {
            var bar: ModeSwitchBar? = null
        }
    }
    var prevModeSwitching by remember { mutableStateOf<Boolean?>(null) }
    // prevModeSwitching starts as null, so the first run only records the current state. The mode
    // dialog is closed only on a true-to-false transition, when a switch that was seen running has
    // finished. A null ui counts as not switching.
    LaunchedEffect(ui?.isSwitching()) {
        val isSwitching = ui?.isSwitching() == true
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
    // Offsets the switch bar from the top of the media area, net of the spacer above it. For
    // example, 60dp - 8dp = 52dp, so the bar sits 60dp below the top bar.
    val streamPageMediaGap = dimensionResource(R.dimen.d_60dp) - topBarSpacing

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.horizontalGradient(gradientColors))
        )
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = dimensionResource(R.dimen.d_32dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val calibrationTitle = stringResource(R.string.eh_calibration_title)
            // No else branch, so this when must stay exhaustive over HandEyePhase. A new phase
            // needs its own subtitle here.
            val instructionSubtitle = when (phase) {
                HandEyeCalibrationViewModel.HandEyePhase.Prepare -> stringResource(R.string.eh_calibration_title_trailing_instruction)
                HandEyeCalibrationViewModel.HandEyePhase.PathPlanning -> stringResource(R.string.eh_calibration_planning_path_hint)
                HandEyeCalibrationViewModel.HandEyePhase.DataCapture -> stringResource(R.string.eh_calibration_capturing_do_not_move)
            }
            StandardBackTitleTopBarSettingsPalette(
                calibrationTitle,
                {
                    // With a result dialog open, the top bar leaves directly. Otherwise it asks
                    // for confirmation first.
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
                // The switch bar exists only in the Prepare phase. Leaving Prepare removes the
                // view from composition.
                if (phase == HandEyeCalibrationViewModel.HandEyePhase.Prepare) {
                    // factory runs once each time the view enters composition and binds the
                    // session and callbacks. update runs on recomposition and pushes the latest
                    // ui. Both store the bar so the holder points at the live instance.
                    AndroidView(
                        factory = { ctx ->
                            ModeSwitchBar(ctx).also { switchBar ->
                                modeSwitchBarHolder.bar = switchBar
                                switchBar.bind(robotSession, onRobotModeSwitch, onSwitchMode)
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = streamPageMediaGap, end = dimensionResource(R.dimen.d_24dp))
                            .wrapContentSize(),
                        update = { switchBar ->
                            modeSwitchBarHolder.bar = switchBar
                            switchBar.updateRobotMode(ui)
                        },
                    )
                }
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.d_16dp)))
            HandEyePhaseBottomSection(
                phase,
                progress,
                ui,
                {
                    helper.track(TrackingHelper.EventType.CLICK, "开始标定")
                    onStartCalibration()
                },
                dialog != null,
                Modifier.fillMaxWidth(),
            )
        }
    }

    when (dialog) {
        is HandEyeCalibrationViewModel.CalibrationResultDialog.Success -> {
            // The apply button is disabled and shows loading while isApplying is true, which
            // blocks repeated taps during an apply. The outcome arrives through applyResultFlow,
            // not through this click.
            val successMessage = stringResource(
                R.string.eh_calibration_reprojection_error_format,
                dialog.reprojectionErrorDisplay,
            ) +
                "\n\n" +
                stringResource(R.string.eh_calibration_success_apply_prompt)
            BoosterIconDialogLightCompose(
                onFirstBoundButtonClick = {
                    onDismissResultDialog()
                    onBack()
                },
                dismissOnBackPress = false,
                sizeOf = R.drawable.ic_dialog_success_title,
                title = stringResource(R.string.eh_calibration_success_title),
                content = successMessage,
                contentTextAlign = TextAlign.Start,
                firstButtonText = stringResource(R.string.eh_calibration_apply),
                firstButtonEnabled = !isApplying,
                firstButtonLoading = isApplying,
                onSingleButtonClick = {
                    helper.track(TrackingHelper.EventType.CLICK, "应用标定结果")
                    onApplyResult()
                },
                secondBoundButtonText = stringResource(R.string.cancel),
                onSecondBoundButtonClick = {
                    helper.track(TrackingHelper.EventType.CLICK, "取消应用标定结果")
                },
                dialogWidthRes = R.dimen.d_330dp,
            )
        }
        is HandEyeCalibrationViewModel.CalibrationResultDialog.Failure -> {
            // The failure text reuses the same too-large tip string shown by the apply-failure
            // toast.
            val failureMessage = stringResource(
                R.string.eh_calibration_reprojection_error_format,
                dialog.reprojectionErrorDisplay,
            ) +
                "\n\n" +
                stringResource(R.string.eh_calibration_error_too_large_tip)
            BoosterIconDialogLightCompose(
                onFirstBoundButtonClick = {
                    onDismissResultDialog()
                    onBack()
                },
                dismissOnBackPress = false,
                sizeOf = R.drawable.ic_dialog_alert_title,
                title = stringResource(R.string.eh_calibration_result_unavailable_title),
                content = failureMessage,
                contentTextAlign = TextAlign.Start,
                firstButtonText = stringResource(R.string.back),
                onSingleButtonClick = {
                    onDismissResultDialog()
                    onBack()
                },
                morphEnabled = false,
            )
        }
        null -> {}
    }

    if (showExitConfirmDialog) {
        // onExitCalibration runs before onBack, and the flag is cleared last.
        BoosterTextDialogLightCompose(
            onDismissRequest = { showExitConfirmDialog = false },
            dismissOnBackPress = false,
            title = stringResource(R.string.eh_calibration_exit_confirm_title),
            content = stringResource(R.string.eh_calibration_exit_confirm_message),
            contentTextAlign = TextAlign.Start,
            firstButtonText = stringResource(R.string.ok),
            onSingleButtonClick = {
                onExitCalibration()
                onBack()
                showExitConfirmDialog = false
            },
            secondButtonText = stringResource(R.string.cancel),
            onSecondButtonClick = { },
        )
    }

    if (showDataCollectionFailedDialog) {
        BoosterIconDialogLightCompose(
            onFirstBoundButtonClick = {},
            dismissOnBackPress = false,
            hideFirstButton = false,
            sizeOf = R.drawable.ic_dialog_alert_title,
            title = stringResource(R.string.eh_calibration_data_capture_failed),
            content = stringResource(R.string.eh_calibration_board_detection_intro) +
                "\n" +
                stringResource(R.string.eh_calibration_board_spec_hint) +
                "\n" +
                stringResource(R.string.eh_calibration_board_flat_hint),
            contentTextAlign = TextAlign.Start,
            firstButtonText = stringResource(R.string.known),
            onSingleButtonClick = {
                onExitCalibration()
                onBack()
                showDataCollectionFailedDialog = false
            },
            morphEnabled = false,
        )
    }

    if (showNetworkFailedDialog) {
        BoosterIconDialogLightCompose(
            onFirstBoundButtonClick = {},
            dismissOnBackPress = false,
            hideFirstButton = false,
            sizeOf = R.drawable.ic_dialog_alert_title,
            title = stringResource(R.string.eh_calibration_network_failed_title),
            content = stringResource(R.string.eh_calibration_network_failed_message),
            contentTextAlign = TextAlign.Start,
            firstButtonText = stringResource(R.string.known),
            onSingleButtonClick = {
                onExitCalibration()
                onBack()
                showNetworkFailedDialog = false
            },
            morphEnabled = false,
        )
    }

    // This dialog only navigates back. It does not call onExitCalibration as the network and
    // data-capture dialogs do.
    if (showBatteryLowDialog) {
        BoosterIconDialogLightCompose(
            onFirstBoundButtonClick = {},
            dismissOnBackPress = false,
            hideFirstButton = false,
            sizeOf = R.drawable.ic_dialog_alert_title,
            title = stringResource(R.string.eh_calibration_battery_low_title),
            content = stringResource(R.string.eh_calibration_battery_low_message),
            contentTextAlign = TextAlign.Start,
            firstButtonText = stringResource(R.string.known),
            onSingleButtonClick = {
                onBack()
                showBatteryLowDialog = false
            },
            morphEnabled = false,
        )
    }
}

package com.quameza.boosterpilot.features.about

import android.Manifest
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.main.settings.LogUploadViewModel
import com.quameza.boosterpilot.features.ota.OTAViewModel
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLightCompose
import com.quameza.boosterpilot.ui.component.BoosterTextDialogLightCompose
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.Tuple5
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.RequestState
import com.quameza.kmp.api.navigation.KmpPageRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Suppress("DEPRECATION", "UNREACHABLE_CODE")
@Composable
fun SettingsScreenRoute(
    settingsViewModel: SettingsViewModel,
    otaViewModel: OTAViewModel,
    logUploadViewModel: LogUploadViewModel,
    progressDialogShown: MutableStateFlow<Boolean>,
    onLogRangeSelected: (Long, Long) -> Unit,
    onBack: () -> Unit,
) {
    val ctx = LocalContext.current
    val res = LocalResources.current
    val tracking = koinInject<TrackingHelper>()
    val scope = rememberCoroutineScope()
    val router = koinInject<KmpPageRouter>()
    val currentRobot by settingsViewModel.currentRobot.collectAsStateWithLifecycle()
    val restartRequestState by settingsViewModel.restartRequestState.collectAsStateWithLifecycle()
    val handEyeCellWidthText by settingsViewModel.handEyeCellWidthText.collectAsStateWithLifecycle()
    val cameraViewEnabled by settingsViewModel.isCameraViewEnabled.collectAsStateWithLifecycle()
    // The keys are name, version and model, so the log runs again only when one of these changes.
    // A change of platform alone does not log again.
    LaunchedEffect(currentRobot?.robotName, currentRobot?.robotInfo?.version, currentRobot?.robotInfo?.model) {
        currentRobot?.let {
            BLog.i("SettingsScreenRoute", "currentRobot: name=${it.robotName} version=${it.robotInfo.version} model=${it.robotInfo.model} platform=${it.robotInfo.platform}")
        } ?: BLog.d("SettingsScreenRoute", "currentRobot: null")
    }
    var notificationState by remember { mutableStateOf<SettingsTopNotificationUi?>(null) }
    val storagePermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        if (!granted) {
            notificationState = SettingsTopNotificationUi(message = res.getString(R.string.permission_denied))
        }
    }
    var isShowRestartDialog by remember { mutableStateOf(false) }
    var zeroCalibrationFailedMessage by remember { mutableStateOf<String?>(null) }
    var isLogRangePickerDialogShowing by remember { mutableStateOf(false) }
    var isUploadProgressDialogShowing by remember { mutableStateOf(false) }
    var isHandEyeDialogShowing by remember { mutableStateOf(false) }
    var isOtaCheckDialogShowing by remember { mutableStateOf(false) }
    var isCameraViewSettingsDialogShowing by remember { mutableStateOf(false) }

    // This also runs on first composition with false, so onHandEyePrepareDialogHidden is called
    // once before the dialog was ever shown.
    LaunchedEffect(isHandEyeDialogShowing) {
        if (isHandEyeDialogShowing) {
            // The application context is passed, so the view model gets a context that is not tied
            // to this activity.
            settingsViewModel.onHandEyePrepareDialogShown(ctx.applicationContext)
            tracking.track(TrackingHelper.EventType.PAGE_VIEW, "标定板准备弹窗")
        } else {
            settingsViewModel.onHandEyePrepareDialogHidden()
        }
    }
    // Collected for as long as this screen is composed; each effect turns into one short toast.
    LaunchedEffect(Unit) {
        settingsViewModel.handEyeTemplateSaveEffects.collect { effect ->
            Toast.makeText(ctx, res.getString(effect.messageRes), Toast.LENGTH_SHORT).show()
        }
    }
    // Success and failure both show the same restart notice. The state is reset afterwards because
    // a StateFlow skips a value equal to its current one, so a later identical result would not be
    // emitted without it.
    LaunchedEffect(Unit) {
        settingsViewModel.restartRequestState.collect { state ->
            when (state) {
                RequestState.NONE -> {}
                RequestState.IN_PROGRESS -> {}
                RequestState.IN_SUCCESS,
                RequestState.IN_FAIL,
                -> {
                    notificationState = SettingsTopNotificationUi(message = res.getString(R.string.restart))
                    settingsViewModel.resetRestartRequestState()
                }
            }
        }
    }
    // progressDialogShown outlives this composition, so it, not the local flag, decides whether a
    // running upload still needs its dialog; the check stops a second true from reopening it.
    LaunchedEffect(Unit) {
        logUploadViewModel.workRunning.collect { isRunning ->
            // Reopen the progress dialog for an upload that is still running.
            if (isRunning && !progressDialogShown.value) {
                progressDialogShown.value = true
                isUploadProgressDialogShowing = true
            }
        }
    }
    // Each end event clears both flags together and reports success or failure, whether or not the
    // dialog was visible.
    LaunchedEffect(Unit) {
        logUploadViewModel.workEnd.collect { ok ->
            progressDialogShown.value = false
            isUploadProgressDialogShowing = false
            notificationState = SettingsTopNotificationUi(
                message = res.getString(if (ok) R.string.log_upload_success else R.string.log_upload_failed),
            )
        }
    }
    LaunchedEffect(isLogRangePickerDialogShowing) {
        if (isLogRangePickerDialogShowing) {
            // Each dialog view is reported to both the deprecated and the current tracker.
            DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "日期选择弹窗")
            tracking.track(TrackingHelper.EventType.PAGE_VIEW, "日期选择弹窗")
        }
    }
    LaunchedEffect(isUploadProgressDialogShowing) {
        if (isUploadProgressDialogShowing) {
            DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_PAGE, "日志上传弹窗")
            tracking.track(TrackingHelper.EventType.PAGE_VIEW, "日志上传弹窗")
        }
    }
    // The typed combine overloads take at most five flows, so five are packed into a Tuple5 and
    // combined with the robot and API flows. Keying remember on the view models keeps the chain
    // from being rebuilt on every recomposition.
    val menuRows by remember(
        settingsViewModel,
        otaViewModel,
        logUploadViewModel,
    ) {
        // combine emits only once every source has a value, so the menu shows emptyList until
        // then.
        combine(
            combine(
                otaViewModel.isUpdatable,
                logUploadViewModel.isReady,
                logUploadViewModel.uploadProgress,
                progressDialogShown,
                logUploadViewModel.isWorking,
            ) { updatable, ready, progress, shown, isWorking ->
                Tuple5(updatable, ready, progress, shown, isWorking)
            },
            settingsViewModel.currentRobot,
            settingsViewModel.agentManagerApiState,
        ) { t, robot, api ->
            buildSettingsMenuRows(
                res,
                robot,
                api.apiLevel,
                t.first,
                t.second,
                t.third,
                t.fourth,
                t.fifth,
                settingsViewModel.otaStorageHelper,
            )
        }
    }.collectAsStateWithLifecycle(emptyList())
    Box(modifier = Modifier.fillMaxSize()) {
        SettingsFullScreen(
            stringResource(R.string.settings),
            currentRobot,
            menuRows,
            restartRequestState,
            onBack,
            { isShowRestartDialog = true },
            { kind ->
                when (kind) {
                    SettingsMenuRowKind.OTA_UPDATE -> {
                        otaViewModel.checkUpdate()
                        isOtaCheckDialogShowing = true
                    }
                    SettingsMenuRowKind.LOG_UPLOAD -> {
                        // A tap while the uploader is not ready is ignored and opens nothing.
                        if (logUploadViewModel.isReady.value) {
                            isLogRangePickerDialogShowing = true
                        }
                    }
                    SettingsMenuRowKind.CAMERA_VIEW -> isCameraViewSettingsDialogShowing = true
                    SettingsMenuRowKind.HAND_EYE_CALIBRATION -> isHandEyeDialogShowing = true
                    // A null result leaves the failure dialog closed. A non-null message opens it
                    // until the user cancels.
                    SettingsMenuRowKind.ZERO_CALIBRATION -> scope.launch {
                        zeroCalibrationFailedMessage = settingsViewModel.enterZeroCalibration(ctx.applicationContext)
                    }
                    else -> router.navigate(kind.name)
                }
            },
        )
        SettingsTopNotificationHost(
            state = notificationState,
            onDismiss = { notificationState = null },
            modifier = Modifier
                .align(Alignment.TopCenter)
                .windowInsetsPadding(WindowInsets.statusBars),
        )
    }
    if (isShowRestartDialog) {
        BoosterTextDialogLightCompose(
            showDialog = { isShowRestartDialog = false },
            title = stringResource(R.string.restart),
            body = stringResource(R.string.restart_hint),
            textAlign = TextAlign.Start,
            positiveText = stringResource(R.string.ok),
            onPositiveClick = {
                settingsViewModel.onRestartConfirmed()
                isShowRestartDialog = false
            },
            negativeText = stringResource(R.string.cancel),
            onNegativeClick = {},
        )
    }
    if (isCameraViewSettingsDialogShowing) {
        CameraViewSettingsDialog(
            checked = cameraViewEnabled,
            onDismiss = { isCameraViewSettingsDialogShowing = false },
            onCameraViewChanged = { enabled ->
                settingsViewModel.onCameraViewChanged(enabled)
                isCameraViewSettingsDialogShowing = false
            },
        )
    }
    zeroCalibrationFailedMessage?.let { message ->
        BoosterIconDialogLightCompose(
            showDialog = { zeroCalibrationFailedMessage = null },
            showIcon = false,
            title = stringResource(R.string.enter_zero_calibration_failed_title),
            body = message,
            cancelText = stringResource(R.string.cancel),
            onCancelClick = { zeroCalibrationFailedMessage = null },
            isLoading = false,
        )
    }
    // Submitting sets progressDialogShown before the upload starts, so the workRunning collector
    // sees it as already shown and does not open it again.
    if (isLogRangePickerDialogShowing) {
        LogUploadRangePickerDialog(
            title = stringResource(R.string.log_upload_range_select_dialog_title),
            cancelText = stringResource(R.string.cancel),
            okText = stringResource(R.string.ok),
            onDismiss = { isLogRangePickerDialogShowing = false },
            onSubmit = { start, end ->
                isLogRangePickerDialogShowing = false
                progressDialogShown.value = true
                isUploadProgressDialogShowing = true
                onLogRangeSelected(start, end)
            },
        )
    }
    // Dismissing only hides the dialog and clears the shared flag; the upload keeps going and
    // workEnd still reports its result.
    if (isUploadProgressDialogShowing) {
        LogUploadProgressDialog(
            viewModel = logUploadViewModel,
            onDismiss = {
                progressDialogShown.value = false
                isUploadProgressDialogShowing = false
            },
            onRequestUpload = {},
        )
    }
    if (isHandEyeDialogShowing) {
        HandEyeCalibrationPrepareDialog(
            handEyeCellWidthText,
            { isHandEyeDialogShowing = false },
            { cellWidthText ->
                settingsViewModel.onHandEyeCellWidthConfirmed(cellWidthText)
                // The permission is requested only after the cell width is handed to the view
                // model. A denial only shows a notification and does not undo that step.
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                isHandEyeDialogShowing = false
            },
            { settingsViewModel.saveHandEyeTemplate(ctx.applicationContext) },
            {},
        )
    }
    if (isOtaCheckDialogShowing) {
        OtaCheckDialog()
    }
}

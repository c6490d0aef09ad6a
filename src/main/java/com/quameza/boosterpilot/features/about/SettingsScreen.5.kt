package com.quameza.boosterpilot.features.about

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.features.main.settings.LogUploadViewModel
import com.quameza.boosterpilot.features.ota.OTAActivity
import com.quameza.boosterpilot.features.ota.OTAViewModel
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.common.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.RequestState
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.internal.feature.skill.SkillLibraryPageArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private fun enqueueTopNotification(state: MutableState<SettingsTopNotificationUi?>, iconRes: Int, message: String) {
    setTopNotification(state, SettingsTopNotificationUi(iconRes, message))
}

private fun handleMenuRowClick(
    settingsViewModel: SettingsViewModel,
    ctx: Context,
    trackingHelper: TrackingHelper,
    kmpPageRouter: KmpPageRouter,
    resources: Resources,
    coroutineScope: CoroutineScope,
    logUploadViewModel: LogUploadViewModel,
    handEyeDialogShown: MutableState<Boolean>,
    cameraViewDialogShown: MutableState<Boolean>,
    zeroCalibrationError: MutableState<String?>,
    topNotification: MutableState<SettingsTopNotificationUi?>,
    showOtaCheckDialog: MutableState<Boolean>,
    otaViewModel: OTAViewModel,
    logUploadDialogShown: MutableState<Boolean>,
    kind: SettingsMenuRowKind,
) {
    // Every row, even those that never read the robot, does nothing while no robot is selected.
    val currentRobot = settingsViewModel.currentRobot.value
    if (currentRobot == null) {
        BLog.w("SettingsScreenRoute", "handleMenuRowClick: currentRobot is null, kind=$kind")
        return
    }
    val firmwareVersion = currentRobot.robotInfo.version
    val robotModel = currentRobot.robotInfo.model
    BLog.i("SettingsScreenRoute", "handleMenuRowClick: kind=$kind version=$firmwareVersion model=$robotModel")
    when (kind) {
        SettingsMenuRowKind.HandEyeCalibration -> {
            // The dialog flag is set before tracking, so the dialog opens even if tracking has
            // side effects.
            setHandEyeDialogShown(handEyeDialogShown, true)
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "手眼标定"))
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::手眼标定",
                "button_name" to "手眼标定",
            )
        }
        SettingsMenuRowKind.CameraView -> {
            setCameraViewDialogShown(cameraViewDialogShown, true)
        }
        SettingsMenuRowKind.ZeroCalibration -> {
            // Zero calibration needs a parseable firmware version of at least this minimum and the
            // exact model string below. If either version fails to parse, the row shows the
            // generic failure message.
            val minVersion = Version.fromString("v1.0.4.0-release")
            val currentVersion = Version.fromString(currentRobot.robotInfo.version)
            var errorMessage = ""
            if (minVersion != null && currentVersion != null) {
                // The version check comes before the model check. An old-firmware robot of another
                // model therefore gets the version message.
                if (currentVersion < minVersion) {
                    errorMessage = resources.getString(R.string.enter_zero_calibration_failed_not_support)
                } else if (currentRobot.robotInfo.model != "Booster T1") {
                    errorMessage = resources.getString(R.string.enter_zero_calibration_failed_non_standard_model_not_support)
                }
            } else {
                errorMessage = resources.getString(R.string.enter_zero_calibration_failed_null)
            }
            // An empty string means the robot passed every check. Any message blocks the launch,
            // is logged, and goes into zeroCalibrationError for display.
            if (errorMessage.isNotEmpty()) {
                BLog.w(
                    "SettingsScreenRoute",
                    "zeroCalibration blocked: reason=$errorMessage currentVersion=${currentRobot.robotInfo.version}",
                )
                setErrorMessage(zeroCalibrationError, errorMessage)
                return
            }
            // The activity starts before the tracking calls run, and both only happen when the
            // checks pass.
            ctx.startActivity(Intent(ctx, MotorResetActivity::class.java))
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::零位标定",
                "button_name" to "零位标定",
            )
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "零位标定"))
        }
        SettingsMenuRowKind.LogUpload -> {
            // An upload that isn't ready, or one already running, ignores the tap quietly. No
            // tracking is sent and no dialog opens.
            if (!logUploadViewModel.isReady.value) {
                BLog.d("SettingsScreenRoute", "log upload is not ready")
                return
            }
            if (logUploadViewModel.isWorking.value) {
                BLog.d("SettingsScreenRoute", "log upload is working")
                return
            }
            DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "设置页面::日志上传")
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "日志上传"))
            setLogUploadDialogShown(logUploadDialogShown, true)
        }
        SettingsMenuRowKind.Skill -> {
            kmpPageRouter.openSkillLibrary(SkillLibraryPageArgs(), KmpNavigationHost(ctx))
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::技能库",
                "button_name" to "技能库",
            )
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "技能库"))
        }
        SettingsMenuRowKind.Password -> {
            BLog.d("SettingsScreenRoute", "password row: SERVER_VERSION=${com.quameza.boosterpilot.global.Version.SERVER_VERSION}")
            // A SERVER_VERSION of zero or less blocks password settings and shows an upgrade
            // notice instead. The tracking below fires in both cases.
            if (com.quameza.boosterpilot.global.Version.SERVER_VERSION > 0) {
                ctx.startActivity(Intent(ctx, PasswordSettingActivity::class.java))
            } else {
                BLog.w("SettingsScreenRoute", "password row: blocked, robot_need_upgrade")
                enqueueTopNotification(
                    topNotification,
                    R.drawable.ic_snack_info_tip,
                    resources.getString(R.string.robot_need_upgrade),
                )
            }
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::密码设置",
                "button_name" to "密码设置",
            )
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "密码设置"))
        }
        SettingsMenuRowKind.CustomerService -> {
            resources.configuration
            // The support page language follows LanguageManager, not the resources configuration.
            // Only Chinese gets the zh variant, and every other language gets en.
            val host = if (LanguageManager.isZhLang()) {
                "https://cloud.shb.ltd/p/113023#/mall/index?from=dd&lang=zh"
            } else {
                "https://cloud.shb.ltd/p/113023#/mall/index?from=dd&lang=en"
            }
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(host)))
            DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "设置页面::客户支持与报修")
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "客户支持与报修"))
        }
        SettingsMenuRowKind.Ota -> {
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::固件更新",
                "button_name" to "固件更新",
            )
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "固件更新"))
            // The tracking events above fire on every tap. This guard then drops a tap while a
            // check is already running. The same flag both shows the check dialog and marks the
            // check as running.
            if (isOtaCheckRunning(showOtaCheckDialog)) {
                BLog.d("SettingsScreenRoute", "ota row: update check is already running")
                return
            }
            setOtaCheckRunning(showOtaCheckDialog, true)
            // The start time is taken before the coroutine launches, so the minimum display time
            // counts from the moment the dialog appears. The clock is elapsedRealtime, so
            // wall-clock changes don't affect it.
            val otaCheckDialogShownAtMillis = SystemClock.elapsedRealtime()
            coroutineScope.launch {
                val result = otaViewModel.checkForUpdate()
                // Keep the check dialog visible for at least one second.
                val elapsed = SystemClock.elapsedRealtime() - otaCheckDialogShownAtMillis
                val minimumDuration = 1000L
                // For example, if the check returns after 300 ms, this waits 700 ms more. If it
                // returns after 1500 ms, it doesn't wait at all.
                if (elapsed < minimumDuration) {
                    delay(minimumDuration - elapsed)
                }
                // Every result clears the running flag before the toast or activity launch, so the
                // dialog is gone when the next screen or message appears.
                when (result) {
                    OTAViewModel.UpdateCheckResult.UpToDate -> {
                        BLog.i("SettingsScreenRoute", "ota row: already latest")
                        setOtaCheckRunning(showOtaCheckDialog, false)
                        CommonToast.show(ctx, resources.getString(R.string.ota_already_update))
                    }
                    OTAViewModel.UpdateCheckResult.UpdateAvailable -> {
                        setOtaCheckRunning(showOtaCheckDialog, false)
                        settingsViewModel.otaStorageHelper.setRedDotClicked(2)
                        ctx.startActivity(Intent(ctx, OTAActivity::class.java))
                    }
                    OTAViewModel.UpdateCheckResult.Failure -> {
                        BLog.w("SettingsScreenRoute", "ota row: failed to check update")
                        setOtaCheckRunning(showOtaCheckDialog, false)
                        CommonToast.show(ctx, resources.getString(R.string.ota_check_firmware_version_failed))
                    }
                }
            }
        }
        SettingsMenuRowKind.About -> {
            ctx.startActivity(Intent(ctx, AboutActivity::class.java))
            DeprecatedTrackingHelper.tracking(
                DeprecatedTrackingHelper.EventType.CLICK, "设置页面::关于",
                "button_name" to "关于",
            )
            trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "关于"))
        }
    }
}

private fun readCurrentRobot(currentRobot: State<RobotInfoWrapper?>): RobotInfoWrapper? = currentRobot.value

private fun readRequestState(requestState: State<RequestState?>): RequestState? = requestState.value

private fun readTopNotificationText(topNotification: State<String?>): String? = topNotification.value

private fun isRobotConnected(robotConnected: State<Boolean>): Boolean = robotConnected.value

/**
 * These accessors only read or write .value. A read made during composition subscribes the caller
 * to recomposition when the state changes.
 */
private fun isRestartDialogShown(state: MutableState<Boolean>): Boolean = state.value

private fun setRestartDialogShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readErrorMessage(state: MutableState<String?>): String? = state.value

private fun setErrorMessage(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun isLogUploadDialogShown(state: MutableState<Boolean>): Boolean = state.value

private fun setLogUploadDialogShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isSettingsSheetShown(state: MutableState<Boolean>): Boolean = state.value

private fun setSettingsSheetShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isHandEyeDialogShown(state: MutableState<Boolean>): Boolean = state.value

private fun setHandEyeDialogShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isOtaCheckRunning(state: MutableState<Boolean>): Boolean = state.value

private fun setOtaCheckRunning(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isCameraViewDialogShown(state: MutableState<Boolean>): Boolean = state.value

private fun setCameraViewDialogShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readMenuRows(menuRows: State<List<SettingsMenuRowUi>?>): List<SettingsMenuRowUi>? = menuRows.value

private fun onRestartClicked(trackingHelper: TrackingHelper, restartDialogShown: MutableState<Boolean>) {
    setRestartDialogShown(restartDialogShown, true)
    DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.CLICK, "设置页面::重启机器人")
    trackingHelper.track(TrackingHelper.EventType.BUTTON_CLICK, "机器人设置页", arrayOf("button_name" to "重启机器人"))
}

/**
 * This forwards every argument to handleMenuRowClick unchanged and in the same order.
 */
private fun onMenuRowClicked(
    settingsViewModel: SettingsViewModel,
    ctx: Context,
    trackingHelper: TrackingHelper,
    kmpPageRouter: KmpPageRouter,
    resources: Resources,
    coroutineScope: CoroutineScope,
    logUploadViewModel: LogUploadViewModel,
    handEyeDialogShown: MutableState<Boolean>,
    cameraViewDialogShown: MutableState<Boolean>,
    zeroCalibrationError: MutableState<String?>,
    topNotification: MutableState<SettingsTopNotificationUi?>,
    showOtaCheckDialog: MutableState<Boolean>,
    otaViewModel: OTAViewModel,
    logUploadDialogShown: MutableState<Boolean>,
    kind: SettingsMenuRowKind,
) {
    handleMenuRowClick(
        settingsViewModel,
        ctx,
        trackingHelper,
        kmpPageRouter,
        resources,
        coroutineScope,
        logUploadViewModel,
        handEyeDialogShown,
        cameraViewDialogShown,
        zeroCalibrationError,
        topNotification,
        showOtaCheckDialog,
        otaViewModel,
        logUploadDialogShown,
        kind,
    )
}

private fun clearTopNotification(state: MutableState<SettingsTopNotificationUi?>) {
    setTopNotification(state, null)
}

private fun dismissRestartDialog(state: MutableState<Boolean>) {
    setRestartDialogShown(state, false)
}

/**
 * The restart request is made first. The dialog closes right after that call returns, whatever the
 * request's later outcome.
 */
private fun confirmRestart(settingsViewModel: SettingsViewModel, state: MutableState<Boolean>) {
    BLog.i("SettingsScreenRoute", "restart confirm: user confirmed, requestRobotRestart()")
    settingsViewModel.requestRobotRestart()
    setRestartDialogShown(state, false)
}

private fun dismissCameraViewDialog(state: MutableState<Boolean>) {
    setCameraViewDialogShown(state, false)
}

/**
 * The chosen value is saved before the dialog closes.
 */
private fun saveCameraViewAndDismiss(
    settingsViewModel: SettingsViewModel,
    state: MutableState<Boolean>,
    enabled: Boolean,
) {
    settingsViewModel.saveCameraViewEnabled(enabled)
    setCameraViewDialogShown(state, false)
}

/**
 * Setting null, not an empty string, is what clears the zero calibration error.
 */
private fun clearErrorMessage(state: MutableState<String?>) {
    setErrorMessage(state, null)
}

private fun dismissLogUploadDialog(state: MutableState<Boolean>) {
    setLogUploadDialogShown(state, false)
}

/**
 * This is a no-op for callbacks that must be supplied but have nothing to do.
 */
private fun emptyAction() = Unit

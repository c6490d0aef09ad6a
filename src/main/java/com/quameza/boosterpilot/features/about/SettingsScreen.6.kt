package com.quameza.boosterpilot.features.about

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.features.about.handeye.HandEyeCalibrationActivity
import com.quameza.boosterpilot.features.ota.OTAStorageHelper
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.internal.util.RobotType
import kotlinx.coroutines.flow.MutableStateFlow

private fun onLogUploadRangeConfirm(
    helper: TrackingHelper,
    logUploadDialogVisible: MutableStateFlow<Boolean>,
    onStartLogUpload: (Long, Long) -> Unit,
    context: Context,
    resources: Resources,
    logUploadRunningState: MutableState<Boolean>,
    rangeDialogShownState: MutableState<Boolean>,
    startMs: Long,
    endMs: Long
) {
    // A code of -1 shows the wrong-end tip, any other non-zero code shows the wrong-range tip, and
    // only 0 starts an upload. The upload uses the start and end times returned by the check, not
    // the raw startMs and endMs.
    val triple = checkLogUploadTimeValid(startMs, endMs)
    val validationCode = triple.first
    val startTime = triple.second
    val endTime = triple.third
    val message = StringBuilder("logUpload range confirm: validationCode=")
    message.append(validationCode)
    message.append(" startMs=")
    message.append(startMs)
    message.append(" endMs=")
    message.append(endMs)
    message.append(" startTime=")
    message.append(startTime)
    message.append(" endTime=")
    message.append(endTime)
    val messageText = message.toString()
    BLog.i("SettingsScreenRoute", messageText)
    if (validationCode != -1) {
        if (validationCode != 0) {
            val string1 = resources.getString(R.string.log_upload_range_wrong_range_tip)
            CommonToast.show(context, string1)
            return
        }
        val eventType = DeprecatedTrackingHelper.EventType.CLICK
        DeprecatedTrackingHelper.tracking(eventType, "\u65e5\u671f\u9009\u62e9\u5f39\u7a97::\u786e\u5b9a")
        helper.track(
            TrackingHelper.EventType.BUTTON_CLICK,
            "\u65e5\u671f\u9009\u62e9\u5f39\u7a97",
            arrayOf(Pair("button_name", "\u786e\u5b9a"))
        )
        // The progress dialog is shown and the running flag is set before the range dialog closes,
        // so the screen is never left showing neither dialog.
        logUploadDialogVisible.value = true
        setLogUploadRunning(logUploadRunningState, true)
        setLogUploadRangeDialogShown(rangeDialogShownState, false)
        val msPerSecond = 1000L
        // Integer division drops the milliseconds. For example, 90_500 ms becomes 90 s, so the
        // upload callback always gets whole seconds.
        val startSec = startTime / msPerSecond
        val endSec = endTime / msPerSecond
        val startMessage = StringBuilder("logUpload: onStartLogUpload startSec=")
        startMessage.append(startSec)
        startMessage.append(" endSec=")
        startMessage.append(endSec)
        val startMessageText = startMessage.toString()
        BLog.i("SettingsScreenRoute", startMessageText)
        onStartLogUpload.invoke(startSec, endSec)
    } else {
        val string1 = resources.getString(R.string.log_upload_range_wrong_end_tip)
        CommonToast.show(context, string1)
    }
}

/**
 * Closes the progress dialog and clears the running flag without cancelling anything. The top
 * notification tells the user the upload keeps running in the background.
 */
private fun onLogUploadBackground(
    resources: Resources,
    logUploadDialogVisible: MutableStateFlow<Boolean>,
    helper: TrackingHelper,
    topNotificationState: MutableState<SettingsTopNotificationUi?>,
    logUploadRunningState: MutableState<Boolean>
) {
    val icSnackInfoTip = R.drawable.ic_snack_info_tip
    val string1 = resources.getString(R.string.log_upload_running_background_tip)
    enqueueTopNotification(topNotificationState, icSnackInfoTip, string1)
    logUploadDialogVisible.value = false
    setLogUploadRunning(logUploadRunningState, false)
    val eventType = DeprecatedTrackingHelper.EventType.CLICK
    DeprecatedTrackingHelper.tracking(eventType, "\u65e5\u5fd7\u4e0a\u4f20\u5f39\u7a97::\u540e\u53f0\u8fd0\u884c")
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "\u65e5\u5fd7\u4e0a\u4f20\u5f39\u7a97",
        arrayOf(Pair("button_name", "\u540e\u53f0\u8fd0\u884c"))
    )
}

// Intentionally does nothing.
private fun onLogUploadNoop() {
}

private fun onHandEyeDialogDismiss(handEyeDialogState: MutableState<Boolean>) {
    setHandEyeDialogShown(handEyeDialogState, false)
}

private fun onHandEyeCellWidthConfirm(
    model: SettingsViewModel,
    helper: TrackingHelper,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    handEyeDialogState: MutableState<Boolean>,
    cellWidthText: String
) {
    // The width text is saved before the activity launches, so it is kept even if calibration is
    // abandoned.
    model.saveHandEyeCellWidthText(cellWidthText)
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "\u6807\u5b9a\u677f\u51c6\u5907\u5f39\u7a97",
        arrayOf(Pair("button_name", "\u8fdb\u5165\u6807\u5b9a"))
    )
    val intent = Intent(context, HandEyeCalibrationActivity::class.java)
    // The width is passed as the raw text, not as a number.
    intent.putExtra("extra_cell_width_mm", cellWidthText)
    launcher.launch(intent)
    setHandEyeDialogShown(handEyeDialogState, false)
}

private fun onDownloadTemplate(
    helper: TrackingHelper,
    model: SettingsViewModel,
    context: Context
) {
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "\u6807\u5b9a\u677f\u51c6\u5907\u5f39\u7a97",
        arrayOf(Pair("button_name", "\u4e0b\u8f7d\u6a21\u677f"))
    )
    // Passes the application context so the save request does not hold on to the screen's context.
    val appContext = context.applicationContext
    model.requestSaveHandEyeTemplateToGallery(appContext)
}

private fun onCellWidthInputClicked(helper: TrackingHelper) {
    BLog.i("HandEyePrepareTracking", "cell width input clicked, track button=\u5355\u5143\u683c\u5bbd\u5ea6")
    helper.track(
        TrackingHelper.EventType.BUTTON_CLICK,
        "\u6807\u5b9a\u677f\u51c6\u5907\u5f39\u7a97",
        arrayOf(Pair("button_name", "\u5355\u5143\u683c\u5bbd\u5ea6"))
    )
}

private fun getTopNotificationUi(state: MutableState<SettingsTopNotificationUi?>): SettingsTopNotificationUi? {
    return state.value
}

private fun setTopNotificationUi(
    state: MutableState<SettingsTopNotificationUi?>,
    settingsTopNotificationUi: SettingsTopNotificationUi?
) {
    state.value = settingsTopNotificationUi
}

private fun onCalibrationResult(
    resources: Resources,
    state: MutableState<SettingsTopNotificationUi?>,
    result: ActivityResult
) {
    // -1 is Activity.RESULT_OK
    if (result.resultCode != -1) return
    // If the result carries no data, this is null and the function returns without a notification.
    val applySuccess = result.data?.getBooleanExtra("extra_apply_success", false)
    if (applySuccess != true) return
    val icSnackSuccessTip = R.drawable.ic_snack_success_tip
    val string1 = resources.getString(R.string.eh_calibration_apply_success)
    enqueueTopNotification(state, icSnackSuccessTip, string1)
}

fun buildSettingsMenuRows(
    resources: Resources,
    robot: RobotInfoWrapper?,
    agentManagerApiLevel: Int,
    isUpdatable: Boolean,
    isReady: Boolean,
    uploadProgress: Int,
    dialogShown: Boolean,
    isWorking: Boolean,
    otaStorageHelper: OTAStorageHelper
): List<SettingsMenuRowUi> {
    // With no robot, no rows are built at all, not even About or Customer Service.
    if (robot == null) return emptyList()
    val versionText = robot.robotInfo.version
    // If the version cannot be parsed it is null, and that hides Camera View, Hand-Eye Calibration
    // and Log Upload.
    val version = Version.fromString(versionText)
    // Rows are added in a fixed order, and that order is the order shown in the menu.
    val rows = mutableListOf<SettingsMenuRowUi>()
    val aboutRow = SettingsMenuRowUi(SettingsMenuRowKind.About, resources.getString(R.string.about_this_robot))
    rows.add(aboutRow)
    if (agentManagerApiLevel >= 10800) {
        val skillRow = SettingsMenuRowUi(SettingsMenuRowKind.Skill, resources.getString(R.string.skill_library))
        rows.add(skillRow)
    }
    val robotType = findRobotType(robot.robotInfo.model)
    if (robotType == RobotType.T1) {
        val zeroCalibrationRow = SettingsMenuRowUi(SettingsMenuRowKind.ZeroCalibration, resources.getString(R.string.reset_zero_position))
        rows.add(zeroCalibrationRow)
    }
    if (version != null && version.isAtLeast(1, 6, 0, 0)) {
        val cameraViewRow = SettingsMenuRowUi(SettingsMenuRowKind.CameraView, resources.getString(R.string.camera_view))
        rows.add(cameraViewRow)
    }
    if (shouldShowHandEyeCalibrationSettingsRow(version, robotType)) {
        val handEyeRow = SettingsMenuRowUi(SettingsMenuRowKind.HandEyeCalibration, resources.getString(R.string.eh_calibration_enterence))
        rows.add(handEyeRow)
    }
    val passwordRow = SettingsMenuRowUi(SettingsMenuRowKind.Password, resources.getString(R.string.password_setting))
    rows.add(passwordRow)
    val otaRow = SettingsMenuRowUi(SettingsMenuRowKind.Ota, resources.getString(R.string.ota_firmware_update), isUpdatable && otaStorageHelper.shouldShowRedDot(2))
    rows.add(otaRow)
    if (version != null && version.isAtLeast(1, 6, 0, 0)) {
        // A progress of -1 means no progress is shown. That happens when the upload is not ready,
        // when its dialog is already open, or when it is not working.
        val logUploadProgress = if (!isReady || dialogShown || !isWorking) -1 else uploadProgress
        val logUploadRow = SettingsMenuRowUi(SettingsMenuRowKind.LogUpload, resources.getString(R.string.log_upload), false, logUploadProgress)
        rows.add(logUploadRow)
    }
    val customerServiceRow = SettingsMenuRowUi(SettingsMenuRowKind.CustomerService, resources.getString(R.string.customer_service))
    rows.add(customerServiceRow)
    return rows
}

/**
 * Returns "" for empty input and null for anything that is rejected. Leading zeros are removed, so
 * "007" becomes "7". "000" becomes null because nothing is left after trimming. "12a" becomes null
 * because it has a non-digit. "99999999999" becomes null because it overflows Int.
 */
private fun normalizeCellWidthText(raw: String): String? {
    if (raw.isEmpty()) return ""
    if (!raw.all { it in '0'..'9' }) return null
    val trimmed = raw.trimStart('0')
    return if (trimmed.isNotEmpty() && trimmed.toIntOrNull() != null) trimmed else null
}

private fun shouldShowHandEyeCalibrationSettingsRow(currentVersion: Version?, robotType: RobotType?): Boolean {
    // Shown only when the robot type is K1 and the version is at least 1.7.0.0. A null type or a
    // null version hides the row.
    return if (robotType != RobotType.K1) false else currentVersion != null && currentVersion.isAtLeast(1, 7, 0, 0)
}

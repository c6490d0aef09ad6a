/*
 * Handles the end of a log upload. It hides the progress dialog, records the outcome with the
 * tracking helper, and then queues a success or error top banner. LogUploadRunningCollector sets
 * the same pair of flag types to true while work runs, and this class sets them back to false.
 */
package com.quameza.boosterpilot.features.about

import android.content.res.Resources

import androidx.compose.runtime.MutableState

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class LogUploadResultCollector(
    private val progressDialogShown: MutableStateFlow<Boolean>,
    private val resources: Resources,
    private val showLogProgressDialog: MutableState<Boolean>,
    private val topNotification: MutableState<SettingsTopNotificationUi?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        BLog.i("SettingsScreenRoute", "logUpload workEnd: success=$value")
        // Both the Compose state and the StateFlow are cleared, so anything reading either one
        // sees the dialog as closed.
        setLogProgressDialogShown(showLogProgressDialog, false)
        progressDialogShown.value = false
        val result = if (value) "成功" else "失败"
        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.ACTION_RESULT,
            "日志上传结果",
            Pair("result", result)
        )
        // The dialog is hidden and the result tracked before this point for both outcomes. Only
        // the icon and the message differ between the branches.
        if (value) {
            enqueueTopNotification(
                topNotification,
                R.drawable.ic_snack_success_tip,
                resources.getString(R.string.log_upload_running_success_tip)
            )
        } else {
            enqueueTopNotification(
                topNotification,
                R.drawable.ic_snack_error_tip,
                resources.getString(R.string.log_upload_running_failed_tip)
            )
        }
    }
}

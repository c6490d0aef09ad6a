/*
 * Turns the result of a restart-robot request into a top banner. A success or a failure is logged
 * and queues a notification with a matching icon and text. It then asks the view model to clear
 * the restart request state. Any other RequestState is ignored.
 */
package com.quameza.boosterpilot.features.about

import android.content.res.Resources

import androidx.compose.runtime.MutableState

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.RequestState

import kotlinx.coroutines.flow.FlowCollector

internal class RestartRobotRequestCollector(
    private val resources: Resources,
    private val settingsViewModel: SettingsViewModel,
    private val topNotification: MutableState<SettingsTopNotificationUi?>
) : FlowCollector<RequestState> {
    override suspend fun emit(value: RequestState) {
        when (value) {
            is RequestState.Success -> {
                BLog.i("SettingsScreenRoute", "restartRobot RPC: Success")
                enqueueTopNotification(
                    topNotification,
                    R.drawable.ic_snack_success_tip,
                    resources.getString(R.string.request_success)
                )
                // Both terminal branches clear the restart request state only after the banner is
                // queued.
                settingsViewModel.clearRestartRequestState()
            }
            is RequestState.Failure -> {
                BLog.w("SettingsScreenRoute", "restartRobot RPC: Failure")
                // The failure branch logs at warning level but otherwise mirrors the success
                // branch, swapping in the error icon and request_failed text.
                enqueueTopNotification(
                    topNotification,
                    R.drawable.ic_snack_error_tip,
                    resources.getString(R.string.request_failed)
                )
                // The clearing call is repeated here because the success branch's call is not
                // reached on failure.
                settingsViewModel.clearRestartRequestState()
            }
            else -> Unit
        }
    }
}

/*
 * Shows the firmware-unsupported top notification when a true value arrives while the view model's
 * websocket is CONNECTED; false values, and true values while not connected, do nothing.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.TopSnackBar
import com.quameza.boosterpilot.utils.net.WebsocketState

import kotlinx.coroutines.flow.FlowCollector

internal class WebsocketSnackCollector(
    private val activity: RobotMainControlActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The state is read once at emission time, so a connection made later does not show
            // the notice for an earlier emission.
            if (activity._viewModel.websocketState.value == WebsocketState.CONNECTED) {
                activity.topSnackBar.showTopNotification(
                    R.drawable.ic_snack_info_tip,
                    activity.getString(R.string.agent_firmware_unsupported),
                    true
                )
            }
        }
    }
}

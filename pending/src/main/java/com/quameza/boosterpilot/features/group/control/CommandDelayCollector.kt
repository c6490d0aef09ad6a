/*
 * Turns each Unit emission from a flow into a top notification on the group control activity,
 * reading strings and the view model through that activity.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.R

import kotlinx.coroutines.flow.FlowCollector

class CommandDelayCollector(
    private val activity: GroupMainControlActivity
) : FlowCollector<Unit> {
    
    override suspend fun emit(value: Unit) {
        // The value carries nothing, so every emission shows the same tip, whose action opens the
        // command delay dialog.
        activity.topSnackBar.showTopNotification(
            iconRes = R.drawable.ic_snack_info_tip,
            message = activity.getString(R.string.group_schedule_too_late_tip),
            actionLabelStr = activity.getString(R.string.group_schedule_too_late_action),
            actionListener = {
                activity.groupMainViewModel.showCommandDelayDialog()
            }
        )
    }
}

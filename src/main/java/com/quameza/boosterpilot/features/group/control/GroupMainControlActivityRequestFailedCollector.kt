/*
 * Handles each request-result event. It first closes any open change-mode dialog, both the
 * activity's dialog and the one in the control view, then shows a toast with the message only when
 * the event reports failure.
 */
package com.quameza.boosterpilot.features.group.control

import android.app.Dialog

import com.quameza.boosterpilot.utils.CommonToast

import kotlinx.coroutines.flow.FlowCollector

internal class GroupMainControlActivityRequestFailedCollector(
    private val activity: GroupMainControlActivity
) : FlowCollector<GroupMainViewModel.RequestFailed> {

    override suspend fun emit(value: GroupMainViewModel.RequestFailed) {
        val dialog: Dialog? = activity.changeRobotModeDialog
        dialog?.dismiss()
        // Clearing the field means a later event finds no dialog, so each dialog is dismissed only
        // once.
        activity.changeRobotModeDialog = null
        activity.binding.controlView.hideChangeRobotModeDialog()
        if (!value.isFailed) {
            return
        }
        CommonToast.show(value.msg)
    }
}

package com.quameza.boosterpilot.features.orchestration.editor

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.ConfirmDialog

/**
 * Executes exit flow: if save successful -> finish; if not loaded -> clear and exit;
 * if unsaved changes -> show confirm dialog and optionally clear all and exit.
 */
private class ExitTrigger(
    private val activity: OrchEditorActivity,
    private val success: Boolean,
    private val loaded: Boolean
) {
    fun execute() {
        // The loading overlay is hidden on every path, before finishing or showing the dialog.
        activity.setFullScreenLoadingVisible(false)
        if (success) {
            FramesManager.instance.clearAll()
            activity.finish()
        } else if (loaded) {
            val dialog = ConfirmDialog(activity)
            dialog.showDialog(activity.getString(R.string.unsaved_changes_title),
                activity.getString(R.string.if_exit_when_save_failed), activity.getString(R.string.unsaved_changes_exit_anyway),
                activity.getString(R.string.unsaved_changes_stay), {
                activity.exitAndClearAll()
            })
        } else {
            activity.exitAndClearAll()
        }
    }
}

// OrchEditorActivity.onExitTrigger() runs the exit flow through this.
internal fun onExitTriggerRoutine(activity: OrchEditorActivity, success: Boolean, loaded: Boolean) =
    ExitTrigger(activity, success, loaded).execute()

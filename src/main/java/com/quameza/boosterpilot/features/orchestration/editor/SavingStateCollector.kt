package com.quameza.boosterpilot.features.orchestration.editor

import com.quameza.boosterpilot.R

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows "Saving", "Saved", or empty in the title bar; sets hasSaved true once any save was seen.
 */
private class SavingStateCollector(
    private val activity: OrchEditorActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.actionBarTitle.text = if (value) {
            // hasSaved is never reset here, so after the first save, later false values show
            // saved_to_robot instead of empty.
            activity.hasSaved = true
            activity.getString(R.string.saving)
        } else {
            if (activity.hasSaved) activity.getString(R.string.saved_to_robot) else ""
        }
    }
}

// OrchEditorActivity.observeViewModel() collects through this.
internal fun isSavingCollector(activity: OrchEditorActivity): FlowCollector<Boolean> = SavingStateCollector(activity)

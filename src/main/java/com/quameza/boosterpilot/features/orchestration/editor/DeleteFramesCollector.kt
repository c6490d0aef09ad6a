/*
 * Reacts to a frame-deletion signal by resizing the timeline to the current frame list, telling
 * the frame content view about the deletion and refreshing the notice; the emitted Boolean is
 * ignored, so every emission triggers the same refresh.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import com.quameza.boosterpilot.utils.common.setVisible

import kotlinx.coroutines.flow.FlowCollector

/** Updates UI when frames are deleted. */
private class DeleteFramesCollector(
    private val activity: OrchEditorActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val frames = activity.viewModel.originFrameList
        activity.binding.selfTimeLine.setTotalCount(frames)
        activity.binding.frameContentView.onDeleteFrames()
        // The middle container is hidden when the deletion left no frames.
        activity.binding.middleContainer.setVisible(frames.isNotEmpty())
        activity.updateNotice()
    }
}

// OrchEditorActivity.observeViewModel() collects through this.
internal fun framesDeletedCollector(activity: OrchEditorActivity): FlowCollector<Boolean> = DeleteFramesCollector(activity)

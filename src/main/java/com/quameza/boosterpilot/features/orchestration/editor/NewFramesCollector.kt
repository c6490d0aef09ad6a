/*
 * Reacts to new frames arriving by resizing the timeline to the current frame list, passing the
 * emitted flag on to the frame content view, and refreshing the notice.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import com.quameza.boosterpilot.utils.common.setVisible

import kotlinx.coroutines.flow.FlowCollector

/** Updates UI when new frames are added. */
private class NewFramesCollector(
    private val activity: OrchEditorActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val frames = activity.viewModel.originFrameList
        activity.binding.selfTimeLine.setTotalCount(frames)
        activity.binding.frameContentView.onNewFrames(value)
        // The middle container is shown only if the frame list is non-empty.
        activity.binding.middleContainer.setVisible(frames.isNotEmpty())
        activity.updateNotice()
    }
}

// OrchEditorActivity.observeViewModel() collects through this.
internal fun newFramesGotCollector(activity: OrchEditorActivity): FlowCollector<Boolean> = NewFramesCollector(activity)

package com.quameza.boosterpilot.features.orchestration.editor

import kotlinx.coroutines.flow.FlowCollector

/** Refreshes timeline and frame content bar when frame list changes. */
private class FrameContentCollector(
    private val activity: OrchEditorActivity
) : FlowCollector<List<Int>> {
    /**
     * The emitted list is ignored; the timeline is refreshed from the view model's
     * originFrameList.
     */
    override suspend fun emit(value: List<Int>) {
        val frames = activity.viewModel.originFrameList
        activity.binding.selfTimeLine.setTotalCount(frames)
        activity.binding.frameContentView.onFrameContentChanged()
        activity.updatePlayTime()
    }
}

// OrchEditorActivity.observeViewModel() collects through this.
internal fun changedIndexesCollector(activity: OrchEditorActivity): FlowCollector<List<Int>> = FrameContentCollector(activity)

package com.quameza.boosterpilot.features.orchestration.editor

import kotlinx.coroutines.flow.FlowCollector

/** Updates progress bars when a frame is undone. */
private class UndoFrameCollector(
    private val activity: OrchEditorActivity
) : FlowCollector<FrameInfo> {
    override suspend fun emit(value: FrameInfo) {
        // The undone FrameInfo is passed on so the progress bars reflect the reverted frame.
        activity.progressBarsManager.updateOnUndo(value)
    }
}

// OrchEditorActivity.observeViewModel() collects through this.
internal fun changedPoseCollector(activity: OrchEditorActivity): FlowCollector<FrameInfo> = UndoFrameCollector(activity)

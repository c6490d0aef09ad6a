/*
 * Applies the interactive mode held in the first element of each emitted pair, toggling the
 * activity's edit and play states and showing the multi, undo and redo buttons only when neither
 * mode is active.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import com.quameza.boosterpilot.features.orchestration.editor.ui.InteractiveMode
import com.quameza.boosterpilot.utils.common.setVisible

import kotlinx.coroutines.flow.FlowCollector

/** Enters/exits edit or play mode and shows multi/undo/redo only outside those modes. */
private class InteractiveModeCollector(
    private val activity: OrchEditorActivity
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        activity.updateNotice()
        // With no frames, only the notice is refreshed and the mode change is not applied to the
        // views.
        if (activity.viewModel.originFrameList.isEmpty()) return
        val mode = value.first
        val inEdit = mode == InteractiveMode.EDIT
        val inPlay = mode == InteractiveMode.PLAYING
        activity.enterOrExitEdit(inEdit)
        activity.enterOrExitPlay(inPlay)
        activity.binding.multi.setVisible(!inEdit && !inPlay)
        activity.binding.undo.setVisible(!inEdit && !inPlay)
        activity.binding.redo.setVisible(!inEdit && !inPlay)
    }
}

// OrchEditorActivity.observeViewModel() collects through this.
internal fun selectedAndInteractiveModeCollector(activity: OrchEditorActivity): FlowCollector<Pair<*, *>> = InteractiveModeCollector(activity)

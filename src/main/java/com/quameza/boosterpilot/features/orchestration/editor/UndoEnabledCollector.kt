/*
 * Copies each emitted Boolean into the undo button's enabled state.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import kotlinx.coroutines.flow.FlowCollector

/** Updates undo button enabled state. */
private class UndoEnabledCollector(
    private val activity: OrchEditorActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only enablement changes here; InteractiveModeCollector controls whether the button is
        // visible.
        activity.binding.undo.isEnabled = value
    }
}

// OrchEditorActivity.observeViewModel() collects through this.
internal fun undoEnableCollector(activity: OrchEditorActivity): FlowCollector<Boolean> = UndoEnabledCollector(activity)

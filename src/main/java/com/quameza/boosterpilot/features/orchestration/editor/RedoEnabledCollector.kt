/*
 * Mirrors each emitted Boolean onto the redo button's enabled state.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import kotlinx.coroutines.flow.FlowCollector

/** Updates redo button enabled state. */
private class RedoEnabledCollector(
    private val activity: OrchEditorActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Visibility is set separately by InteractiveModeCollector, so a hidden button can still
        // be enabled.
        activity.binding.redo.isEnabled = value
    }
}

// OrchEditorActivity.observeViewModel() collects through this.
internal fun redoEnableCollector(activity: OrchEditorActivity): FlowCollector<Boolean> = RedoEnabledCollector(activity)

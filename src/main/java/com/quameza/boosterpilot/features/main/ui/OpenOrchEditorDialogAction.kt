/*
 * Turns the one-argument editor-dialog callback into a no-argument action that always passes null
 * as the OrchInfo.
 */
package com.quameza.boosterpilot.features.main.ui

import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

@Suppress("all")
internal class OpenOrchEditorDialogAction(
    private val onOpenOrchEditorDialog: Function1<OrchInfo?, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onOpenOrchEditorDialog(null)
    }
}

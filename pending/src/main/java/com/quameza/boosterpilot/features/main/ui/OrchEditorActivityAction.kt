/*
 * Opens the orchestration editor activity for an OrchInfo after clearing the custom action popup.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.MutableState
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

@Suppress("all")
internal class OrchEditorActivityAction(
    private val onOpenOrchEditorActivity: Function1<OrchInfo, Unit>,
    private val popupState: MutableState<CustomActionPopupState?>
) : Function1<OrchInfo, Unit> {
    override fun invoke(info: OrchInfo) {
        // The popup state is set to null before the editor opens, so the popup does not stay
        // visible behind the editor.
        setCustomActionPopupState(popupState, null)
        onOpenOrchEditorActivity(info)
    }
}

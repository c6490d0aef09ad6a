/*
 * Renders one cell of the custom-action grid. invoke looks up the OrchInfo at the given index and
 * hands it to AgentSettingsCustomActionItem, along with the robot type and three wrapped
 * callbacks. The wrappers are remembered, so recompositions reuse them.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo
import com.quameza.kmp.internal.util.RobotType

private class CustomActionItemContent(
    private val items: List<OrchInfo>,
    private val robotType: RobotType,
    private val onOpenOrchEditorDialog: (OrchInfo) -> Unit,
    private val onOpenOrchEditorActivity: (OrchInfo) -> Unit,
    private val popupState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The index must lie inside items, or this lookup throws.
        val info = items[index]
        // Keyed on the dialog callback, so passing a new lambda rebuilds the wrapper. It is passed
        // as the item's delete handler.
        val onDelete = remember(onOpenOrchEditorDialog) {
            OpenOrchEditorDialogAction(onOpenOrchEditorDialog)
        }
        val onClick = remember(onOpenOrchEditorActivity) {
            OpenOrchEditorActivityAction(onOpenOrchEditorActivity, popupState)
        }
        // There is no key here, so the first wrapper built is kept for as long as this call site
        // stays in composition.
        val onPopupState = remember {
            PopupStateAction(popupState)
        }
        AgentSettingsCustomActionItem(
            info,
            robotType,
            onDelete,
            onClick,
            onPopupState
        )
    }
}

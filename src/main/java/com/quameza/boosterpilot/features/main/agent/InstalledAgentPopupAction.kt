/*
 * Callback that stores an InstalledAgent popup state in the shared popupMenuState, replacing any
 * previous value. The state carries the item's appAgent and the three rects it receives.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

internal class InstalledAgentPopupAction(
    private val item: AgentItem,
    private val popupMenuState: MutableState<AgentGridPopupMenuState?>,
) : Function3<Rect, Rect, Rect, Unit> {
    override fun invoke(anchor: Rect, brush: Rect, bounds: Rect) {
        // item must be an InstalledAgent; any other kind makes the cast throw ClassCastException
        // before the state is written.
        popupMenuState.value =
            AgentGridPopupMenuState.InstalledAgent(
                agent = (item as AgentItem.InstalledAgent).appAgent,
                anchorInWindow = anchor,
                iconStackRectInWindow = brush,
                titleRectInWindow = bounds,
            )
    }
}

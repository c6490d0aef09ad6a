/*
 * Callback that opens the explore-more popup by writing an ExploreMore state with three window
 * rects into the shared popupMenuState. The write replaces any popup state already stored, and
 * Compose readers of that state recompose.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

internal class ExploreMorePopupAction(
    private val popupMenuState: MutableState<AgentGridPopupMenuState?>,
) : Function3<Rect, Rect, Rect, Unit> {
    override fun invoke(anchor: Rect, brush: Rect, bounds: Rect) {
        popupMenuState.value =
            AgentGridPopupMenuState.ExploreMore(
                anchorInWindow = anchor,
                iconStackRectInWindow = brush,
                titleRectInWindow = bounds,
            )
    }
}

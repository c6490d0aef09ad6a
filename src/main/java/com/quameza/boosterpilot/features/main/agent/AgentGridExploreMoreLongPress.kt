/*
 * Long-press handler that ignores the three reported rectangles and only runs the explore-more
 * click callback.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.ui.geometry.Rect

internal class AgentGridExploreMoreLongPress(private val onExploreMoreClick: () -> Unit) : Function3<Rect, Rect, Rect, Unit> {
    override fun invoke(rect: Rect, rect2: Rect, rect3: Rect) {
        onExploreMoreClick()
    }
}

/*
 * Models which agent-grid popup menu is open, either the explore-more entry or one installed
 * agent, each carrying window-space rectangles for its anchor, icon stack and title.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.ui.geometry.Rect
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent

internal sealed class AgentGridPopupMenuState {
    abstract val anchorInWindow: Rect
    abstract val iconStackRectInWindow: Rect
    abstract val titleRectInWindow: Rect

    data class ExploreMore(
        override val anchorInWindow: Rect,
        override val iconStackRectInWindow: Rect,
        override val titleRectInWindow: Rect
    ) : AgentGridPopupMenuState()

    /**
     * Only this case carries the AppAgent that the menu acts on.
     */
    data class InstalledAgent(
        val agent: AppAgent,
        override val anchorInWindow: Rect,
        override val iconStackRectInWindow: Rect,
        override val titleRectInWindow: Rect
    ) : AgentGridPopupMenuState()
}

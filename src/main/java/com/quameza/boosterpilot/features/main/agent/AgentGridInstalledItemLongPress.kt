/*
 * Long-press callback with the three-rectangle signature that the item pointer handler calls. It
 * ignores the rectangles and passes the item's AppAgent to onAgentLongPress.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.ui.geometry.Rect
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent

internal class AgentGridInstalledItemLongPress(
    private val onAgentLongPress: Function1<AppAgent, Unit>,
    private val item: AgentItem,
) : Function3<Rect, Rect, Rect, Unit> {
    override fun invoke(
        rect: Rect,
        rect2: Rect,
        rect3: Rect,
    ) {
        // The cast requires an InstalledAgent item; any other AgentItem kind throws
        // ClassCastException.
        onAgentLongPress((item as AgentItem.InstalledAgent).appAgent)
    }
}

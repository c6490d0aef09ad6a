/*
 * Disposal result whose dispose only logs. It records the agent id captured at creation, the
 * current previous-agent state value, and the grid's first visible item index and offset. It
 * resets and saves nothing.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.quameza.boosterpilot.utils.log.BLog

internal class ActionGridPanelDisposeEffect(
    private val initialAgentId: String?,
    private val gridState: LazyGridState,
    private val previousAgentIdDelegate: MutableState<String?>,
) : DisposableEffectResult {
    override fun dispose() {
        // Read at dispose time, so this can differ from initialAgentId if the state changed while
        // the effect was active.
        val latestPreviousAgentId = previousAgentIdDelegate.value
        BLog.d(
            "ControlViewScroll",
            "ActionGridPanel dispose initialAgentId=$initialAgentId " +
                "latestPreviousAgentId=$latestPreviousAgentId " +
                "scrollIndex=${gridState.firstVisibleItemIndex} " +
                "scrollOffset=${gridState.firstVisibleItemScrollOffset}",
        )
    }
}

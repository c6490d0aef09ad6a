/*
 * Restores the action grid to a saved scroll position after the panel's expanded state changes. It
 * returns without acting when nothing is pending or the list is empty. Otherwise it waits one
 * frame, clamps the index into the list and scrolls. The caller is told the position was consumed
 * only after the scroll completes without cancellation.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.withFrameNanos

import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.CancellationException

/**
 * 面板展开态切换后恢复 Action 列表滚动位置。
 */
internal suspend fun restoreActionGridScroll(
    pendingPanelScrollPosition: ActionPanelScrollPosition?,
    items: List<AgentUiComponent>,
    expanded: Boolean,
    gridState: LazyGridState,
    onPanelScrollPositionConsumed: () -> Unit,
) {
    val pendingPanelScrollPosition = pendingPanelScrollPosition ?: return
    if (items.isEmpty()) return
    // 等待下一帧后再恢复滚动位置。
    withFrameNanos { }
    // Example: an index of 12 with 8 items clamps to 7, and an index of -3 clamps to 0.
    val targetIndex = pendingPanelScrollPosition.index.coerceIn(0, items.lastIndex)
    BLog.d(
        "ControlViewScroll",
        "panelSizeChange restore expanded=$expanded requestedIndex=${pendingPanelScrollPosition.index} requestedOffset=${pendingPanelScrollPosition.offset} targetIndex=$targetIndex itemCount=${items.size}"
    )
    try {
        // A negative saved offset is replaced by 0.
        val targetOffset = pendingPanelScrollPosition.offset
            .takeIf { it >= 0 }
            ?: 0
        gridState.scrollToItem(
            index = targetIndex,
            scrollOffset = targetOffset
        )
        onPanelScrollPositionConsumed()
    } catch (cancellationException: CancellationException) {
        BLog.d(
            "ControlViewScroll",
            "panelSizeChange restore cancelled expanded=$expanded targetIndex=$targetIndex itemCount=${items.size}"
        )
        // The exception is rethrown so the coroutine stays cancelled. In this case
        // onPanelScrollPositionConsumed is never called.
        throw cancellationException
    }
}

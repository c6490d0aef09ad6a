/*
 * Keeps a bottom-fade flag in line with whether the action grid can still scroll down. The suspend
 * collector reads the grid's layout info through a snapshot flow. It writes the flag only when the
 * computed result changes, and keeps running until its coroutine is cancelled.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 跟踪 Action 列表底部渐隐状态。
 */
internal suspend fun collectActionGridBottomFade(
    gridState: LazyGridState,
    showBottomFade: MutableState<Boolean>
) {
    // snapshotFlow re-runs the block whenever the snapshot state read inside it changes.
    // distinctUntilChanged stops the same value from being written again.
    snapshotFlow { gridState.canScrollDown() }
        .distinctUntilChanged()
        .collect { canScrollDown -> showBottomFade.value = canScrollDown }
}

/**
 * 判断 Grid 是否仍能继续向底部滚动。
 */
private fun LazyGridState.canScrollDown(): Boolean {
    val layoutInfo = layoutInfo
    val lastVisibleItem = layoutInfo.visibleItemsInfo.maxByOrNull { it.index }
    // Int.MIN_VALUE is used only when no item is visible, and in that case the null check below
    // already returns false.
    val lastItemEndOffset = lastVisibleItem?.let { it.offset.y + it.size.height } ?: Int.MIN_VALUE
    // Example: with 20 items, if index 19 is visible and ends at 1050 against a viewport end of
    // 1000, the result is true. If it ends at 1000, the result is false.
    return lastVisibleItem != null &&
        (
            lastVisibleItem.index < layoutInfo.totalItemsCount - 1 ||
                lastItemEndOffset > layoutInfo.viewportEndOffset
            )
}

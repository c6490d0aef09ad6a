/*
 * Suspends while watching a grid, calling onLoadMore when any key of the last row becomes visible,
 * unless loading is running or the end is reached.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow

suspend fun loadMoreWhenLastRowVisible(
    isActive: Boolean,
    lastRowKeys: Set<String>,
    gridState: LazyGridState,
    isLoadingMore: Boolean,
    endReached: Boolean,
    onLoadMore: () -> Unit,
) {
    // Returns at once when inactive or when there is no last row to watch.
    if (!isActive || lastRowKeys.isEmpty()) return

    // snapshotFlow emits only when visibility changes, so onLoadMore runs once per change to true.
    // The two flags stay fixed for the whole call.
    snapshotFlow {
        gridState.isAnyKeyVisible(lastRowKeys)
    }.collect { hasReachedLoadMoreBoundary ->
        if (hasReachedLoadMoreBoundary && !isLoadingMore && !endReached) {
            onLoadMore()
        }
    }
}

private fun LazyGridState.isAnyKeyVisible(keys: Set<String>): Boolean {
    // Items whose key is not a String never match.
    return layoutInfo.visibleItemsInfo.any { item -> (item.key as? String) in keys }
}

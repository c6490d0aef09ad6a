package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** For each target index, waits until the grid holds more items than that index, then scrolls to it. */
internal class SkillLibraryScreenLazyGridCollector(
    private val gridState: LazyGridState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Waiting first avoids scrolling to an index the grid does not hold yet; for example,
        // target 5 waits until the count reaches 6.
        snapshotFlow { gridState.skillLibraryLazyGridTotalItemsCount() }
            .first { total -> total > value }
        gridState.animateScrollToItem(value)
    }
}

private fun LazyGridState.skillLibraryLazyGridTotalItemsCount(): Int =
    layoutInfo.totalItemsCount

/*
 * Flow collector that calls onLoadMore for each true value while loading is idle and the end is
 * not reached.
 */
package com.quameza.kmp.internal.feature.skill

import kotlinx.coroutines.flow.FlowCollector

class TrackCloudSkillLoadMoreCollector(private val isLoadingMore: Boolean, private val endReached: Boolean, private val onLoadMore: () -> Unit) : FlowCollector<Boolean> {
  public override suspend fun emit(value: Boolean) {
		// Both flags are fixed when the collector is built, so later changes to them are not seen
		// here.
		if(value && !isLoadingMore && !endReached) {
			onLoadMore()
		}
	}
}

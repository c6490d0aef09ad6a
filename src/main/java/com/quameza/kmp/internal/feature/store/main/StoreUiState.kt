/*
 * Holds an immutable snapshot of the store screen: paged store items with loading and end-of-list
 * flags, local agents, and install progress looked up by a string key.
 */
package com.quameza.kmp.internal.feature.store.main

import com.quameza.kmp.internal.feature.store.model.Agent
import com.quameza.kmp.internal.feature.store.model.AgentInstallProgress
import com.quameza.kmp.internal.feature.store.model.StoreItem

/**
 * Every default gives an empty starting state: page 0, nothing loading, end not reached.
 */
data class StoreUiState(val items: List<StoreItem> = emptyList(),
                        val page: Int = 0,
                        val isLoadingMore: Boolean = false,
                        val endReached: Boolean = false,
                        val localAgents: List<Agent> = emptyList(),
                        val installProgressMap: Map<String, AgentInstallProgress> = emptyMap()
)

/*
 * Fetches the user manual for one agent id and version from the store repository.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.State
import com.quameza.kmp.internal.feature.store.AgentStoreRepository
import com.quameza.kmp.internal.feature.store.model.AgentUserManual

internal class UserManualLoader(
    private val repository: AgentStoreRepository,
    private val agentId: String,
    private val version: String,
    private val robotRegion: State<String>,
) {
    suspend fun load(): AgentUserManual? {
        // The region is read on each load, so a change between calls is picked up without building
        // a new loader.
        val region = robotRegion.value
        return repository.getAgentUserManual(
            agentId,
            version,
            region
        )
    }
}

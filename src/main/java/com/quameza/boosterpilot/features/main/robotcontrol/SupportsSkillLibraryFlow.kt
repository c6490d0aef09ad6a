/*
 * Maps a flow of AgentManagerApiState to the nullable supportsSkillLibraryAgentId value. Each
 * collect subscribes to source again through SupportsSkillLibraryCollector.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.data.session.AgentManagerApiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SupportsSkillLibraryFlow(
    private val source: Flow<AgentManagerApiState>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(SupportsSkillLibraryCollector(collector))
    }
}

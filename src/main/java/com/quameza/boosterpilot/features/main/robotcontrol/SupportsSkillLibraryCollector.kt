/*
 * Forwards each API state's supportsSkillLibraryAgentId to a downstream collector, null included,
 * with one emission per incoming state.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.data.session.AgentManagerApiState

import kotlinx.coroutines.flow.FlowCollector

class SupportsSkillLibraryCollector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<AgentManagerApiState> {
    override suspend fun emit(value: AgentManagerApiState) {
        collector.emit(value.supportsSkillLibraryAgentId)
    }
}

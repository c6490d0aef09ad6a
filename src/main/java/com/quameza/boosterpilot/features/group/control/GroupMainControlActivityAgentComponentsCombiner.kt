/*
 * A suspend two-argument function that returns its inputs unchanged as one Pair, list first and
 * agent second, so a single consumer gets both together. A null agent stays null.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent

/** Pairs the agent's UI components with the agent itself. */
internal class GroupMainControlActivityAgentComponentsCombiner :
    suspend (List<AgentUiComponent>, AppAgent?) -> Pair<List<AgentUiComponent>, AppAgent?> {

    override suspend fun invoke(list: List<AgentUiComponent>, agent: AppAgent?): Pair<List<AgentUiComponent>, AppAgent?> {
        return Pair(list, agent)
    }
}

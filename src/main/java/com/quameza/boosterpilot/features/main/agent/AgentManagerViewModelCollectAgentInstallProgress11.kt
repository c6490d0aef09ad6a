/*
 * Mirrors a map of install progress keyed by agent into two view model states: the
 * installing-agent list and a per-agent progress map. In-progress entries are added or updated.
 * Failed entries, and entries that are neither progressing nor complete, are removed at once.
 * Completed entries are removed only inside the callback passed to getAgents.
 */
package com.quameza.boosterpilot.features.main.agent

import com.quameza.kmp.internal.feature.store.model.AgentInstallProgress
import com.quameza.kmp.internal.feature.store.model.isCompleteState
import com.quameza.kmp.internal.feature.store.model.isFailedState
import kotlinx.coroutines.flow.FlowCollector

internal class AgentManagerViewModelCollectAgentInstallProgress11<T>(private val viewModel: AgentManagerViewModel) : FlowCollector<Map<String, AgentInstallProgress>> {

    companion object {
        // Drops finished agents from the installing list and from the progress map.
        private fun removeCompletedAgents(viewModel: AgentManagerViewModel, completedIds: List<String>) {
            viewModel._installingAgents.value = viewModel._installingAgents.value.filter { it.agentId !in completedIds }
            viewModel._progressUpdates.value = viewModel._progressUpdates.value.filterKeys { it !in completedIds }
        }
    }

    override suspend fun emit(map: Map<String, AgentInstallProgress>) {
        val completedIds = ArrayList<String>()
        var finished = false
        for (progress in map.values) {
            // An entry is in progress when it has not failed and is below 100. For example, a
            // failed entry at 40, or a non-complete entry at 100, goes to the removal at the end
            // of the loop.
            if (!isFailedState(progress.state) && progress.totalProgress < 100) {
                val mutableList = viewModel._installingAgents.value.toMutableList()
                val installingAgent = mutableList.firstOrNull { it.agentId == progress.agentId }
                if (installingAgent == null) {
                    // A new agent gets its agentId in the first two fields and an empty name when
                    // progress.name is null.
                    mutableList.add(AgentItem.InstallingAgent(progress.agentId, progress.agentId, progress.name ?: "", 0, progress.icon, true, progress.state))
                    viewModel._installingAgents.value = mutableList
                } else {
                    // An existing entry keeps its position in the list, and only its state is
                    // replaced.
                    mutableList[mutableList.indexOf(installingAgent)] = installingAgent.copy(state = progress.state)
                    viewModel._installingAgents.value = mutableList
                }
                // Overwrites this agent's value, so a report of 65 after 40 leaves only 65.
                viewModel._progressUpdates.value = viewModel._progressUpdates.value + (progress.agentId to progress.totalProgress)
                continue
            }
            if (isCompleteState(progress.state)) {
                completedIds.add(progress.agentId)
                finished = true
                continue
            }
            // This entry has either failed or reached 100 without completing, so it is dropped
            // from both states immediately.
            viewModel._installingAgents.value = viewModel._installingAgents.value.filter { it.agentId != progress.agentId }
            viewModel._progressUpdates.value = viewModel._progressUpdates.value - progress.agentId
        }
        if (finished) {
            // A single getAgents call per emission removes every completed id collected in this
            // pass.
            viewModel.getAgents { removeCompletedAgents(viewModel, completedIds) }
        }
    }
}

/*
 * Handles each pair of agent UI components and current agent from a flow: it logs the list, tells
 * the view model about it for action countdowns, updates the control view, then recomputes the
 * robot view sizes.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent
import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.flow.FlowCollector

class AgentUiComponentsCollector(
    private val activity: GroupMainControlActivity
) : FlowCollector<Pair<List<AgentUiComponent>, AppAgent?>> {
    
    override suspend fun emit(value: Pair<List<AgentUiComponent>, AppAgent?>) {
        BLog.i("GroupMainControlActivity", "initVMs: agentUiComponents ${value.first}")
        
        activity.groupMainViewModel.notifyAgentUiForActionCountdown(value.first)
        
        // 更新控制视图的agent组件状态
        activity.binding.controlView.onAgentActionChanged(value)
        
        val robotMode = activity.currentRobotMode
        // Agent mode depends only on the list being non-empty, so an empty list with a non-null
        // agent counts as not agent mode.
        val isAgentMode = value.first.isNotEmpty()
        
        activity.computeRobotsViewsSize(robotMode, isAgentMode)
    }
}

package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.flow.FlowCollector

class AgentUiComponentsCollector(
    private val activity: GroupMainControlActivity
) : FlowCollector<Pair<*, *>> {
    
    override suspend fun emit(value: Pair<*, *>) {
        BLog.i("GroupMainControlActivity", "initVMs: agentUiComponents ${value.first}")
        
        // The cast checks only that first is a List, not its element type; anything other than a
        // List throws here, before the view is updated.
        activity.groupMainViewModel.notifyAgentUiForActionCountdown(value.first as List<Int>)
        
        // 更新控制视图的agent组件状态
        activity.binding.controlView.onAgentActionChanged(value)
        
        val robotMode = activity.currentRobotMode
        // An empty first list means non-agent mode, and the robot views are resized in either
        // case.
        val isAgentMode = (value.first as Collection<*>).isNotEmpty()
        
        activity.computeRobotsViewsSize(robotMode, isAgentMode)
    }
}

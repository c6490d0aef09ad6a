/*
 * Emits each AgentUiComponent in toastList, in order, through toastInfo after converting it with
 * toToastComponent.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent

private suspend fun GroupAgentViewModel.updateAgentComponentsToasts(
    toastList: List<AgentUiComponent>,
) {
    toastList.forEach {
        this.toastInfo.emit(it.toToastComponent())
    }
}

/*
 * Emits each toast of a protobuf UI-components-changed event through toastInfo, in list order,
 * after converting it to a toast component.
 */
package com.quameza.boosterpilot.features.group.control

import booster.agent.manager.BoosterAgentEvent

import com.quameza.boosterpilot.features.main.robotcontrol.toToastComponent

private suspend fun GroupAgentViewModel.emitProtobufToasts(
    event: BoosterAgentEvent.AgentUiComponentsChangedEvent,
) {
    event.toastsList.forEach { toast ->
        this.toastInfo.emit(toast.toToastComponent())
    }
}

/*
 * Emits each toast in the event to toastInfo in list order; an empty list emits nothing.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import booster.agent.manager.BoosterAgentEvent

internal suspend fun AgentViewModel.emitProtobufToasts(event: BoosterAgentEvent.AgentUiComponentsChangedEvent) {
    event.toastsList.forEach { toast ->
        toastInfo.emit(toast.toToastComponent())
    }
}

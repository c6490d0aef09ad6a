/*
 * Logs the incoming agent UI components, then converts each to a toast component and emits it to
 * toastInfo in list order.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.utils.log.BLog

internal suspend fun GroupAgentViewModel.emitToastComponents(toastList: List<AgentUiComponent>) {
    BLog.i("GroupAgentViewModel", "toastList: ${toastList}")
    for (toast in toastList) {
        toastInfo.emit(toast.toToastComponent())
    }
}

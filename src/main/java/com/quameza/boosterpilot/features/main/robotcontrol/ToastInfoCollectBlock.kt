/*
 * Collects the view model's toast stream with the shared ToastInfoCollector object.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

class ToastInfoCollectBlock(
    private val agentViewModel: AgentViewModel,
) {

    suspend fun run() {
        agentViewModel.toastInfo.collect(ToastInfoCollector)
    }
}

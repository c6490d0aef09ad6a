/*
 * Asks the view model to show the agent file dialog by sending true.
 */
package com.quameza.boosterpilot.features.main.agent

internal suspend fun AgentManagerViewModel.initFileTransportManager111() {
    _showAgentFileDialog.send(true)
}

/*
 * Holds the connecting screen's state, starting at zero progress on the CHECK_VERSION node with
 * nothing completed and no pending event.
 */
package com.quameza.boosterpilot.features.bluetooth

data class ApConnectingUiState(
    val progress: Int = 0,
    val currentNodeName: String = ApConnectingViewModel.Node.CHECK_VERSION.nodeName,
    val waitingUserAction: Boolean = false,
    val completedNodeNames: List<String> = emptyList(),
    val pendingEvent: ApConnectingEvent? = null
)

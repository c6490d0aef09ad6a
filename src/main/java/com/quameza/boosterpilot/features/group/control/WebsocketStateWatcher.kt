/*
 * Collects a robot's websocket state flow with a WebsocketStateCollector and suspends until the
 * calling coroutine is cancelled, since StateFlow collection never completes.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.utils.net.WebsocketState

import kotlinx.coroutines.flow.StateFlow

internal suspend fun watchWebsocketState(
    stateFlow: StateFlow<WebsocketState>,
    sn: String,
    activity: GroupMainControlActivity
) {
    stateFlow.collect(WebsocketStateCollector(sn, activity))
}

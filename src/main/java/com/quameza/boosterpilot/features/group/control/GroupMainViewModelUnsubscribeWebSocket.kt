/*
 * Detaches one robot's listeners and disconnects its socket, undoing subscribeWebSocket.
 */
package com.quameza.boosterpilot.features.group.control

import com.quameza.boosterpilot.features.group.utils.RobotWebSocket

/**
 * Listeners for entry.key must still be in both maps, or the !! throws.
 */
internal fun GroupMainViewModel.unsubscribeWebSocket(entry: Map.Entry<String, RobotWebSocket>) {
    entry.value.unsubscribe(websocketMessageListenerMap[entry.key]!!)
    entry.value.unsubscribeState(websocketStateChangedListenerMap[entry.key]!!)
    entry.value.disconnectWebSocket(true)
}

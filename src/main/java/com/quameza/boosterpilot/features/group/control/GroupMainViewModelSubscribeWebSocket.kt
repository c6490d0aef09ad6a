/*
 * Attaches one robot's stored listeners to its socket before connecting it.
 */
package com.quameza.boosterpilot.features.group.control

import booster.proto.Base
import com.quameza.boosterpilot.features.group.utils.RobotWebSocket

/**
 * Both listener maps must already hold entry.key; otherwise the !! throws before any connect.
 */
internal fun GroupMainViewModel.subscribeWebSocket(entry: Map.Entry<String, RobotWebSocket>) {
    entry.value.subscribe(
        Base.WebsocketMsgId.ROBOT_STATUS_MSG,
        websocketMessageListenerMap[entry.key]!!
    )
    entry.value.subscribeState(websocketStateChangedListenerMap[entry.key]!!)
    entry.value.connectWebSocket()
}

/*
 * Passes on at most one message per minIntervalMs to the delegate and drops the rest, using the
 * local time each message arrives.
 */
package com.quameza.boosterpilot.utils.net

import com.google.protobuf.GeneratedMessageV3
import okhttp3.WebSocket

/**
 * 时间过滤的 WebSocket 消息监听器
 * 
 * 在指定时间间隔内只处理一次消息，后续消息会被过滤。
 * 
 * 时间判断基于消息处理时间（接收到消息的时间），而非消息内部携带的服务器时间戳。
 * 
 * @property delegate 真实的监听器，将接收过滤后的消息
 * @property minIntervalMs 消息处理的最小间隔（毫秒）
 */
class TimeFilteredWebSocketMessageListener(
    private val delegate: BoosterWebSocketMessageListener,
    private val minIntervalMs: Long
) : BoosterWebSocketMessageListener {
    /**
     * Starts at 0 so the first message passes. With minIntervalMs = 500, messages arriving at t,
     * t+300 and t+600 ms pass, drop and pass. Dropped messages do not restart the window.
     */
    private var lastMessageTime: Long = 0

    override fun onMessage(webSocket: WebSocket, proto: GeneratedMessageV3) {
        val now = System.currentTimeMillis()
        if (now - lastMessageTime >= minIntervalMs) {
            lastMessageTime = now
            delegate.onMessage(webSocket, proto)
        }
    }
}

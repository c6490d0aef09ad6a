package com.quameza.boosterpilot.utils.net

import okhttp3.WebSocket
import okio.ByteString

/**
 * A subscriber of [CommonWebSocket]: gets each text and each binary frame; both default to nothing.
 */
interface CommonWebSocketMessageListener {
    fun onMessage(webSocket: WebSocket, text: String) {}

    fun onMessage(webSocket: WebSocket, bytes: ByteString) {}
}

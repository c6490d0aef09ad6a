/*
 * Callback taking the WebSocket and its message as a protobuf object.
 */
package com.quameza.boosterpilot.utils.net

import com.google.protobuf.GeneratedMessageV3
import okhttp3.WebSocket

interface BoosterWebSocketMessageListener {
    fun onMessage(webSocket: WebSocket, bytes: GeneratedMessageV3)
}

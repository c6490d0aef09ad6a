/*
 * Three connection states for a WebSocket link.
 */
package com.quameza.boosterpilot.utils.net

enum class WebsocketState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}

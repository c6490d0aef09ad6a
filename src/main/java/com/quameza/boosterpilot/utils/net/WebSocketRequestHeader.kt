/*
 * Adds an API-level header to OkHttp requests bound for the agent manager WebSocket, which is
 * recognised by URL.
 */
package com.quameza.boosterpilot.utils.net

import okhttp3.Request

import java.net.URI

private const val AGENT_MANAGER_WEBSOCKET_PORT = 16888
private const val APP_API_LEVEL_HEADER = "X-App-Api-Level"

fun Request.Builder.addAppApiLevelHeaderIfAgentManagerWebSocket(url: String): Request.Builder {
    if (isAgentManagerWebSocketUrl(url)) {
        header(APP_API_LEVEL_HEADER, "10800")
    }
    return this
}

private fun isAgentManagerWebSocketUrl(url: String): Boolean {
    return runCatching {
        val uri = URI(url)
        val scheme = uri.scheme.orEmpty()
        val isWebSocketScheme = scheme.equals("ws", ignoreCase = true) ||
            scheme.equals("wss", ignoreCase = true)
        isWebSocketScheme && uri.port == AGENT_MANAGER_WEBSOCKET_PORT
    }.getOrDefault(false)
}

package com.quameza.kmp.internal.net.socket

import booster.agent.manager.AppEventEnvelope
import booster.agent.manager.AppEventEnvelopeInternal

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.WebSockets

import kotlinx.io.Buffer

/**
 * This client installs no plugin besides WebSockets.
 */
private fun defaultAgentWebSocketHttpClient(): HttpClient = HttpClient {
    install(WebSockets) {
        // Keep-alive ping every 20 seconds.
        pingIntervalMillis = 20_000L
    }
}

/**
 * Decodes an app event envelope from raw bytes.
 */
private fun ByteArray.toAppEventEnvelope(): AppEventEnvelope =
    AppEventEnvelopeInternal.MARSHALLER.decode(Buffer().apply { write(this@toAppEventEnvelope) }, null)

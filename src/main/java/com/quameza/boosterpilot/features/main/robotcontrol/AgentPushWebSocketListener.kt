/*
 * Receives agent push events over a WebSocket and hands them to the shared repository, which holds
 * the connection state, main handler and Gson instance. Text frames are parsed as JSON
 * RobotPushEvent and binary frames as protobuf AppEventEnvelope. Both kinds go to notifyPushEvent,
 * and a frame that fails to parse is logged and dropped. Open and failure set connectionState
 * before notifying, so listeners already see the new state.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import booster.agent.manager.BoosterAgentAppEvent

import com.quameza.boosterpilot.utils.log.BLog

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

class AgentPushWebSocketListener(
    private val repository: AgentPushWebSocketRepository
) : WebSocketListener() {

    override fun onMessage(
        webSocket: WebSocket,
        text: String
    ) {
        BLog.d(repository.TAG, "WebSocket onMessage: $webSocket $text")
        val event = try {
            repository.gson.fromJson(text, RobotPushEvent::class.java)
        } catch (tr: Exception) {
            BLog.e(repository.TAG, "parse WebSocket text message failed", tr)
            return
        }
        repository.notifyPushEvent(event)
    }

    override fun onMessage(
        webSocket: WebSocket,
        bytes: ByteString
    ) {
        val event = try {
            BoosterAgentAppEvent.AppEventEnvelope.parseFrom(bytes.toByteArray())
        } catch (tr: Exception) {
            BLog.e(repository.TAG, "parse WebSocket protobuf message failed", tr)
            return
        }
        BLog.d(repository.TAG, "pushEvent=\n${event}")
        repository.notifyPushEvent(event)
    }

    override fun onOpen(
        webSocket: WebSocket,
        response: Response
    ) {
        BLog.d(repository.TAG, "WebSocket connected: ${response.message}")
        repository.connectionState = AgentPushWebSocketRepository.ConnectionState.CONNECTED
        repository.notifyOpened()
    }

    override fun onFailure(
        webSocket: WebSocket,
        t: Throwable,
        response: Response?
    ) {
        BLog.d(repository.TAG, "WebSocket onFailure: ${t.message}", t)
        repository.connectionState = AgentPushWebSocketRepository.ConnectionState.DISCONNECTED
        repository.notifyFailure(t)

        // Unless the disconnect was manual, each failure schedules connect to the same agentIp
        // after 1000 ms on mainHandler.
        if (!repository.isManualDisconnect) {
            repository.mainHandler.postDelayed({
                repository.connect(repository.agentIp)
            }, 1000)
        }
    }

    /**
     * A normal close only marks the state DISCONNECTED. Unlike onFailure, it notifies no one and
     * schedules no reconnect.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        BLog.d(repository.TAG, "WebSocket onClosed: $reason")
        repository.connectionState = AgentPushWebSocketRepository.ConnectionState.DISCONNECTED
    }
}

/*
 * Listens on the group agent WebSocket and forwards push events to GroupAgentViewModel. Text
 * frames are parsed with Gson into RobotPushEvent, and binary frames are parsed as
 * AppEventEnvelope protobufs. On failure the listener marks the model as needing a data refresh
 * and, unless the socket was cleared, schedules a new connection one second later. The next
 * successful onOpen then reloads the current agent once.
 */
package com.quameza.boosterpilot.features.group.control

import booster.agent.manager.BoosterAgentAppEvent

import com.quameza.boosterpilot.features.main.robotcontrol.RobotPushEvent
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

internal class GroupAgentViewModelInitWebSocket(
    private val model: GroupAgentViewModel,
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        BLog.d("GroupAgentViewModel", "WebSocket connected: ${response.message}")
        // 自动重连时刷新数据
        if(model.needRefreshData) {
            // The flag is cleared before reloading, so each reconnect triggers only one refresh.
            model.needRefreshData = false
            model.getCurrentAgent(true)
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        BLog.d("GroupAgentViewModel", "WebSocket onMessage: websocket= $webSocket text= $text")
        val response = Gson().fromJson(text, RobotPushEvent::class.java)
        model.handlePushEvent(response)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        val envelope = try {
            BoosterAgentAppEvent.AppEventEnvelope.parseFrom(bytes.toByteArray())
        } catch (e: Exception) {
            BLog.e("GroupAgentViewModel", "parse WebSocket protobuf message failed", e)
            // A binary frame that cannot be parsed is logged and dropped without reaching the
            // model.
            return
        }
        model.handlePushEvent(envelope)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        BLog.d("GroupAgentViewModel", "WebSocket onFailure: $t")
        model.needRefreshData = true
        if (!model.webSocketCleared) {
            model.mainHandler.postDelayed(
                {
                    model.initWebSocket()
                },
                1000
            )
        }
    }

    /**
     * A normal close only logs; no reconnect is scheduled here.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        BLog.d("GroupAgentViewModel", "WebSocket onClosed: $reason")
    }

}

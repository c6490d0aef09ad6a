/*
 * Receives agent push traffic over an OkHttp WebSocket and routes it by frame type. Text frames
 * carrying "agent_component_push_message" have a message string pulled from their body and sent to
 * the page through view.sendPushMessageToWeb. Binary frames are parsed as a protobuf
 * AppEventEnvelope and passed to manager.handleAgentWebPush. A failure schedules a reconnect
 * unless the manager has marked the socket cleared.
 */
package com.quameza.boosterpilot.ui.component

import booster.agent.manager.BoosterAgentAppEvent
import com.quameza.boosterpilot.features.main.robotcontrol.AgentWebPushBody
import com.quameza.boosterpilot.features.main.robotcontrol.RobotPushEvent
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class AgentWebPushListener(
    private val manager: BoosterWebView.WebContentManager,
    private val view: BoosterWebView
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        BLog.d(manager.TAG, "WebSocket connected: ${response.message}")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        BLog.d(manager.TAG, "WebSocket onMessage: $webSocket $text")
        val event = Gson().fromJson(text, RobotPushEvent::class.java)
        // Other event names, and matching events with a null body, are ignored.
        if (event.event == "agent_component_push_message") {
            event.body?.let { body ->
                try {
                    // An object's "message" field is unwrapped if it is a JSON string and
                    // serialized otherwise, so {"message":"hi"} gives hi and {"message":{"a":1}}
                    // gives {"a":1}; an object without that field is sent whole, and a bare JSON
                    // string is unwrapped.
                    val message = when {
                        body is JsonObject -> {
                            if (body.has("message")) {
                                val messageElement = body.get("message")
                                if (messageElement is JsonPrimitive && messageElement.isString) {
                                    messageElement.asString
                                } else {
                                    messageElement.toString()
                                }
                            } else {
                                body.toString()
                            }
                        }

                        body is JsonPrimitive && body.isString -> body.asString
                        else -> null
                    } ?: try {
                        // Only bodies that are neither objects nor string primitives reach this
                        // fallback; a decode failure yields null, so nothing is sent.
                        Gson().fromJson(body, AgentWebPushBody::class.java).message
                    } catch (e: Exception) {
                        null
                    }
                    message?.let {
                        view.sendPushMessageToWeb(it)
                    }
                } catch (e: Exception) {
                    BLog.e(manager.TAG, "push exception: $event $e")
                }
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        // A frame that is not a valid envelope is logged and dropped without reaching the manager.
        val envelope = try {
            BoosterAgentAppEvent.AppEventEnvelope.parseFrom(bytes.toByteArray())
        } catch (e: Exception) {
            BLog.e(manager.TAG, "parse WebSocket protobuf message failed", e)
            return
        }

        manager.handleAgentWebPush(envelope)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        BLog.d(manager.TAG, "WebSocket onFailure: $t")
        if (!manager.webSocketCleared) {
            // Retries after one second on the main handler; the agent IP is read when the retry
            // runs, not when the failure happens.
            manager.mainHandler.postDelayed({ manager.startListenAgentWebPush(manager.agentIp!!) }, 1000L)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Only logs, so a normal close does not reconnect.
        BLog.d(manager.TAG, "WebSocket onClosed: $reason")
    }
}

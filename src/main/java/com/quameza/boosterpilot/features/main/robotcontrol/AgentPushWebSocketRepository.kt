/*
 * Keeps one push WebSocket per robot session and passes its events to the subscribers. open and
 * close tie the socket to the robot scope. connect builds the URL from the agent IP and skips a
 * repeat call while that URL is already connecting or connected. disconnect records a requested
 * close and drops queued main-thread work. The listener reports back through the internal fields
 * and notify methods; each notify takes a snapshot of the subscribers and catches each one's
 * exceptions, so one failing subscriber does not stop the others.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.os.Handler
import android.os.Looper

import booster.agent.manager.BoosterAgentAppEvent

import com.google.gson.Gson
import com.quameza.boosterpilot.data.session.RobotScopedLifecycleResource
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

/**
 * The robot-scoped agent push socket (ws://agentIp:16888): one socket shared by all subscribers,
 * opened with the robot scope and closed with it. AgentPushWebSocketListener parses its frames
 * (JSON RobotPushEvent text, protobuf AppEventEnvelope binary) and reconnects after failures.
 */
class AgentPushWebSocketRepository(private val robotSession: RobotSession) : RobotScopedLifecycleResource {

    /**
     * The two onPushEvent overloads receive the JSON-parsed and the protobuf-parsed event kinds.
     */
    interface PushEventListener {
        fun onOpen()
        fun onFailure(throwable: Throwable)
        fun onPushEvent(pushEvent: RobotPushEvent)
        fun onPushEvent(pushEvent: BoosterAgentAppEvent.AppEventEnvelope)
    }

    enum class ConnectionState {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    internal val TAG = "AgentPushWebSocketRepository"
    internal val gson = Gson()
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * OkHttp sends a ping every 60 s and fails the socket if the matching pong does not arrive.
     */
    private val client = OkHttpClient.Builder()
        .pingInterval(60, TimeUnit.SECONDS)
        .build()

    /**
     * Insertion-ordered set: subscribing twice keeps one entry, and notifications follow subscribe
     * order.
     */
    private val pushEventListeners = linkedSetOf<PushEventListener>()
    private var webSocket: WebSocket? = null
    private var wsUrl: String = ""

    /**
     * These are written under the lock here but may be read without it, hence volatile.
     */
    @Volatile
    internal var isManualDisconnect = false
    @Volatile
    internal var agentIp: String = ""
    @Volatile
    internal var connectionState = ConnectionState.DISCONNECTED

    override fun open() {
        // With no current robot the IP is empty, and connect only logs an error.
        connect(robotSession.currentRobot?.getAgentIp().orEmpty())
    }

    override fun close() {
        disconnect()
    }

    @Synchronized
    fun subscribe(listener: PushEventListener) {
        pushEventListeners.add(listener)
    }

    @Synchronized
    fun unsubscribe(listener: PushEventListener) {
        pushEventListeners.remove(listener)
    }

    fun connect(ip: String) {
        if (ip.isEmpty()) {
            BLog.e(TAG, "connect wrong, empty ip!!")
            return
        }
        val nextWsUrl = "ws://$ip:16888"
        synchronized(this) {
            // Same URL while connecting or connected: the existing socket is kept instead of
            // opening a second one.
            if (wsUrl == nextWsUrl &&
                (connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.CONNECTING)
            ) {
                return
            }
            // Moving to a different IP cancels the old socket before the new one is opened.
            if (wsUrl.isNotEmpty() && wsUrl != nextWsUrl) {
                webSocket?.cancel()
            }
            agentIp = ip
            wsUrl = nextWsUrl
            isManualDisconnect = false
            connectionState = ConnectionState.CONNECTING
        }
        webSocket = client.newWebSocket(Request.Builder().url(nextWsUrl).build(), AgentPushWebSocketListener(this))
    }

    @Synchronized
    fun disconnect() {
        isManualDisconnect = true
        connectionState = ConnectionState.DISCONNECTED
        // Clears every runnable and message queued on mainHandler, so nothing posted earlier runs
        // after the disconnect.
        mainHandler.removeCallbacksAndMessages(null)
        webSocket?.cancel()
        webSocket = null
        // An empty URL lets the next connect to the same IP open a fresh socket.
        wsUrl = ""
    }

    internal fun notifyOpened() = getPushEventListeners().forEach { listener ->
        try {
            listener.onOpen()
        } catch (e: Exception) {
            BLog.e(TAG, "notify WebSocket open failed", e)
        }
    }

    internal fun notifyPushEvent(pushEvent: RobotPushEvent) = getPushEventListeners().forEach { listener ->
        try {
            listener.onPushEvent(pushEvent)
        } catch (e: Exception) {
            BLog.e(TAG, "notify push event failed", e)
        }
    }

    internal fun notifyPushEvent(pushEvent: BoosterAgentAppEvent.AppEventEnvelope) = getPushEventListeners().forEach { listener ->
        try {
            listener.onPushEvent(pushEvent)
        } catch (e: Exception) {
            BLog.e(TAG, "notify push event failed", e)
        }
    }

    internal fun notifyFailure(throwable: Throwable) = getPushEventListeners().forEach { listener ->
        try {
            listener.onFailure(throwable)
        } catch (e: Exception) {
            BLog.e(TAG, "notify WebSocket failure failed", e)
        }
    }

    /**
     * The copy lets callbacks run outside the lock and subscribe or unsubscribe without a
     * concurrent-modification error.
     */
    @Synchronized
    private fun getPushEventListeners() = pushEventListeners.toList()
}

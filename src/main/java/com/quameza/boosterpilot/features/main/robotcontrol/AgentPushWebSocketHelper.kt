/*
 * Keeps one WebSocket open to an agent on port 16888. Each text frame is parsed with Gson into a
 * RobotPushEvent and passed to every subscribed listener. connect ignores repeat calls for the
 * same address while connecting or connected, and it cancels the old socket when the address
 * changes. After a failure, listeners are notified, and a retry runs one second later on the main
 * thread while subscribers remain and disconnect has not been called. Each notification goes to a
 * copy of the listener set, and each listener's exception is logged without stopping the others.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.os.Handler
import android.os.Looper

import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class AgentPushWebSocketHelper {

    interface PushEventListener {
        fun onOpen()
        @Throws(InterruptedException::class)
        fun onPushEvent(pushEvent: RobotPushEvent)
        fun onFailure(throwable: Throwable)
    }

    private enum class ConnectionState {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    private val TAG = "AgentPushWebSocketHelper"

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * With a 60 second ping interval, OkHttp fails the socket if a pong does not arrive, which
     * routes into onFailure and the retry path.
     */
    private val client = OkHttpClient.Builder()
        .pingInterval(60, TimeUnit.SECONDS)
        .build()

    /**
     * A linked set notifies listeners in subscription order and ignores a listener that subscribes
     * twice.
     */
    private val pushEventListeners = linkedSetOf<PushEventListener>()

    private var webSocket: WebSocket? = null
    private var agentIp: String = ""
    private var wsUrl: String = ""

    /**
     * These flags are written by callers and read on OkHttp listener threads, so they are
     * volatile.
     */
    @Volatile
    private var isManualDisconnect = false
    @Volatile
    private var connectionState = ConnectionState.DISCONNECTED

    @Synchronized
    fun subscribe(listener: PushEventListener) {
        pushEventListeners.add(listener)
    }

    @Synchronized
    fun unsubscribe(listener: PushEventListener) {
        pushEventListeners.remove(listener)
    }

    fun connect(agentIp: String) {
        BLog.e(TAG, "initWebSocket ${agentIp}")
        if (agentIp.isEmpty()){
            BLog.e(TAG, "initWebSocket wrong, empty ip!!")
            return
        }
            val nextWsUrl = "ws://$agentIp:16888"
        synchronized(this) {
            // For the same address, only DISCONNECTED (set by onClosed, onFailure or disconnect)
            // falls through to open a new socket.
            if (wsUrl == nextWsUrl &&
                    (connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.CONNECTING)
            ) {
                return
            }
                // Drop the old socket only when switching to a different address
                if (wsUrl.isNotEmpty() && wsUrl != nextWsUrl) {
                    webSocket?.cancel()
                }
                this.agentIp = agentIp
            wsUrl = nextWsUrl
            // Clearing the flag re-enables automatic retries after an earlier disconnect.
            isManualDisconnect = false
            connectionState = ConnectionState.CONNECTING
            }
            val request = Request.Builder().url(nextWsUrl).build()
        // The socket is created outside the lock, after the state is already CONNECTING.
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                BLog.d(TAG, "WebSocket connected: ${response.message}")
                    connectionState = ConnectionState.CONNECTED
                    notifyOpened()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                BLog.d(TAG, "WebSocket onMessage: ${webSocket}")
                BLog.d(TAG, "WebSocket onMessage: ${text}")
                    val event = try {
                        gson.fromJson(text, RobotPushEvent::class.java)
                    } catch (e: Exception) {
                        BLog.e(TAG, "parse WebSocket message failed", e)
                        return
                    }
                    notifyPushEvent(event)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                BLog.d(TAG, "WebSocket onClosed: ${reason}")
                    // A clean close only updates the state, with no listener notification and no
                    // retry.
                    connectionState = ConnectionState.DISCONNECTED
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                BLog.d(TAG, "WebSocket onFailure: ${t.message}", t)
                    // A socket replaced by a connect to another address no longer drives state.
                    if (wsUrl != nextWsUrl) {
                        return
                    }
                    connectionState = ConnectionState.DISCONNECTED
                    notifyFailure(t)
                    // The retry goes through connect with the stored agentIp, where the
                    // DISCONNECTED state lets it pass the same-address check. Because it is posted
                    // on mainHandler, disconnect can remove it.
                    if (!isManualDisconnect && hasSubscribers()) {
                        mainHandler.postDelayed({ connect(this@AgentPushWebSocketHelper.agentIp) }, 1000)
                }
            }
        })
    }

    /**
     * The subscriber check and disconnect take the lock separately, so a subscribe between them is
     * still followed by a disconnect.
     */
    fun disconnectIfNoSubscribers() {
        if (!hasSubscribers()) {
        disconnect()
    }
    }

    @Synchronized
    fun disconnect() {
        // When cancel below triggers onFailure, this flag keeps that failure from scheduling a
        // retry, although listeners are still notified.
        isManualDisconnect = true
        connectionState = ConnectionState.DISCONNECTED
        // A null token removes every pending callback on the handler, including any queued
        // reconnect.
        mainHandler.removeCallbacksAndMessages(null)
        webSocket?.cancel()
        webSocket = null
    }

    @Synchronized
    private fun hasSubscribers() = pushEventListeners.isNotEmpty()

    private fun notifyOpened() {
        getPushEventListeners().forEach { listener ->
            try {
                listener.onOpen()
            } catch (e: Exception) {
                BLog.e(TAG, "notify WebSocket open failed", e)
            }
        }
    }

    private fun notifyPushEvent(pushEvent: RobotPushEvent) {
        getPushEventListeners().forEach { listener ->
            try {
                listener.onPushEvent(pushEvent)
            } catch (e: Exception) {
                BLog.e(TAG, "notify push event failed", e)
            }
        }
    }

    private fun notifyFailure(throwable: Throwable) {
        getPushEventListeners().forEach { listener ->
            try {
                listener.onFailure(throwable)
            } catch (e: Exception) {
                BLog.e(TAG, "notify WebSocket failure failed", e)
            }
        }
    }

    /**
     * The snapshot is taken under the lock, so listeners may subscribe or unsubscribe during a
     * callback without disturbing the iteration.
     */
    @Synchronized
    private fun getPushEventListeners() = pushEventListeners.toList()
}

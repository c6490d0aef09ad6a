/*
 * Keeps one OkHttp WebSocket to a robot open, decodes each binary frame as a WebsocketMsg and
 * passes the inner protobuf to the listeners subscribed to its id. Connection state lives in
 * _state, changed under _lock, and each change is pushed to the state listeners. Two main-thread
 * handlers drive recovery: a five-second retry after a close or failure, and a ten-second watchdog
 * that each robot status message re-arms and that forces a reconnect when it lapses. A manual
 * disconnect suppresses the retries.
 */
package com.quameza.boosterpilot.features.group.utils

import android.os.Handler
import android.os.Looper
import booster.proto.Base.WebsocketMsg
import booster.proto.Base.WebsocketMsgId
import booster.proto.msg.Msg
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.BoosterWebSocketMessageListener
import com.quameza.boosterpilot.utils.net.BoosterWebSocketStateListener
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.quameza.boosterpilot.utils.net.addAppApiLevelHeaderIfAgentManagerWebSocket
import com.google.protobuf.GeneratedMessageV3
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

// webSocket that receives the status reports of one robot
class RobotWebSocket(val url: String) {
    private val TAG = "GroupWebSocketManager"
    private val _subscribers: MutableMap<WebsocketMsgId, MutableSet<BoosterWebSocketMessageListener>> = mutableMapOf()
    private val _stateSubscribers: MutableSet<BoosterWebSocketStateListener> = mutableSetOf()
    /**
     * A read timeout of zero turns off OkHttp's read timeout, so the client never drops a quiet
     * socket itself; the status watchdog decides when silence means reconnect.
     */
    private val _client: OkHttpClient = OkHttpClient
            .Builder()
            .readTimeout(0, java.util.concurrent.TimeUnit.MILLISECONDS)
            .build()
    private val _reconnectHandler = Handler(Looper.getMainLooper())
    /**
     * Set from url when a connect is accepted; the request is built from this copy.
     */
    private var _url: String = ""
    private var _request: okhttp3.Request? = null
    // latest status about the websocket
    @Volatile
    private var _state: WebsocketState = WebsocketState.DISCONNECTED
    // synchronized lock
    private val _lock = ReentrantLock()
    // disconnect flag, if true, do not reconnect
    @Volatile
    private var _isManualDisconnect: Boolean = false
    /**
     * Most recent socket opened; it is kept after cancel, so callbacks compare against it to
     * ignore sockets that were replaced.
     */
    private var _webSocket: WebSocket? = null

    /**
     * 1000L * 10 = 10,000 ms, as a Long for postDelayed.
     */
    private val ROBOT_STATUS_TIMEOUT = 1000L * 10
    private val _robotStatusHandler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main thread when the watchdog lapses; reconnect leaves the manual flag false, so
     * automatic retries stay on.
     */
    private val _robotStatusCheckRunnable = Runnable {
        BLog.d(TAG, "Robot status timeout, reconnecting")
        reconnect()
    }

    val state: WebsocketState get() = _state
    /**
     * The listener set is copied under the monitor, so listeners may subscribe or unsubscribe
     * during the callback; _state is read at delivery, so a listener may see a newer value than
     * the one that triggered the call.
     */
    private fun notifyStateChanged() {
        val listeners = synchronized(this) { _stateSubscribers.toList() }
        listeners.forEach { it.onStateChanged(_state) }
    }

    /**
     * With no subscribers for msgId the decoded message is dropped.
     */
    private fun notifySubscribers(msgId: WebsocketMsgId, webSocket: WebSocket, innerMsg: GeneratedMessageV3) {
        val listeners = synchronized(this) { _subscribers[msgId]?.toList() }
        listeners?.forEach {
            it.onMessage(webSocket, innerMsg)
        }
    }

    /**
     * Disconnecting first sets DISCONNECTED, which is what lets connectWebSocket pass its
     * CONNECTED/CONNECTING check.
     */
    private fun reconnect() {
        disconnectWebSocket(false)
        connectWebSocket()
    }

    private fun resetRobotStatusCheck() {
        // remove any previous callbacks
        _robotStatusHandler.removeCallbacks(_robotStatusCheckRunnable)
        // reconnect if no robot status arrives within 10 seconds
        _robotStatusHandler.postDelayed(_robotStatusCheckRunnable, ROBOT_STATUS_TIMEOUT)
    }

    /**
     * Retries after 1000 * 5 = 5,000 ms; the flag is re-read when the callback runs, and
     * disconnectWebSocket also removes the pending callback.
     */
    private fun scheduleReconnect() {
        _reconnectHandler.postDelayed({
            if (!_isManualDisconnect) {
                connectWebSocket()
            }
        }, 1000 * 5)
    }

    /**
     * Claims CONNECTING under the lock, then builds the request and opens the socket; a call that
     * overlaps one already connecting or connected only logs and returns.
     */
    fun connectWebSocket() {
        _lock.withLock {
            BLog.d(TAG, "start connectWebSocket url: $url")

            // do not connect if already connected, or connecting
            val connectable = _state !in setOf(WebsocketState.CONNECTED, WebsocketState.CONNECTING)
            if (connectable) {
                _url = url
                // Clearing the flag lets a connect after a manual disconnect resume automatic
                // retries.
                _isManualDisconnect = false
                _state = WebsocketState.CONNECTING

                notifyStateChanged()
            }

            if (!connectable) {
                BLog.d(TAG, "WebSocket is connecting, ignore this request")
                return
            }
        }

        val request = Request.Builder()
            .url(_url)
        _request = request
            .addAppApiLevelHeaderIfAgentManagerWebSocket(_url)
            .build()

        // Assigned under the lock so callbacks can tell the current socket from a replaced one.
        _lock.withLock {
        _webSocket = _client.newWebSocket(
            _request!!,
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    _lock.withLock {
                        _state = WebsocketState.CONNECTED
                        notifyStateChanged()
                        _isManualDisconnect = false
                        BLog.d(TAG, "WebSocket connected")

                        // Arming the watchdog on open means a robot that never sends status is
                        // reconnected after 10 s.
                        resetRobotStatusCheck()
                    }
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    // all messages from the robot will be in Base.WebsocketMsg format
                    val wsMsg = WebsocketMsg.parseFrom(bytes.toByteArray())
                    wsMsg.msgId ?: return

                    // dispatch robot msg based on websocket msgId (type)
                    val innerMsg: GeneratedMessageV3 = when(wsMsg.msgId) {
                        WebsocketMsgId.ROBOT_STATUS_MSG -> {
                            resetRobotStatusCheck()
                            Msg.RobotStatusMsg.parseFrom(wsMsg.payload)
                        }

                        WebsocketMsgId.VIDEO_STREAM_MSG -> {
                            Msg.VideoStreamMsg.parseFrom(wsMsg.payload)
                        }

                        WebsocketMsgId.UNKNOWN_MSG_ID, WebsocketMsgId.UNRECOGNIZED, null -> {
                            return
                        }
                    }

                    // notify subscribers with the decoded message
                    notifySubscribers(wsMsg.msgId, webSocket, innerMsg)

                }

                // Text frames are only logged; just binary frames are decoded and dispatched.
                override fun onMessage(webSocket: WebSocket, text: String) {
                    BLog.d(TAG, "WebSocket received text message")
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    BLog.d(TAG, "WebSocket closing")
                    // Answering the robot's close lets onClosed run (state and reconnect).
                    webSocket.close(1000, null)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    BLog.d(TAG, "WebSocket closed")
                    // clear the latest status
                    _lock.withLock {
                        // A socket that is no longer _webSocket returns here, leaving state,
                        // watchdog and retries to the socket that replaced it.
                        if (webSocket !== _webSocket) return
                        _state = WebsocketState.DISCONNECTED
                    }
                    notifyStateChanged()
                    // Stopping the watchdog keeps it from forcing a second reconnect on top of the
                    // scheduled retry.
                    stopRobotStatusCheck()

                    // reconnect unless disconnected manually
                    if (!_isManualDisconnect) {
                        scheduleReconnect()
                    }
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    BLog.d(TAG, "WebSocket failed: ${t.message}")
                    // clear the latest status
                    _lock.withLock {
                        // Same identity check as onClosed, so a failure from a replaced socket
                        // changes nothing.
                        if (webSocket !== _webSocket) return
                        _state = WebsocketState.DISCONNECTED
                    }
                    notifyStateChanged()
                    stopRobotStatusCheck()

                    if (!_isManualDisconnect) {
                        scheduleReconnect()
                    }
                }
            }
        )
        }
    }

    /**
     * Cancels the socket and sets DISCONNECTED at once, without a close handshake; pending retries
     * and the watchdog are cleared either way. With isManually true, later callbacks and queued
     * retries skip reconnecting; the default false, used by reconnect, keeps them on.
     */
    fun disconnectWebSocket(isManually: Boolean = false) {
        _lock.withLock {
            _isManualDisconnect = isManually
            _reconnectHandler.removeCallbacksAndMessages(null)
            // _webSocket keeps pointing at the cancelled socket, so a callback it still delivers
            // passes the identity check, and then only the manual flag decides whether a retry is
            // scheduled.
            _webSocket?.cancel()
            _state = WebsocketState.DISCONNECTED
            notifyStateChanged()

            stopRobotStatusCheck()
        }
    }

    @Synchronized
    fun subscribe(msgId: WebsocketMsgId, listener: BoosterWebSocketMessageListener) {
        // The set is created on first use; adding the same listener twice keeps one entry.
        val s = _subscribers.getOrPut(msgId) { mutableSetOf() }
        s.add(listener)
    }

    @Synchronized
    fun subscribeState(listener: BoosterWebSocketStateListener) {
        _stateSubscribers.add(listener)
    }

    @Synchronized
    fun unsubscribe(listener: BoosterWebSocketMessageListener) {
        // Removes the listener from every id, then drops ids left empty so the map keeps no empty
        // sets.
        _subscribers.values.forEach { it.remove(listener) }
        _subscribers.entries.removeIf { it.value.isEmpty() }
    }

    @Synchronized
    fun unsubscribeState(listener: BoosterWebSocketStateListener) {
        _stateSubscribers.remove(listener)
    }

    private fun stopRobotStatusCheck() {
        // Only a pending watchdog run is removed; nothing else on this handler is touched.
        _robotStatusHandler.removeCallbacks(_robotStatusCheckRunnable)
    }
}

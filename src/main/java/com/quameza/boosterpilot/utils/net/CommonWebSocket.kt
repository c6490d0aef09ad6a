/*
 * Wraps one OkHttp WebSocket with a connection state machine, message and state fan-out, and
 * automatic reconnection. connectWebSocket moves the state to CONNECTING under _lock, stamps the
 * attempt with a new generation number and opens the socket. The listener's callbacks change the
 * state only while their generation is still current. Frames and state changes go to snapshots of
 * the subscriber sets, which are guarded by this object's monitor. After a failure or close that
 * was not a manual disconnect, a new connect is posted on the main looper five seconds later.
 */
package com.quameza.boosterpilot.utils.net

import android.os.Handler
import android.os.Looper

import com.quameza.boosterpilot.utils.log.BLog

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

class CommonWebSocket(val url: String, private val requestHeaders: Map<String, String> = emptyMap()) {
    private val TAG = "CommonWebSocket"

    /**
     * A read timeout of 0 turns off OkHttp's read timeout, so the client does not close a socket
     * just because it stays idle.
     */
    private val _client: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .build()

    private var _webSocket: WebSocket? = null
    private var _request: Request? = null

    private val _subscribers = mutableSetOf<CommonWebSocketMessageListener>()
    private val _stateSubscribers = mutableSetOf<BoosterWebSocketStateListener>()

    private val _reconnectHandler = Handler(Looper.getMainLooper())
    private var _url = ""
    /**
     * Volatile so that getState and the reconnect runnable on the main thread see writes made on
     * OkHttp threads without taking _lock.
     */
    @Volatile
    private var _state: WebsocketState = WebsocketState.DISCONNECTED
    @Volatile
    private var _isManualDisconnect: Boolean = false

    private fun notifyStateChanged() {
        // Copies the listeners under this object's monitor and calls them outside it, so a
        // listener may subscribe or unsubscribe during its callback; each gets _state as read at
        // call time.
        synchronized(this) { _stateSubscribers.toList() }.forEach { it.onStateChanged(_state) }
    }

    private val _lock = ReentrantLock()
    /**
     * Raised by each accepted connect. Example: attempt 1 is cancelled and attempt 2 starts; when
     * attempt 1's onClosed arrives, 1 != 2, so it changes nothing.
     */
    private var _connectGeneration = 0

    private val ROBOT_STATUS_TIMEOUT = 5000L
    private val _robotStatusHandler = Handler(Looper.getMainLooper())

    fun connectWebSocket() {
        var generation = 0
        // 1. 上锁
        _lock.withLock {
            BLog.d(TAG, "start connectWebSocket url: $url")
            // The check and the move to CONNECTING happen in one locked step, so two concurrent
            // calls cannot both start a socket.
            val isValidState =
                if (_state == WebsocketState.CONNECTED || _state == WebsocketState.CONNECTING) {
                    false
                } else {
                    _url = url
                    _isManualDisconnect = false
                    _state = WebsocketState.CONNECTING
                    generation = ++_connectGeneration
                    notifyStateChanged()
                    true
                }

            // 3. 提前结束（此时锁会在外层 finally 自动释放）
            if (!isValidState) {
                BLog.d(TAG, "WebSocket is connecting, ignore this request")
                return
            }
        }

        // 4. 构建请求
        val requestBuilder = Request.Builder().url(_url)
        // 为请求 agent-manager 的 WebSocket 添加 app-api-level 头
        // 传入当前 WebSocket 的 URL 进行判断
        val headerBuilder = requestBuilder.addAppApiLevelHeaderIfAgentManagerWebSocket(_url)
        _request = headerBuilder.build()

        // 5. 创建 WebSocket 启动连接
        _webSocket = _client.newWebSocket(_request!!, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                _lock.withLock {
                    if (generation != _connectGeneration) return
                    _state = WebsocketState.CONNECTED
                    notifyStateChanged()
                    _isManualDisconnect = false
                    BLog.d(TAG, "WebSocket connected")
                }
            }
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Frames are forwarded without the generation check and do not change the state.
                notifySubscribers(webSocket, text)
            }
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                notifySubscribers(webSocket, bytes)
            }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                BLog.d(TAG, "WebSocket failed: ${t.message} manual: $_isManualDisconnect")
                _lock.withLock {
                    if (generation != _connectGeneration) return
                    _state = WebsocketState.DISCONNECTED
                }
                // Listeners are notified after _lock is released, and a reconnect is scheduled
                // only when the last disconnect was not manual.
                notifyStateChanged()

                if (!_isManualDisconnect) scheduleReconnect()
            }
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                BLog.d(TAG, "WebSocket closed code=$code manual: $_isManualDisconnect")
                _lock.withLock {
                    if (generation != _connectGeneration) return
                    _state = WebsocketState.DISCONNECTED
                }
                notifyStateChanged()

                if (!_isManualDisconnect) scheduleReconnect()
            }
        })
    }

    /**
     * State becomes DISCONNECTED here, so a following connect is not ignored. Pending
     * reconnects are removed first, but with isManually false a later callback can still schedule
     * a new one.
     */
    fun disconnectWebSocket(isManually: Boolean = false) {
        _lock.withLock {
            _isManualDisconnect = isManually
            _reconnectHandler.removeCallbacksAndMessages(null)
            _webSocket?.cancel()
            _state = WebsocketState.DISCONNECTED
        }
        notifyStateChanged()
    }

    fun getState(): WebsocketState {
        return _state
    }

    @Synchronized
    fun subscribe(listener: CommonWebSocketMessageListener) {
        _subscribers.add(listener)
    }

    @Synchronized
    fun unsubscribe(listener: CommonWebSocketMessageListener) {
        _subscribers.remove(listener)
    }

    @Synchronized
    fun subscribeState(listener: BoosterWebSocketStateListener) {
        _stateSubscribers.add(listener)
    }

    @Synchronized
    fun unsubscribeState(listener: BoosterWebSocketStateListener) {
        _stateSubscribers.remove(listener)
    }

    private fun notifySubscribers(webSocket: WebSocket, message: String) {
        synchronized(this) { _subscribers.toList() }.forEach { it.onMessage(webSocket, message) }
    }

    private fun notifySubscribers(webSocket: WebSocket, bytes: ByteString) {
        synchronized(this) { _subscribers.toList() }.forEach { it.onMessage(webSocket, bytes) }
    }

    private fun scheduleReconnect() {
        // The flag is read again when the runnable fires, and connectWebSocket ignores the call if
        // the state is already CONNECTING or CONNECTED.
        _reconnectHandler.postDelayed({
            if (!_isManualDisconnect) connectWebSocket()
        }, 5000L)
    }

    private fun reconnect() {
        disconnectWebSocket()
        connectWebSocket()
    }
}

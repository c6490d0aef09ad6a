/*
 * Keeps one OkHttp WebSocket connection to url alive, decodes each binary protobuf envelope and
 * hands the inner message to the listeners registered for its message id, and reports connection
 * state changes to state listeners. Every connect or disconnect raises a generation counter under
 * _lock, and each socket callback compares the generation it captured against it, so late
 * callbacks from a replaced socket change nothing. An unexpected close or failure schedules a
 * reconnect after 5 seconds on the main looper. A 15-second watchdog, restarted by every robot
 * status message, forces a reconnect while connected, and a manual disconnect suppresses both.
 */
package com.quameza.boosterpilot.utils.net

import android.os.Handler
import android.os.Looper

import booster.proto.Base.WebsocketMsg
import booster.proto.Base.WebsocketMsgId
import booster.proto.Base.WebsocketMsgId.ROBOT_STATUS_MSG
import booster.proto.Base.WebsocketMsgId.UNKNOWN_MSG_ID
import booster.proto.Base.WebsocketMsgId.UNRECOGNIZED
import booster.proto.Base.WebsocketMsgId.VIDEO_STREAM_MSG
import booster.proto.msg.Msg.RobotStatusMsg
import booster.proto.msg.Msg.VideoStreamMsg

import com.quameza.boosterpilot.utils.log.BLog
import com.google.protobuf.GeneratedMessageV3

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

/**
 * @param url The WebSocket server URL
 */
class RobotWebSocket(
    val url: String
) {
    private val TAG = "WebSocketManager"

    // 连接代际计数，每次连接或断开时递增，用于忽略过期连接的回调
    private var _connectionGeneration: Long = 0

    /**
     * Set by disconnectWebSocket(isManually) and cleared by connectWebSocket; scheduleReconnect,
     * its posted task, resetRobotStatusCheck and the watchdog all check it before acting.
     */
    @Volatile
    private var _isManualDisconnect = false // 控制自动重连的标志

    /**
     * Holds the socket of the current generation only: it is stored after newWebSocket returns if
     * that generation is still live, and cleared on disconnect or when that same instance closes
     * or fails.
     */
    private var _webSocket: WebSocket? = null

    /**
     * Guarded by synchronized(this) rather than _lock, and copied before dispatch so listener
     * callbacks run without holding the monitor.
     */
    private val _subscribers = mutableMapOf<WebsocketMsgId, MutableSet<BoosterWebSocketMessageListener>>()
    private val _stateSubscribers = mutableSetOf<BoosterWebSocketStateListener>()

    /**
     * A read timeout of 0 disables it, so a quiet link is not dropped by the client; silence is
     * detected by the robot status watchdog instead.
     */
    private val _client = OkHttpClient.Builder()
        .readTimeout(0, TimeUnit.MILLISECONDS) // 阻止断连
        .build()

    /**
     * Delayed reconnect tasks run on the main thread; disconnectWebSocket removes every pending
     * post here.
     */
    private val _reconnectHandler = Handler(Looper.getMainLooper())

    /**
     * Written under _lock but volatile so the public state getter can read it without locking.
     */
    @Volatile
    private var _state = WebsocketState.DISCONNECTED
    private val _lock = ReentrantLock()

    private val ROBOT_STATUS_TIMEOUT = 15000L // 如果15秒没收到机器人状态，认为连接断开
    private val _robotStatusHandler = Handler(Looper.getMainLooper())

    // 机器人状态检查任务
    private val _robotStatusCheckRunnable = Runnable {
        // Decides under the lock, then calls reconnect after the lock is released.
        var shouldNotifyReconnect = false
        withLock {
            if (!_isManualDisconnect && _state == WebsocketState.CONNECTED) {
                shouldNotifyReconnect = true
            }
        }

        if (shouldNotifyReconnect) {
            BLog.d(TAG, "Robot status timeout, reconnecting")
            reconnect()
        }
    }

    /**
     * Ignored while CONNECTING or CONNECTED; otherwise takes a new generation under the lock (for
     * example 3 becomes 4) that every callback of this socket compares against.
     */
    fun connectWebSocket() {
        BLog.d(TAG, "start connectWebSocket url: $url")
        val generation: Long
        _lock.withLock {
            if (_state == WebsocketState.CONNECTED || _state == WebsocketState.CONNECTING) {
                BLog.d(TAG, "WebSocket is connecting, ignore this request")
                return
            }
            _isManualDisconnect = false
            _state = WebsocketState.CONNECTING
            _connectionGeneration += 1
            generation = _connectionGeneration
        }
        // Listeners are notified outside the lock so they can call back into this class.
        notifyStateChanged(WebsocketState.CONNECTING)

        val request = Request.Builder()
            .url(url)
            .addAppApiLevelHeaderIfAgentManagerWebSocket(url)
            .build()

        // These callbacks arrive on the client's own threads, so every state read or write in them
        // goes through _lock.
        val newWebSocket = _client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                val isCurrentGeneration = withLock {
                    if (!isCurrentGeneration(generation)) {
                        return@withLock false
                    }

                    _state = WebsocketState.CONNECTED
                    true
                }
                if (!isCurrentGeneration) {
                    // A socket that opens after its generation was superseded is cancelled instead
                    // of being left attached.
                    webSocket.cancel()
                    return
                }

                notifyStateChanged(WebsocketState.CONNECTED)
                BLog.d(TAG, "WebSocket connected")
                // 启动机器人状态检查
                resetRobotStatusCheck(generation)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // Yields null for a stale generation so the elvis return drops the event;
                // otherwise yields whether to reconnect.
                val shouldReconnect = withLock {
                    if (!isCurrentGeneration(generation)) {
                        return@withLock null
                    }

                    // The identity check leaves a newer socket in _webSocket untouched.
                    if (_webSocket === webSocket) {
                        _webSocket = null
                    }
                    _state = WebsocketState.DISCONNECTED
                    !_isManualDisconnect
                } ?: return

                BLog.d(TAG, "WebSocket closed code=$code shouldReconnect: $shouldReconnect")
                notifyStateChanged(WebsocketState.DISCONNECTED)
                // 在连接关闭时停止机器人状态检查
                stopRobotStatusCheck()
                if (shouldReconnect) {
                    scheduleReconnect(generation)
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                val shouldReconnect = withLock {
                    if (!isCurrentGeneration(generation)) {
                        return@withLock null
                    }

                    if (_webSocket === webSocket) {
                        _webSocket = null
                    }
                    _state = WebsocketState.DISCONNECTED
                    !_isManualDisconnect
                } ?: return

                BLog.d(TAG, "WebSocket failed: ${t.message} shouldReconnect: $shouldReconnect")
                notifyStateChanged(WebsocketState.DISCONNECTED)
                // 在连接失败时停止机器人状态检查
                stopRobotStatusCheck()
                if (shouldReconnect) {
                    scheduleReconnect(generation)
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (!isCurrentGenerationLocked(generation)) {
                    return
                }
                BLog.d(TAG, "WebSocket received text message")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                if (!isCurrentGenerationLocked(generation)) {
                    return
                }
                BLog.d(TAG, "WebSocket closing")
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                if (!isCurrentGenerationLocked(generation)) {
                    return
                }

                // The envelope carries a message id and a payload holding the serialized inner
                // message.
                val wsMsg = WebsocketMsg.parseFrom(bytes.toByteArray())
                wsMsg.msgId?.let { msgId ->
                    // 使用 proto 定义解析消息
                    val inner                       = when (msgId) {
                        // Unknown or unrecognized ids return from onMessage without dispatch.
                        UNKNOWN_MSG_ID, UNRECOGNIZED -> return
                        ROBOT_STATUS_MSG               -> {
                            // 收到机器人状态消息，重置机器人状态检测
                            resetRobotStatusCheck(generation)
                            RobotStatusMsg.parseFrom(wsMsg.payload)
                        }
                        VIDEO_STREAM_MSG               -> {
                            VideoStreamMsg.parseFrom(
                                wsMsg.payload
                            )
                        }
                    }
                    // Re-checked after parsing because a disconnect on another thread may have
                    // superseded this socket in the meantime.
                    if (!isCurrentGenerationLocked(generation)) {
                        return
                    }
                    notifySubscribers(wsMsg.msgId, webSocket, inner)
                }
            }
        })

        // newWebSocket returns before the handshake finishes, and a disconnect or an early failure
        // may already have run; the socket is kept only if its generation is current and the state
        // is still CONNECTING or CONNECTED, otherwise it is cancelled.
        withLock {
            if (isCurrentGeneration(generation) &&
                (_state == WebsocketState.CONNECTING || _state == WebsocketState.CONNECTED)
            ) {
                _webSocket = newWebSocket
                return@connectWebSocket
            }
        }
        newWebSocket.cancel()
    }

    /**
     * Raising the generation makes every pending callback of the old socket stale; cancel and the
     * notification happen outside the lock, and DISCONNECTED is reported only if the state was
     * something else.
     */
    fun disconnectWebSocket(isManually:Boolean = false) {
        val webSocket: WebSocket?
        val shouldNotify: Boolean
        _lock.withLock {
            // With isManually true, no reconnect or watchdog is scheduled until the next
            // connectWebSocket clears the flag.
            _isManualDisconnect = isManually
            _connectionGeneration += 1
            _reconnectHandler.removeCallbacksAndMessages(null)
            // 停止机器人状态检查
            stopRobotStatusCheck()
            webSocket = _webSocket
            _webSocket = null
            shouldNotify = _state != WebsocketState.DISCONNECTED
            _state = WebsocketState.DISCONNECTED
        }
        webSocket?.cancel()
        if (shouldNotify) {
            notifyStateChanged(WebsocketState.DISCONNECTED)
        }
    }

    private fun reconnect() {
        // disconnectWebSocket leaves the state DISCONNECTED, so the guard in connectWebSocket lets
        // the new attempt through.
        disconnectWebSocket(false)
        connectWebSocket()
    }

    val state: WebsocketState get() = _state

    private inline fun <T> withLock(block: () -> T): T =
        _lock.withLock(block)

    private fun isCurrentGeneration(generation: Long): Boolean =
        generation == _connectionGeneration

    private fun isCurrentGenerationLocked(generation: Long): Boolean =
        withLock {
            isCurrentGeneration(generation)
        }

    /**
     * The default argument reads _state at call time; every caller in this class passes the state
     * explicitly.
     */
    private fun notifyStateChanged(state: WebsocketState = _state) {
        synchronized(this) { _stateSubscribers.toList() }.forEach { subscriber ->
            subscriber.onStateChanged(state)
        }
    }

    /**
     * Example: generation 4 closes; if nothing else happens in 5 seconds, the task finds
     * generation 4 and DISCONNECTED and calls connectWebSocket, which moves to generation 5.
     */
    private fun scheduleReconnect(generation: Long) {
        withLock {
            if (!isCurrentGeneration(generation) || _isManualDisconnect) {
                return
            }

            _reconnectHandler.postDelayed({
                // Checked again when the task runs because a connect or disconnect may have
                // happened during the delay.
                val shouldConnect = withLock {
                    isCurrentGeneration(generation) &&
                            !_isManualDisconnect &&
                            _state == WebsocketState.DISCONNECTED
                }
                if (shouldConnect) {
                    connectWebSocket()
                }
            }, 5000)
        }
    }

    /**
     * 重置机器人状态检测
     */
    private fun resetRobotStatusCheck(generation: Long) {
        withLock {
            if (!isCurrentGeneration(generation) || _isManualDisconnect) {
                return
            }

            // Removing before re-posting keeps a single watchdog pending, timed from the latest
            // status message.
            _robotStatusHandler.removeCallbacks(_robotStatusCheckRunnable)
            _robotStatusHandler.postDelayed(_robotStatusCheckRunnable, ROBOT_STATUS_TIMEOUT)
        }
    }

    /**
     * 停止机器人状态检测
     */
    private fun stopRobotStatusCheck() {
        _robotStatusHandler.removeCallbacks(_robotStatusCheckRunnable)
    }

    private fun notifySubscribers(msgId: WebsocketMsgId, webSocket: WebSocket, msg: GeneratedMessageV3) {
        // Null when no listener is registered for the id, and then nothing is dispatched.
        val listeners = synchronized(this) { _subscribers[msgId]?.toList() }
        listeners?.forEach { it.onMessage(webSocket, msg) }
    }

    @Synchronized
    fun subscribe(msgId: WebsocketMsgId, listener: BoosterWebSocketMessageListener) {
        // A set, so subscribing the same listener twice to one id still delivers each message
        // once.
        _subscribers.getOrPut(msgId) { mutableSetOf() }.add(listener)
    }

    @Synchronized
    fun subscribeState(listener: BoosterWebSocketStateListener) {
        _stateSubscribers.add(listener)
    }

    @Synchronized
    fun unsubscribe(listener: BoosterWebSocketMessageListener) {
        // Removes the listener from every id, then drops ids left without listeners so the map
        // holds no empty sets.
        _subscribers.values.forEach { it.remove(listener) }
        _subscribers.entries.removeAll { it.value.isEmpty() }
    }

    @Synchronized
    fun unsubscribeState(listener: BoosterWebSocketStateListener) {
        _stateSubscribers.remove(listener)
    }
}

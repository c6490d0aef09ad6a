/*
 * Keeps one OkHttp WebSocket to a URL and parses each binary frame as a Base.WebsocketMsg, then
 * hands its payload, parsed as a robot status or video stream message, to the listeners subscribed
 * to that message id. connectWebSocket sets CONNECTING and opens the socket; the listener
 * callbacks set CONNECTED or DISCONNECTED, and state subscribers are told each time. Unless the
 * disconnect was manual, a close or failure reconnects five seconds later on the main looper, and
 * a watchdog reconnects when no robot status arrives within five seconds of opening or of the last
 * status. _lock guards state changes, while the object monitor guards the subscriber collections.
 */
package com.quameza.boosterpilot.utils.net

import android.os.Handler
import android.os.Looper
import booster.proto.Base
import booster.proto.msg.Msg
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

object WebSocketManager {
  private const val TAG = "WebSocketManager"

  /**
   * A listener may sit under several ids; unsubscribe removes ids left with no listeners.
   */
  private val _subscribers = mutableMapOf<Base.WebsocketMsgId, MutableSet<BoosterWebSocketMessageListener>>()
  private val _stateSubscribers = mutableSetOf<BoosterWebSocketStateListener>()
  /**
   * A read timeout of zero turns it off, so a quiet socket stays open; the robot status watchdog
   * tracks liveness instead.
   */
  private val _client = OkHttpClient.Builder()
    .readTimeout(0, TimeUnit.MILLISECONDS)
    .build()
  private lateinit var _request: Request
  private lateinit var _webSocket: WebSocket
  private val _reconnectHandler = Handler(Looper.getMainLooper())
  private var _url: String = ""

  /**
   * Set only by disconnectWebSocket; while true, close and failure callbacks and pending retries
   * do not reconnect.
   */
  @Volatile
  private var _isManualDisconnect = false
  @Volatile
  private var _state = WebsocketState.DISCONNECTED
  private val _lock = ReentrantLock()

  private const val ROBOT_STATUS_TIMEOUT = 5000L // 5 seconds timeout for robot status updates
  private val _robotStatusHandler = Handler(Looper.getMainLooper())
  /**
   * Posted on the main looper and pushed back by each robot status, so it fires only after five
   * seconds without one.
   */
  private val _robotStatusCheckRunnable = Runnable {
    BLog.d(TAG, "Robot status timeout, reconnecting")
    reconnect()
  }

  fun connectWebSocket(url: String) {
    _lock.withLock {
      BLog.d(TAG, "start connectWebSocket url: $url")
      // Repeated calls while connecting or connected are ignored; after DISCONNECTED a new socket
      // is opened.
      if (_state == WebsocketState.CONNECTED || _state == WebsocketState.CONNECTING) {
        BLog.d(TAG, "WebSocket is connecting, ignore this request")
        return
      }
      _url = url
      _isManualDisconnect = false
      _state = WebsocketState.CONNECTING
      notifyStateChanged()
    }
    _request = Request.Builder().url(_url).build()
    // These callbacks run on OkHttp's threads, not the main thread.
    _webSocket = _client.newWebSocket(_request, object : WebSocketListener() {
      override fun onOpen(webSocket: WebSocket, response: Response) {
        _lock.withLock {
          _state = WebsocketState.CONNECTED
          notifyStateChanged()
          _isManualDisconnect = false
          BLog.d(TAG, "WebSocket connected")
          resetRobotStatusCheck()
        }
      }

      override fun onMessage(webSocket: WebSocket, text: String) {
        BLog.d(TAG, "WebSocket received text message")
      }

      override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        // Malformed bytes make parseFrom throw; ids other than the two below are ignored.
        val msg = Base.WebsocketMsg.parseFrom(bytes.toByteArray())
        when (msg.msgId) {
          Base.WebsocketMsgId.ROBOT_STATUS_MSG -> {
            BLog.d(TAG, "Received robot status message")
            resetRobotStatusCheck()
            notifySubscribers(msg.msgId, webSocket, Msg.RobotStatusMsg.parseFrom(msg.payload))
          }

          Base.WebsocketMsgId.VIDEO_STREAM_MSG -> {
            notifySubscribers(msg.msgId, webSocket, Msg.VideoStreamMsg.parseFrom(msg.payload))
          }

          else -> {
          }
        }
      }

      override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        BLog.d(TAG, "WebSocket closing")
      }

      override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        BLog.d(TAG, "WebSocket closed")
        _lock.withLock {
          _state = WebsocketState.DISCONNECTED
        }
        notifyStateChanged()
        stopRobotStatusCheck()
        if (!_isManualDisconnect) {
          scheduleReconnect()
        }
      }

      // disconnectWebSocket(false) reaches here or onClosed with the manual flag clear, so a retry
      // is still scheduled.
      override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        BLog.d(TAG, "WebSocket failed: ${t.message}")
        _lock.withLock {
          _state = WebsocketState.DISCONNECTED
        }
        notifyStateChanged()
        stopRobotStatusCheck()
        if (!_isManualDisconnect) {
          scheduleReconnect()
        }
      }
    })
  }

  /**
   * cancel() leaves _state unchanged, so if it is still CONNECTED connectWebSocket returns early
   * and the retry scheduled by the close or failure callback reconnects.
   */
  private fun reconnect() {
    disconnectWebSocket(false)
    connectWebSocket(_url)
  }

  /**
   * The flag is rechecked when the retry runs, in case a manual disconnect came after posting.
   */
  private fun scheduleReconnect() {
    _reconnectHandler.postDelayed({
      if (!_isManualDisconnect) {
        connectWebSocket(_url)
      }
    }, 5000)
  }

  /**
   * Removing before posting leaves at most one pending timeout.
   */
  private fun resetRobotStatusCheck() {
    _robotStatusHandler.removeCallbacks(_robotStatusCheckRunnable)
    _robotStatusHandler.postDelayed(_robotStatusCheckRunnable, ROBOT_STATUS_TIMEOUT)
  }

  private fun stopRobotStatusCheck() {
    _robotStatusHandler.removeCallbacks(_robotStatusCheckRunnable)
  }

  @Synchronized
  fun subscribe(msgId: Base.WebsocketMsgId, listener: BoosterWebSocketMessageListener) {
    _subscribers.getOrPut(msgId) { mutableSetOf() }.add(listener)
  }

  @Synchronized
  fun subscribeState(listener: BoosterWebSocketStateListener) {
    _stateSubscribers.add(listener)
  }

  @Synchronized
  fun unsubscribe(listener: BoosterWebSocketMessageListener) {
    _subscribers.values.forEach { it.remove(listener) }
    _subscribers.entries.removeAll { it.value.isEmpty() }
  }

  @Synchronized
  fun unsubscribeState(listener: BoosterWebSocketStateListener) {
    _stateSubscribers.remove(listener)
  }

  private fun notifySubscribers(msgId: Base.WebsocketMsgId, webSocket: WebSocket, innerMsg: GeneratedMessageV3) {
    // Listeners are copied under the monitor and called outside it, so a callback may subscribe or
    // unsubscribe without upsetting iteration.
    synchronized(this) { _subscribers[msgId]?.toList() }?.forEach {
      it.onMessage(webSocket, innerMsg)
    }
  }

  private fun notifyStateChanged() {
    // Subscribers read _state at delivery time, which may already be newer than the change that
    // triggered the call.
    synchronized(this) { _stateSubscribers.toList() }.forEach { it.onStateChanged(_state) }
  }

  fun getState(): WebsocketState = _state

  /**
   * The default false is not manual, so the closed socket's callbacks schedule a retry; pass true
   * to stay disconnected. State is left for those callbacks to set.
   */
  fun disconnectWebSocket(isManually: Boolean = false) {
    _lock.withLock {
      _isManualDisconnect = isManually
      // 取消待执行的重连
      _reconnectHandler.removeCallbacksAndMessages(null)
      // 关闭 WebSocket 连接
      if (::_webSocket.isInitialized) {
        _webSocket.cancel()
      }
      stopRobotStatusCheck()
    }
  }
}

/*
 * Keeps at most one websocket to the current robot for video, publishing each frame's image bytes
 * to videoFrame and the connection state to websocketState. open, close and setVideoStreamEnabled
 * only change the opened, enabled and closed flags and then hand off to
 * updateVideoStreamConnection. That method either releases the socket or builds a URL from the
 * session's robot address, reusing the existing socket while the URL is unchanged. After close,
 * the instance stays closed, and later open or setVideoStreamEnabled calls are ignored.
 */
package com.quameza.boosterpilot.data.repository

import booster.proto.Base
import booster.proto.msg.Msg
import com.quameza.boosterpilot.data.session.RobotScopedLifecycleResource
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.log.FrameReceiveLogTracker
import com.quameza.boosterpilot.utils.net.BoosterWebSocketMessageListener
import com.quameza.boosterpilot.utils.net.BoosterWebSocketStateListener
import com.quameza.boosterpilot.utils.net.RobotWebSocket
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.google.protobuf.GeneratedMessageV3
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.WebSocket

class RobotVideoStreamRepository(
    private val robotSession: RobotSession,
    isVideoStreamEnabledInitially: Boolean = true,
) : RobotScopedLifecycleResource {
    private val tag = "RobotVideoStreamRepository"

    private var boundUrl: String? = null
    private var robotWebSocket: RobotWebSocket? = null
    private var isVideoStreamEnabled = isVideoStreamEnabledInitially
    private var isOpened = false
    private var isClosed = false
    private val frameLogTracker = FrameReceiveLogTracker(tag)

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends. It returns false and the
     * frame is dropped when a collector has not yet taken the buffered frame. That result is what
     * the log tracker records.
     */
    private val _videoFrame = MutableSharedFlow<ByteArray>(replay = 0, extraBufferCapacity = 1)
    val videoFrame: SharedFlow<ByteArray> = _videoFrame.asSharedFlow()

    private val _websocketState = MutableStateFlow(WebsocketState.DISCONNECTED)
    val websocketState: StateFlow<WebsocketState> = _websocketState.asStateFlow()

    private val videoListener = object : BoosterWebSocketMessageListener {
        override fun onMessage(webSocket: WebSocket, bytes: GeneratedMessageV3) {
            // Any other message type is logged and skipped, so only VideoStreamMsg payloads reach
            // the flow.
            val videoStreamMsg = bytes as? Msg.VideoStreamMsg
            if (videoStreamMsg == null) {
                BLog.w(tag, "Unexpected video stream message type: ${bytes.javaClass.simpleName}")
                return
            }
            // The protobuf image ByteString is copied into a new ByteArray for each frame.
            val frame = videoStreamMsg.image.toByteArray()
            val emitted = _videoFrame.tryEmit(frame)
            frameLogTracker.recordFrame(frame.size, emitted)
        }
    }

    private val stateListener = object : BoosterWebSocketStateListener {
        override fun onStateChanged(state: WebsocketState) {
            _websocketState.value = state
        }
    }

    /**
     * Safe to call when nothing is bound. The summary is logged only if a URL was bound. Listeners
     * are removed before disconnecting, and the state is then set to DISCONNECTED directly rather
     * than through stateListener.
     */
    private fun releaseWebSocket() {
        if (boundUrl != null) {
            frameLogTracker.logSummary(reason = "releaseWebSocket")
        }
        robotWebSocket?.unsubscribe(videoListener)
        robotWebSocket?.unsubscribeState(stateListener)
        robotWebSocket?.disconnectWebSocket(true)
        robotWebSocket = null
        boundUrl = null
        _websocketState.value = WebsocketState.DISCONNECTED
        frameLogTracker.reset()
    }

    /**
     * Keeps the rule that a socket exists only while the repository is both opened and enabled.
     * When the robot or its address is missing, the state is set to DISCONNECTED and the method
     * returns without creating a socket.
     */
    private fun updateVideoStreamConnection() {
        if (!isOpened || !isVideoStreamEnabled) {
            releaseWebSocket()
            return
        }

        val robotWrapper = robotSession.currentRobot
        if (robotWrapper == null) {
            BLog.w(tag, "open: robotInfo is null")
            _websocketState.value = WebsocketState.DISCONNECTED
            return
        }

        val robotIp = robotWrapper.info.ip
        if (robotIp.isEmpty() || robotWrapper.info.websocketPort == 0) {
            BLog.w(tag, "open: ip or websocketPort invalid")
            _websocketState.value = WebsocketState.DISCONNECTED
            return
        }

        val currentUrl = "ws://${robotWrapper.info.ip}:${robotWrapper.info.websocketPort}"
        // A changed URL releases the old socket before a new one is created, so two sockets are
        // never bound at once.
        if (robotWebSocket == null || boundUrl != currentUrl) {
            releaseWebSocket()
            frameLogTracker.logSummary(reason = "connectWebSocket")
            robotWebSocket = RobotWebSocket(currentUrl)
            boundUrl = currentUrl
        }

        val ws = checkNotNull(robotWebSocket)
        // Subscribing and connecting run on every pass, including when the existing socket is
        // reused.
        ws.subscribe(Base.WebsocketMsgId.VIDEO_STREAM_MSG, videoListener)
        ws.subscribeState(stateListener)
        ws.connectWebSocket()
        // Seeds the flow from the socket's current state instead of waiting for a state callback.
        _websocketState.value = ws.state
    }

    fun setVideoStreamEnabled(isEnabled: Boolean) {
        if (isClosed) {
            BLog.w(tag, "setVideoStreamEnabled ignored: repository is closed")
            return
        }
        // An unchanged value returns early and leaves the connection untouched.
        if (isVideoStreamEnabled == isEnabled) return
        isVideoStreamEnabled = isEnabled
        updateVideoStreamConnection()
    }

    override fun open() {
        if (isClosed) {
            BLog.w(tag, "open ignored: repository is closed")
            _websocketState.value = WebsocketState.DISCONNECTED
            return
        }
        isOpened = true
        updateVideoStreamConnection()
    }

    /**
     * Idempotent. Setting isClosed makes the shutdown permanent for this instance.
     */
    override fun close() {
        if (isClosed) return
        isOpened = false
        isClosed = true
        releaseWebSocket()
    }
}

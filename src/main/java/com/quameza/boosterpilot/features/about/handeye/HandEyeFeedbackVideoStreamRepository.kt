/*
 * Keeps a WebSocket open to the current robot's hand-eye feedback port and republishes the image
 * bytes from calibration feedback messages as a shared flow of frames. attachListener builds or
 * reuses the socket for the robot's address, connects it and subscribes the parser. detachListener
 * unsubscribes and drops the socket. Socket fields change only under lifecycleLock, and after
 * close, attachListener returns without connecting.
 */
package com.quameza.boosterpilot.features.about.handeye

import booster.proto.Base
import booster.proto.msg.Msg

import com.quameza.boosterpilot.data.session.RobotScopedResource
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.CommonWebSocket
import com.quameza.boosterpilot.utils.net.CommonWebSocketMessageListener

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import okhttp3.WebSocket

import okio.ByteString

class HandEyeFeedbackVideoStreamRepository(
    private val robotSession: RobotSession,
) : RobotScopedResource {
    companion object {
        private const val HANDEYE_FEEDBACK_WEBSOCKET_PORT = 51113
    }

    private val tag = "HandEyeFeedbackVideo"
    private val lifecycleLock = Any()

    /**
     * One extra buffer slot lets tryEmit in the socket callback return without suspending; if a
     * collector has not yet taken the previous frame, the new one is dropped.
     */
    private val _videoFrame = MutableSharedFlow<ByteArray>(extraBufferCapacity = 1)
    val videoFrame: SharedFlow<ByteArray> = _videoFrame.asSharedFlow()

    private var feedbackWebSocket: CommonWebSocket? = null
    private var boundUrl: String? = null
    private var isClosed = false

    private val feedbackListener = object : CommonWebSocketMessageListener {
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            try {
                val msg = Base.WebsocketMsg.parseFrom(bytes.toByteArray())
                // Messages of another type, and feedback with an empty image, return without
                // emitting.
                if (msg.msgIdValue != Base.OperationStatus.HANDEYE_CALIB_FEEDBACK_MSG.number) return
                val feedback = Msg.HandEyeCalibFeedbackMsg.parseFrom(msg.payload)
                if (feedback.image.isEmpty) return
                _videoFrame.tryEmit(feedback.image.toByteArray())
            } catch (e: Exception) {
                BLog.e(tag, "parse hand eye feedback failed", e)
            }
        }
    }

    fun attachListener() {
        synchronized(lifecycleLock) {
            if (isClosed) {
                BLog.w(tag, "attachListener: repository is closed")
                return
            }
            val robot = robotSession.currentRobot
            if (robot == null) {
                BLog.w(tag, "attachListener: robotInfo is null")
                return
            }
            if (robot.info.ip.isEmpty()) {
                BLog.w(tag, "attachListener: ip invalid")
                return
            }

            val target = "ws://${robot.info.ip}:$HANDEYE_FEEDBACK_WEBSOCKET_PORT"
            // A new socket is made only when none exists or the robot's IP changed, and the old
            // one is disconnected first; otherwise the existing socket is reused.
            if (feedbackWebSocket == null || boundUrl != target) {
                feedbackWebSocket?.disconnectWebSocket(true)
                feedbackWebSocket = CommonWebSocket(target)
                boundUrl = target
            }

            feedbackWebSocket?.connectWebSocket()
            feedbackWebSocket?.subscribe(feedbackListener)
        }
    }

    fun detachListener() {
        synchronized(lifecycleLock) {
            feedbackWebSocket?.unsubscribe(feedbackListener)
            feedbackWebSocket?.disconnectWebSocket(true)
            feedbackWebSocket = null
            boundUrl = null
        }
    }

    override fun close() {
        // The flag is flipped under the lock so concurrent callers agree on a single closer; only
        // that call detaches, so repeated close does nothing.
        val shouldClose =
            synchronized(lifecycleLock) {
                if (isClosed) {
                    false
                } else {
                    isClosed = true
                    true
                }
            }
        if (!shouldClose) return
        detachListener()
    }
}

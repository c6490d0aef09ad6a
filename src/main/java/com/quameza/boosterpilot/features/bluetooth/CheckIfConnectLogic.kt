/*
 * Opens a WebSocket to a robot, listens for its status messages and, for each one, checks in a
 * coroutine whether an active agent answers at the robot's IP. The first successful check closes
 * the socket and passes the message's robot info to onSuccess. startWebSocket must run before any
 * message arrives, and stopWebsocket removes both listeners and disconnects. The successNotified
 * flag is shared between the listener and its coroutines and is read both before and after the
 * check, so onSuccess is skipped once it has been called, until clearNotified or a new
 * startWebSocket resets it.
 */
package com.quameza.boosterpilot.features.bluetooth

import booster.proto.Base
import booster.proto.Entity
import booster.proto.msg.Msg
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentUtil
import com.quameza.boosterpilot.utils.net.BoosterWebSocketMessageListener
import com.quameza.boosterpilot.utils.net.BoosterWebSocketStateListener
import com.quameza.boosterpilot.utils.net.RobotWebSocket
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.google.protobuf.GeneratedMessageV3
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.WebSocket

class CheckIfConnectLogic(private val onSuccess: (robotInfo: Entity.RobotInfo) -> Unit) {
    private var _websocketManager: RobotWebSocket? = null
    /**
     * Set just before onSuccess is called; an incoming message returns early while it is true.
     */
    var successNotified = false

    fun clearNotified() {
        successNotified = false
    }

    fun startWebSocket(ip: String, port: Int) {
        // Resets the flag so a restarted check can report success again.
        clearNotified()
        _websocketManager = RobotWebSocket("ws://${ip}:${port}")
        _websocketManager?.connectWebSocket()
        _websocketManager?.subscribe(
            msgId = Base.WebsocketMsgId.ROBOT_STATUS_MSG,
            listener = _onRobotStatusChanged
        )
        _websocketManager?.subscribeState(_onWebsocketStateChanged)
    }

    fun stopWebsocket() {
        BLog.w(TAG, "stopWebsocket")
        _websocketManager?.unsubscribe(_onRobotStatusChanged)
        _websocketManager?.unsubscribeState(_onWebsocketStateChanged)
        _websocketManager?.disconnectWebSocket(true)
    }

    /**
     * Has its own Job on the IO dispatcher; the status checks launched below switch to Default
     * inside it.
     */
    val checkLogicScope = CoroutineScope(Dispatchers.IO + Job())

    private val _onRobotStatusChanged = object : BoosterWebSocketMessageListener {
        override fun onMessage(webSocket: WebSocket, message: GeneratedMessageV3) {
            val pb = message as Msg.RobotStatusMsg
            BLog.d(TAG, "successNotified $successNotified onRobotStatusChanged: ${pb.robotInfo}")
            if (successNotified) {
                return
            }
            val locomotionMode = pb.robotStatus.currentMode
            val getLocomotionMode = pb.robotStatus.targetMode
            pb.robotStatus.isSwitching
            // Each status message may launch its own check, so several can be in flight at once,
            // which is why the flag is tested again after the network call.
            checkLogicScope.launch(Dispatchers.Default) {
                try {
                    // A SINGLE platform is probed at its own ip, any other platform at
                    // perceptionBoardIp; a null robotInfo ends the coroutine without a check.
                    val localIp = pb.robotInfo?.let { robotInfo ->
                        if (robotInfo.platform == Entity.PlatformType.SINGLE) {
                            robotInfo.ip
                        } else {
                            robotInfo.perceptionBoardIp
                        }
                    } ?: return@launch
                    val checkResult = AgentUtil.getActiveAgent(localIp)
                    BLog.d(TAG, "checkNetWork: agentIp $localIp success ${checkResult.isSuccess}")
                    // A failed probe leaves the socket open, so the next status message tries
                    // again.
                    if (!checkResult.isSuccess) {
                        BLog.w(
                            TAG,
                            "checkNetWork get_active_agent failed: ${checkResult.errorInfo}"
                        )
                        return@launch
                    }
                    stopWebsocket()
                    if (!successNotified) {
                        successNotified = true
                        onSuccess(pb.robotInfo)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    BLog.e(TAG, "checkNetWork error: $e")
                    // 不打断WebSocket流程,继续等待下一条消息
                }
            }
        }
    }

    /**
     * Reacts to state changes only by logging them; reconnection is not handled here.
     */
    private val _onWebsocketStateChanged = object : BoosterWebSocketStateListener {
        override fun onStateChanged(state: WebsocketState) {
            BLog.d(TAG, "onStateChanged: ${state}")
        }
    }

    companion object {
        private const val TAG: String = "CheckIfConnectLogic"
    }
}

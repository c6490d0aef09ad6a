/*
 * Collects robot status from WebSocket connections and publishes it to the UI as snapshots. init
 * registers one RobotWebSocket and one time-filtered listener per robot key; startWebSocket
 * subscribes and connects each one, and stopWebsocket unsubscribes, disconnects and empties both
 * maps. The four status lists are shared state: the listener replaces them and emits a copy
 * through a shared flow that replays the latest value. init must run before startWebSocket, which
 * only iterates over what init registered.
 */
package com.quameza.boosterpilot.ui.component.maincontrol.status.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import booster.proto.Base
import booster.proto.Entity
import booster.proto.msg.Msg

import com.quameza.boosterpilot.features.group.utils.GroupIOScope
import com.quameza.boosterpilot.features.group.utils.RobotWebSocket
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.BoosterWebSocketMessageListener
import com.quameza.boosterpilot.utils.net.TimeFilteredWebSocketMessageListener

import com.google.protobuf.GeneratedMessageV3

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import okhttp3.WebSocket

class StatusViewModel : ViewModel() {
    companion object {
        private const val TAG = "StatusViewModel"
    }

    /**
     * Both maps are keyed by robotKey and filled together in init; startWebSocket relies on each
     * socket key also having a listener, because it reads the listener with !!.
     */
    private val robotWebSocketMap: HashMap<String, RobotWebSocket> = HashMap()
    private val websocketMessageListenerMap: HashMap<String, BoosterWebSocketMessageListener> = HashMap()

    private var robotJointStatus: MutableList<Entity.RobotJointStatus> = mutableListOf()

    private var robotImuStatus: MutableList<Entity.RobotImuStatus> = mutableListOf()

    private var robotProcessStatus: MutableList<Entity.RobotProcessStatus> = mutableListOf()

    private var robotBatteryStatus: MutableList<Entity.RobotBatteryStatus> = mutableListOf()

    /** Each WebSocket update replaces the lists and emits a snapshot of them. */
    private val _infoUpdate = MutableSharedFlow<MainControlStatusSnapshot>(replay = 1)

    val infoUpdate: SharedFlow<MainControlStatusSnapshot>
        get() = _infoUpdate

    /**
     * Each list is copied with toList, so an emitted snapshot holds its own lists and later
     * changes to the fields do not alter it.
     */
    private fun currentSnapshot(): MainControlStatusSnapshot = MainControlStatusSnapshot(
        robotJointStatus = robotJointStatus.toList(),
        robotImuStatus = robotImuStatus.toList(),
        robotProcessStatus = robotProcessStatus.toList(),
        robotBatteryStatus = robotBatteryStatus.toList()
    )

    /**
     * Prepares the RobotStatusMsg WebSocket and listener for one robot. When [initialSnapshot] is non-null, copy its lists as the baseline.
     * WebSocket messages replace the lists when they arrive.
     */
    fun init(
        webSocketHost: String,
        webSocketPort: String,
        robotKey: String,
        robotLabelForLog: String = "",
        initialSnapshot: MainControlStatusSnapshot? = null
    ) {
        BLog.d(TAG, "init")
        // A null snapshot leaves the current lists as they are, such as lists from an earlier
        // init.
        if (initialSnapshot != null) {
            robotJointStatus = initialSnapshot.robotJointStatus.toMutableList()
            robotImuStatus = initialSnapshot.robotImuStatus.toMutableList()
            robotProcessStatus = initialSnapshot.robotProcessStatus.toMutableList()
            robotBatteryStatus = initialSnapshot.robotBatteryStatus.toMutableList()
        }
        val host = webSocketHost.trim()
        val port = webSocketPort.trim()
        // Checked after trimming, so a host of "  " counts as empty. Any baseline lists from the
        // snapshot are still applied when init returns here.
        if (host.isEmpty() || port.isEmpty()) {
            BLog.w(TAG, "init skipped: empty host or port")
            return
        }
        // For example, a blank label with robotKey "r1" logs as "robot r1".
        val logTag = robotLabelForLog.ifBlank { robotKey }
        val websocketPrefix = "ws://"
        val webSocketUrl = "$websocketPrefix$host:$port"
        // A repeated robotKey replaces the earlier socket and listener entries for that key.
        robotWebSocketMap[robotKey] = RobotWebSocket(webSocketUrl)
        websocketMessageListenerMap[robotKey] =
            TimeFilteredWebSocketMessageListener(object : BoosterWebSocketMessageListener {
                override fun onMessage(webSocket: WebSocket, message: GeneratedMessageV3) {
                    // The cast matches the ROBOT_STATUS_MSG subscription in startWebSocket; any
                    // other message type would throw ClassCastException.
                    val msg = message as Msg.RobotStatusMsg
                    BLog.d(TAG, "robot $logTag onRobotStatusChanged: ${msg.robotStatus}")
                    // The lists are replaced with new ArrayList copies of the message's lists, not
                    // modified in place.
                    robotJointStatus = ArrayList(msg.jointStatusList)
                    robotImuStatus = ArrayList(msg.imuStatusList)
                    robotProcessStatus = ArrayList(msg.processStatusList)
                    robotBatteryStatus = ArrayList(msg.batteryStatusList)
                    // emit suspends, so it is launched in viewModelScope, and emission stops once
                    // the ViewModel is cleared.
                    viewModelScope.launch {
                        _infoUpdate.emit(currentSnapshot())
                    }
                }
            }, 1000L)
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun startWebSocket() {
        BLog.d(TAG, "startWebSocket")
        robotWebSocketMap.forEach { (key, robotWebSocket) ->
            GroupIOScope.scope.launch {
                // The listener is subscribed before connectWebSocket is called within the same
                // coroutine.
                robotWebSocket.subscribe(
                    Base.WebsocketMsgId.ROBOT_STATUS_MSG, websocketMessageListenerMap[key]!!
                )
                robotWebSocket.connectWebSocket()
            }
        }
    }

    fun stopWebsocket() {
        BLog.d(TAG, "stopWebsocket")
        robotWebSocketMap.forEach { (key, robotWebSocket) ->
            // Read the listener before the maps are cleared below
            val listener = websocketMessageListenerMap[key]
            GroupIOScope.scope.launch {
                listener?.let { robotWebSocket.unsubscribe(it) }
                robotWebSocket.disconnectWebSocket(true)
            }
        }
        // The maps are cleared right away while the launched coroutines are still running; the
        // status lists are not reset.
        robotWebSocketMap.clear()
        websocketMessageListenerMap.clear()
    }
}

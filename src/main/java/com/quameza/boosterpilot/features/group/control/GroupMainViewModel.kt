/*
 * Runs group control of every valid robot in RobotsManager at once. At construction it builds, for
 * each robot with robotInfo, an RPC sender, a websocket with state and message listeners, and
 * per-serial-number state flows for status, info, mode and connection. Status messages and RPC
 * replies go through postRobotModeModel and setRobot, which keep those flows and the aggregate
 * flags current. Mode buttons, joystick moves and head rotation fan out to every robot, and
 * mode-change outcomes reach the UI through requestFailed. Background loops refresh clock offsets
 * and log schedule-call status until onCleared stops them and closes every channel.
 */
package com.quameza.boosterpilot.features.group.control

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentManager
import booster.proto.Base
import booster.proto.Entity
import booster.proto.msg.Msg
import booster.proto.rpc.Rpc
import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.model.Direction
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.features.group.agentmgr.GroupAgentScheduleSender
import com.quameza.boosterpilot.features.group.usecase.GroupRobotServerTimeSyncUseCase
import com.quameza.boosterpilot.features.group.utils.GroupIOScope
import com.quameza.boosterpilot.features.group.utils.RobotWebSocket
import com.quameza.boosterpilot.features.group.utils.Rpc2RobotSender
import com.quameza.boosterpilot.features.group.utils.ThrottleRpc2RobotSender
import com.quameza.boosterpilot.features.main.robotcontrol.AgentUiComponent
import com.quameza.boosterpilot.utils.common.SharedPreferencesManager
import com.quameza.boosterpilot.utils.common.Version
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.net.BoosterWebSocketMessageListener
import com.quameza.boosterpilot.utils.net.BoosterWebSocketStateListener
import com.quameza.boosterpilot.utils.net.TimeFilteredWebSocketMessageListener
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief
import com.quameza.boosterpilot.utils.robot.isPendingEquivalentTo
import com.google.protobuf.GeneratedMessageV3
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.WebSocket
import java.util.Objects

/**
 * RobotsManager.validRobotList must already be filled when this is constructed, because every
 * per-robot map is populated only in init; robots added later get no sender, socket or flows.
 */
class GroupMainViewModel(
    private val serverTimeSyncUseCase: GroupRobotServerTimeSyncUseCase
) : ViewModel() {
    /**
     * Set true by enableLoading and reset to false one second later on the main looper.
     */
    private var _isLoading = false

    internal val TAG = "GroupMainViewModel"
    /**
     * Kept so onCleared can cancel the five-second schedule status loop.
     */
    private var scheduleStatusPollJob: Job? = null
    /**
     * Holds the running action countdown; replaced by startGroupActionClickCountdown and cancelled
     * by notifyAgentUiForActionCountdown.
     */
    var groupActionClickCountdownJob: Job? = null

    /**
     * Each private mutable map is paired with a public read-only view over the same flows, keyed
     * by serial number. Keys are added only in init, so a `?.value =` write for an unknown serial
     * does nothing.
     */
    private val _robotStatusMap: HashMap<String, MutableStateFlow<RobotStatusBrief?>> = HashMap()
    val robotStatusMap: HashMap<String, StateFlow<RobotStatusBrief?>> = HashMap()
    private val _websocketStateMap: HashMap<String, MutableStateFlow<WebsocketState?>> = HashMap()
    val websocketStateMap: HashMap<String, StateFlow<WebsocketState?>> = HashMap()
    private val _robotMap: HashMap<String, MutableStateFlow<RobotInfoWrapper?>> = HashMap()
    val robotMap: HashMap<String, StateFlow<RobotInfoWrapper?>> = HashMap()
    /**
     * Values start as null; the first postRobotModeModel call for a serial creates the model.
     */
    private val _robotModeMap: HashMap<String, MutableStateFlow<RobotModeModel?>> = HashMap()
    val robotModeMap: HashMap<String, StateFlow<RobotModeModel?>> = HashMap()

    companion object {
        private const val NTP_REFRESH_INTERVAL_MS = 15_000L
        private const val SCHEDULE_STATUS_POLL_INTERVAL_MS = 5_000L
    }

    private var ntpRefreshJob: Job? = null

    /**
     * Created with no replay, so a result emitted while nothing collects is not kept for later
     * collectors; it carries both failures and the success notice.
     */
    private val _requestFailed = MutableSharedFlow<RequestFailed>()
    val requestFailed = _requestFailed.asSharedFlow()

    /**
     * Move and rotate both mutate this one builder, so each built request carries every field set
     * so far; after onRotateControl sets vyaw, later move requests still contain that vyaw until a
     * rotate call changes it.
     */
    private val _controlReq = Rpc.RobotMoveRequest.newBuilder()
    /**
     * Move and rotate use separate throttled senders so their 300 ms throttling does not
     * interfere; both wrap the same per-robot Rpc2RobotSender instances.
     */
    private val moveThrottleControlSenders: ThrottleRpc2RobotSender = ThrottleRpc2RobotSender()
    private val rotateThrottleControlSenders: ThrottleRpc2RobotSender = ThrottleRpc2RobotSender()

    /**
     * One sender per serial number, shared by both throttled senders and head rotation, and closed
     * in onCleared.
     */
    private val senders: HashMap<String, Rpc2RobotSender> = HashMap()

    private val robotWebSocketMap: HashMap<String, RobotWebSocket> = HashMap()

    /**
     * Filled in init with one listener per serial number, alongside robotWebSocketMap.
     */
    internal val websocketMessageListenerMap: HashMap<String, BoosterWebSocketMessageListener> = HashMap()
    internal val websocketStateChangedListenerMap: HashMap<String, BoosterWebSocketStateListener> = HashMap()

    private val _handler = Handler(Looper.getMainLooper())

    /**
     * Becomes true once every valid robot has sent a status message, or unconditionally after the
     * five-second fallback in init.
     */
    private val _allRobotStatusLoaded = MutableStateFlow(false)
    val allRobotStatusLoaded = _allRobotStatusLoaded.asStateFlow()
    /**
     * Serial numbers that have sent at least one status message; being a set, repeated messages
     * from one robot count once.
     */
    private val robotStatusRequestMap = mutableSetOf<String>()

    /**
     * True only when every known currentMode is equal; recomputed by postRobotModeModel.
     */
    private val _allRobotStatusSame = MutableStateFlow(false)
    val allRobotStatusSame = _allRobotStatusSame.asStateFlow()

    private val _commandDelayDialogVisible = MutableStateFlow(false)
    val commandDelayDialogVisible = _commandDelayDialogVisible.asStateFlow()

    /**
     * Reads the persisted delay with a default of 3 and clamps it to 1..10, so a stored 15 becomes
     * 10 and 0 becomes 1. The key matches the one written by onCommandDelayConfirmed.
     */
    private val _commandExecutionDelaySeconds = MutableStateFlow(
        SharedPreferencesManager.getInt(
            "group_command_execution_delay_seconds",
            3
        ).coerceIn(1, 10)
    )
    val commandExecutionDelaySeconds: StateFlow<Int> = _commandExecutionDelaySeconds.asStateFlow()

    /**
     * remainingSeconds counts down from totalSeconds to 0 for the component that started the
     * countdown.
     */
    data class GroupActionClickCountdownUiState(
        val actionComponentId: String,
        val remainingSeconds: Int,
        val totalSeconds: Int
    )

    private val _actionClickCountdown = MutableStateFlow<GroupActionClickCountdownUiState?>(null)
    val actionClickCountdown: StateFlow<GroupActionClickCountdownUiState?> = _actionClickCountdown.asStateFlow()

    /**
     * The last robot in validRobotList with isMasterInGroup and non-null robotInfo; only its
     * status messages can resolve a pending mode change.
     */
    var masterRobot: RobotsManager.CurrentRobot? = null

    /**
     * Set by onModeChangeClick and cleared either when the master reports a matching mode or by
     * any notifyResult call.
     */
    private var pendingTargetMode: Entity.RobotMode? = null

    /**
     * Every map and listener is filled in the loop before startWebSocket runs, so subscriptions
     * find their listeners.
     */
    init {
        BLog.d(TAG, "init GROUP_DEBUG_LEGACY_AGENT_ONLY=false serverTimeSyncUseCase@${System.identityHashCode(serverTimeSyncUseCase)}")

        for (robot in RobotsManager.validRobotList) {
            // Robots without robotInfo get no entries at all but still count in
            // validRobotList.size, in which case checkAllRobotStatusLoaded never matches and only
            // the five-second fallback sets the loaded flag.
            val initialRobotInfo = robot.robotInfo ?: continue

            if (robot.isMasterInGroup) {
                masterRobot = robot
            }
            val deviceSN = robot.robotInfo!!.info.serialNumber

            senders[deviceSN] = Rpc2RobotSender(robot.robotInfo!!.info)
            moveThrottleControlSenders.addSenders(deviceSN, senders[deviceSN]!!)
            rotateThrottleControlSenders.addSenders(deviceSN, senders[deviceSN]!!)

            val version = Version.fromString(robot.robotInfo!!.robotInfo.version)
            // When the parsed version passes isAtLeast(1, 6, 0, 0) the fixed port 51112 is used; a
            // version that fails to parse (null) or is older falls back to the websocket port from
            // the robot's info.
            val port = if (version != null && version.isAtLeast(1, 6, 0, 0)) {
                51112
            } else {
                robot.robotInfo!!.info.websocketPort
            }

            BLog.d(
                TAG,
                "init robot " + robot.robotInfo!!.robotInfo.version + " port " + port
            )
            val wsUrl = "ws://" + robot.robotInfo!!.info.ip + ":" + port

            _robotStatusMap[deviceSN] = MutableStateFlow(null)
            robotStatusMap[deviceSN] = _robotStatusMap[deviceSN]!!.asStateFlow()

            // Shows CONNECTING until the state listener reports a real state.
            _websocketStateMap[deviceSN] = MutableStateFlow(
                WebsocketState.CONNECTING
            )
            websocketStateMap[deviceSN] = _websocketStateMap[deviceSN]!!.asStateFlow()

            robotWebSocketMap[deviceSN] = RobotWebSocket(wsUrl)

            _robotMap[deviceSN] = MutableStateFlow(robot.robotInfo!!)
            robotMap[deviceSN] = _robotMap[deviceSN]!!.asStateFlow()

            _robotModeMap[deviceSN] = MutableStateFlow(null)
            robotModeMap[deviceSN] = _robotModeMap[deviceSN]!!.asStateFlow()

            // CONNECTED and DISCONNECTED toggle the robot's offline mark; other states leave it
            // unchanged, but every state is copied into the flow.
            websocketStateChangedListenerMap[deviceSN] = object : BoosterWebSocketStateListener {
                override fun onStateChanged(state: WebsocketState) {
                    BLog.d(TAG, "robot " + robot.robotName + " onStateChanged: " + state)
                    when (state) {
                        WebsocketState.CONNECTED -> {
                            robot.isMarkedOffline = false
                        }

                        WebsocketState.DISCONNECTED -> {
                            robot.isMarkedOffline = true
                        }

                        else -> {

                        }
                    }
                    _websocketStateMap[deviceSN]?.value = state
                }
            }

            // The inner listener is wrapped in TimeFilteredWebSocketMessageListener with 1000L
            // before being stored.
            val listener: BoosterWebSocketMessageListener =
                TimeFilteredWebSocketMessageListener(
                    object : BoosterWebSocketMessageListener {
                        override fun onMessage(
                            webSocket: WebSocket,
                            bytes: GeneratedMessageV3
                        ) {
                            // The cast requires every message delivered here to be a
                            // RobotStatusMsg; any other type throws ClassCastException.
                            val msg = bytes as Msg.RobotStatusMsg
                            val robotStatus = msg.robotStatus
                            val robotInfo = msg.robotInfo
                            val batteryStatus = msg.batteryStatusList
                            val str = batteryStatus.joinToString(",")
                            BLog.d(TAG, "robot " + robot.robotName + " onRobotStatusChanged: " + robotStatus + " " + robotInfo + " " + str)

                            // A reported switching flag is ignored once current and target modes
                            // agree; for example current WALKING, target WALKING with isSwitching
                            // true yields false.
                            val isSwitching = if (msg.robotStatus.currentMode == msg.robotStatus.targetMode) {
                                false
                            } else {
                                msg.robotStatus.isSwitching
                            }

                            // Only the master's status resolves a pending change; the success
                            // notice uses resId 0, giving an empty title, and failed = false.
                            if (deviceSN == masterRobot?.sn) {
                                pendingTargetMode?.let { target ->
                                    val current = msg.robotStatus.currentMode
                                    if (current.isPendingEquivalentTo(target)) {
                                        notifyResult(0, "success", false)
                                        pendingTargetMode = null
                                    }
                                }
                            }

                            // Merges the reported modes into this robot's RobotModeModel and
                            // refreshes allRobotStatusSame.
                            postRobotModeModel(
                                robot.robotInfo!!.info.serialNumber,
                                isSwitching = isSwitching,
                                targetMode = msg.robotStatus.targetMode,
                                currentMode = msg.robotStatus.currentMode
                            )

                            // The serial is recorded before the check so this message counts
                            // toward the loaded total.
                            robotStatusRequestMap.add(deviceSN)
                            checkAllRobotStatusLoaded()

                            // Keyed by the serial captured at init, which is the same key the
                            // status flow was created under.
                            _robotStatusMap[initialRobotInfo.info.serialNumber]?.value =
                                RobotStatusBrief().apply { calculate(msg) }
                            setRobot(
                                robot.robotInfo!!.info.serialNumber,
                                RobotInfoWrapper(Objects.requireNonNull(msg.robotInfo))
                            )


                            // Pushes each part of the message into the shared CurrentRobot so
                            // other screens see the same data.
                            robot.updateRobotInfo(msg.robotInfo)
                            robot.updateRobotJointStatus(msg.jointStatusList)
                            robot.updateRobotImuStatus(msg.imuStatusList)
                            robot.updateRobotProcessStatus(msg.processStatusList)
                            robot.updateRobotBatteryStatus(msg.batteryStatusList)
                            robot.updateRobotStatus(msg.robotStatus)
                        }
                    },
                    1000L
                )
            websocketMessageListenerMap[deviceSN] = listener


            // An initial RPC status request per robot, sent before the websockets are started.
            requestRobotStatus(robot)
        }

        startWebSocket()

        // 预先准备当前有效机器人的 AgentMgr senders。
        viewModelScope.launch {
            BLog.d(TAG, "prepareAgentMgrSendersForCurrentValidRobots (main VM) starting")
            try {
                // Failure is only logged; pollScheduleCallStatusForTrackedRobots falls back to a
                // temporary sender when no pooled one exists for an IP.
                serverTimeSyncUseCase.prepareAgentMgrSendersForCurrentValidRobots()
                BLog.d(TAG, "prepareAgentMgrSendersForCurrentValidRobots (main VM) finished ok")
            } catch (e: Exception) {
                BLog.w(TAG, "prepareAgentMgrSendersForCurrentValidRobots failed: ${e.message}")
            }
        }

        viewModelScope.launch {
            // Fallback that marks loading done after five seconds even if some robots never
            // reported.
            delay(5_000)
            _allRobotStatusLoaded.value = true
        }

        // 定期 NTP：测量并保存各有效机器人的时钟偏差。
        ntpRefreshJob = viewModelScope.launch(Dispatchers.IO) {
            BLog.d(
                TAG,
                "periodic NTP job started intervalMs=$NTP_REFRESH_INTERVAL_MS useCase@${System.identityHashCode(serverTimeSyncUseCase)}"
            )
            // The loop ends only through cancellation, by onCleared or by the ViewModel scope.
            while (isActive) {
                val n = RobotsManager.validRobotList.size
                BLog.d(
                    TAG,
                    "periodic NTP tick robots=$n useCase@${System.identityHashCode(serverTimeSyncUseCase)}"
                )
                try {
                    serverTimeSyncUseCase.measureAndStoreOffsetsForValidRobots()
                    BLog.d(TAG, "periodic NTP tick completed ok")
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    BLog.w(TAG, "periodic NTP measure failed: ${e.message}")
                }
                // The delay follows each measurement, so ticks are the measurement time plus 15 s
                // apart.
                delay(NTP_REFRESH_INTERVAL_MS)
            }
            BLog.d(TAG, "periodic NTP job ended (scope cancelled)")
        }

        // 定时查询已记录计划调用的机器人的计划状态
        scheduleStatusPollJob = viewModelScope.launch(Dispatchers.IO) {
            // Same cancellation-aware loop as the NTP job, ticking every five seconds plus the
            // poll time.
            while (isActive) {
                try {
                    pollScheduleCallStatusForTrackedRobots()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    BLog.w(TAG, "periodic schedule status poll failed: ${e.message}")
                }
                delay(SCHEDULE_STATUS_POLL_INTERVAL_MS)
            }
        }
    }

    /**
     * Compares counts only; if validRobotList changes size after init, equality may never be
     * reached and the flag relies on the fallback.
     */
    private fun checkAllRobotStatusLoaded() {
        if (robotStatusRequestMap.size == RobotsManager.validRobotList.size) {
            _allRobotStatusLoaded.value = true
            BLog.d(TAG, "All robot status loaded, total: ${robotStatusRequestMap.size}")
        }
    }

    /**
     * A null argument keeps the existing value, so no field can be reset to null through this
     * function.
     */
    fun RobotModeModel.copyWith(
        isSwitching: Boolean? = null,
        targetMode: Entity.RobotMode? = null,
        currentMode: Entity.RobotMode? = null
    ) : RobotModeModel {
        return RobotModeModel(
            targetMode = targetMode ?: this.targetMode,
            isSwitching = isSwitching ?: this.isSwitching,
            currentMode = currentMode ?: this.currentMode
        )
    }

    /**
     * Mutable data class; postRobotModeModel always stores a new instance, so StateFlow collectors
     * see a new value.
     */
    data class RobotModeModel(
        var targetMode: Entity.RobotMode? = null,
        var isSwitching: Boolean = false,
        var currentMode: Entity.RobotMode? = null
    )

    /**
     * isFailed is false for the success notice; title is empty when notifyResult gets resId 0.
     */
    class RequestFailed {
        var isFailed: Boolean = false
        var title = ""
        var msg = ""
    }

    private fun enableLoading() {
        _isLoading = true

        _handler.postDelayed({
            _isLoading = false
        }, 1000)
    }

    /**
     * Emits inside viewModelScope so a suspended emit never blocks the caller. It always clears
     * pendingTargetMode, so a single robot's failure also stops a later master status from
     * emitting success; failed defaults to true.
     */
    private fun notifyResult(@StringRes resId: Int, msg: String, failed: Boolean = true) {
        viewModelScope.launch {
            this@GroupMainViewModel.pendingTargetMode = null
            val result = RequestFailed()
            result.isFailed = failed
            result.title = if (resId == 0) "" else BoosterPilotApplication.applicationContext().getString(resId)
            result.msg = msg
            _requestFailed.emit(result)
        }
    }

    /**
     * Only robots with a known mode, a different current mode and no switch in progress are
     * processed; each gets its own RPC coroutine, and the overall outcome is reported through
     * notifyResult.
     */
    fun onModeChangeClick(target: Entity.RobotMode, @StringRes failedResId: Int) {
        // 安全过滤：只选出当前模式不一致且非切换中的机器人
        val robotsToProcess = mutableListOf<Pair<RobotsManager.CurrentRobot, String>>()
        for (robot in RobotsManager.validRobotList) {
            val deviceSN = robot.robotInfo?.info?.serialNumber ?: continue
            // Robots that have not yet produced a mode model from a status message or RPC reply
            // are skipped.
            val modeModel = robotModeMap[deviceSN]?.value ?: continue

            if (modeModel.currentMode != target && !modeModel.isSwitching) {
                robotsToProcess.add(Pair(robot, deviceSN))
            } else {
                BLog.i(TAG, "Robot ${robot.robotInfo?.robotName} onModeChangeClick target $target, currentMode ${modeModel.currentMode}, isSwitching ${modeModel.isSwitching}")
            }
        }

        // When nothing needs changing, loading is not enabled and pendingTargetMode stays as it
        // was.
        if (robotsToProcess.isEmpty()) return

        for (robot in robotsToProcess) {
            BLog.e(TAG, "robotsToProcess: Robot ${robot.first.robotInfo?.robotName}")
        }

        enableLoading()
        // Set before any RPC starts so a master status arriving early can already match it.
        pendingTargetMode = target

        // 瞬时 UI 反馈：立即更新过滤后的机器人为“切换中”状态
        for ((robot, deviceSN) in robotsToProcess) {
            // Launched in GroupIOScope, so these calls are not tied to the ViewModel scope; the
            // robot is marked switching before the request goes out.
            GroupIOScope.scope.launch {
                postRobotModeModel(deviceSN, isSwitching = true, targetMode = target)
                try {
                    // RPC 调用
                    val result = AgentManagerSocketCompatClient.request(
                        robot.agentIp,
                        BoosterAgentBase.RpcApiID.RPC_API_ID_SET_ROBOT_MODE,
                        BoosterAgentManager.SetRobotModeRequest.newBuilder()
                            .setModeValue(target.number).build(),
                        BoosterAgentManager.SetRobotModeResponse::class.java,
                        8000
                    )
                    // The request goes to the robot's agent IP with a timeout argument of 8000.
                    BLog.i(TAG, "Robot ${robot.robotInfo?.robotName} onModeChangeClick to ${target.name}, success: ${result.isSuccess}")
                    if (!result.isSuccess) {
                        // Only isSwitching changes here, because copyWith keeps the previous
                        // target and current modes when given null.
                        postRobotModeModel(deviceSN, isSwitching = false, targetMode = null, currentMode = null)
                        notifyResult(failedResId, result.errorInfo ?: "Unknown error")
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    BLog.e(TAG, "Robot ${robot.robotInfo?.robotName} onModeChangeClick to ${target.name}, error: ${e.message}")
                    postRobotModeModel(deviceSN, isSwitching = false, targetMode = null, currentMode = null)
                    notifyResult(failedResId, e.toString())
                } finally {
                    // Runs after success, failure or exception alike, always in viewModelScope.
                    viewModelScope.launch {
                        postRobotModeAfterDelay(deviceSN, target)
                    }
                }
            }
        }
    }

    /**
     * Channels are closed before RobotsManager.clearRobotList, since
     * closeAgentManagerChannelsForCurrentRobots reads originalRobotList.
     */
    fun clearRobot() {
        closeAgentManagerChannelsForCurrentRobots()
        RobotsManager.clearRobotList()
        _robotMap.forEach {
            setRobot(it.key, null)
        }
    }

    /**
     * Does nothing for a null robot or a serial without a sender; a reply updates the robot info
     * and current mode, while a failure is only logged.
     */
    fun requestRobotStatus(robot: RobotsManager.CurrentRobot?) {
        if (robot == null) {
            return
        }
        val deviceSN = robot.sn
        val request: Rpc.GetRobotStatusRequest = Rpc.GetRobotStatusRequest.newBuilder()
            .setSerialId(deviceSN).build()
        val robotRpcSender = senders[deviceSN]
        if (robotRpcSender != null) {
            robotRpcSender.sendRequest(Base.RpcApiId.GET_ROBOT_STATUS, request, object : Rpc2RobotSender.RpcCallback {
                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val response = rpcResponse as Rpc.GetRobotStatusResponse
                    setRobot(
                        deviceSN,
                        RobotInfoWrapper(Objects.requireNonNull(response.robotInfo))
                    )
                    // Sets only currentMode; the existing switching flag and target mode are kept.
                    postRobotModeModel(deviceSN, currentMode = response.mode)
                    BLog.d(TAG, "requestRobotStatus for ${robot.robotName} onResponse: $response")
                }

                override fun onFailure(e: Rpc2RobotSender.RpcException) {
                    BLog.d(TAG, "requestRobotStatus for ${robot.robotName} onFailure: ${e.message}")
                }
            })
        }
    }

    /**
     * Blank IPs are dropped and duplicates removed, so each agent channel is closed once even when
     * robots share an agent IP.
     */
    private fun closeAgentManagerChannelsForCurrentRobots() {
        RobotsManager.originalRobotList
            .map { it.agentIp }
            .filter { it.isNotBlank() }
            .distinct()
            .forEach { ip ->
                AgentManagerSocketCompatClient.close(ip)
            }
    }

    /**
     * Queries only robots with a recorded lastScheduleCallId, one after another, and only logs the
     * results. It prefers the pooled sender for the agent IP; otherwise it prepares a temporary
     * sender, marked by borrowed = true, and closes it in finally, leaving pooled senders open.
     */
    private suspend fun pollScheduleCallStatusForTrackedRobots() {
        for (robot in RobotsManager.validRobotList) {
            val scheduleId = robot.lastScheduleCallId ?: continue
            val ip = robot.agentIp
            val localSender = serverTimeSyncUseCase.pooledScheduleSenderForAgentIp(ip)
            val borrowed = localSender == null
            val sender = localSender ?: GroupAgentScheduleSender().also { it.prepareAgentMgrChannel(ip) }
            try {
                val (body, rpcErr) = sender.scheduleCallStatus(scheduleId, ip)
                BLog.d(
                    TAG,
                    "schedule status poll sn=${robot.sn} ip=$ip scheduleId=$scheduleId state=${body?.state} resultCode=${body?.resultCode} rpcError=${rpcErr?.message}"
                )
            } finally {
                if (borrowed) {
                    sender.close()
                }
            }
        }
    }

    fun onDampingBtnClick() {
        onModeChangeClick(Entity.RobotMode.DAMPING, R.string.group_master_mode_change_failed_dump)
    }

    /**
     * LEFT gives yaw 1, RIGHT yaw -1, UP pitch -1, DOWN pitch 1, and any other direction sends 0
     * for both; the request goes to every sender without throttling.
     */
    fun onHeadRotateControl(direction: Direction) {
        BLog.i(TAG, "group onHeadRotateControl: $direction")
        val yawDirection = when (direction) {
            Direction.LEFT -> 1
            Direction.RIGHT -> -1
            else -> 0
        }
        val pitchDirection = when (direction) {
            Direction.UP -> -1
            Direction.DOWN -> 1
            else -> 0
        }
        val request = Rpc.RobotRotateHeadWithDirectionRequest.newBuilder()
            .setYawDirection(yawDirection)
            .setPitchDirection(pitchDirection)
            .build()
        for (sender in senders) {
            sender.value.sendRequest(Base.RpcApiId.ROBOT_ROTATE_HEAD, request, object : Rpc2RobotSender.RpcCallback {
                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val response = rpcResponse as Rpc.RobotRotateHeadResponse
                    BLog.d(TAG, "onHeadRotateControl onResponse: $response")
                }

                override fun onFailure(e: Rpc2RobotSender.RpcException) {
                    BLog.d(TAG, "onHeadRotateControl onFailure: ${e.message}")
                }
            })
        }
    }

    fun onPrepareBtnClick() {
        onModeChangeClick(Entity.RobotMode.PREPARE, R.string.switch_prepare_failed)
    }

    fun onWalkingBtnClick() {
        onModeChangeClick(Entity.RobotMode.WALKING, R.string.switch_walking_failed)
    }

    /**
     * Axes are swapped and negated: vx = -y and vy = -x, so (0.2, -0.5) sends vx 0.5 and vy -0.2,
     * throttled with 300L.
     */
    fun onMoveControl(x: Float, y: Float) {
        BLog.i(TAG, "onMoveControl: $x, $y")
        val request = _controlReq.setVx(y * -1.0f).setVy(x * -1.0f).build()
        moveThrottleControlSenders.sendRequestWithThrottle(
            Base.RpcApiId.ROBOT_MOVE, request, 300L,
            object : Rpc2RobotSender.RpcCallback {
                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val response = rpcResponse as Rpc.RobotMoveResponse
                    BLog.d(TAG, "onMoveControl onResponse: $response")
                }

                override fun onFailure(e: Rpc2RobotSender.RpcException) {
                    BLog.d(TAG, "onMoveControl onFailure: ${e.message}")
                }
            })
    }

    fun onRotateControl(x: Float, y: Float) {
        BLog.i(TAG, "onRotateControl: $x, $y")
        // Only x is used, as vyaw = -x; y does not affect the request.
        val request = _controlReq.setVyaw(x * -1).build()
        rotateThrottleControlSenders.sendRequestWithThrottle(
            Base.RpcApiId.ROBOT_MOVE, request, 300L,
            object : Rpc2RobotSender.RpcCallback {
                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val response = rpcResponse as Rpc.RobotMoveResponse
                    BLog.d(TAG, "onRotateControl onResponse: $response")
                }

                override fun onFailure(e: Rpc2RobotSender.RpcException) {
                    BLog.d(TAG, "onRotateControl onFailure: ${e.message}")
                }
            })
    }

    /**
     * A null robot or an unknown serial leaves the map unchanged.
     */
    fun setRobot(sn: String, robot: RobotInfoWrapper?) {
        if (robot != null) {
            _robotMap[sn]?.value = robot
        }
    }

    /**
     * Clamps to 1..10, persists under the key read at startup, updates the flow, then hides the
     * dialog.
     */
    fun onCommandDelayConfirmed(seconds: Int) {
        val normalized = seconds.coerceIn(1, 10)
        SharedPreferencesManager.putInt(
            "group_command_execution_delay_seconds",
            normalized
        )
        _commandExecutionDelaySeconds.value = normalized
        dismissCommandDelayDialog()
    }

    fun dismissCommandDelayDialog() {
        _commandDelayDialogVisible.value = false
    }

    fun showCommandDelayDialog() {
        _commandDelayDialogVisible.value = true
    }

    /**
     * [onCountdownStarted] 在写入倒计时状态之后执行。
     */
    fun startGroupActionClickCountdown(actionComponentId: String, delaySeconds: Int, onCountdownStarted: (() -> Unit)? = null) {
        // While any countdown is showing, a new start is ignored, even for a different component.
        if (_actionClickCountdown.value != null) return
        val total = delaySeconds.coerceIn(1, 10)
        // Cancels a previous job that may still be in its finally block after its state was
        // cleared.
        groupActionClickCountdownJob?.cancel()
        groupActionClickCountdownJob = viewModelScope.launch {
            try {
                var r = total
                _actionClickCountdown.value = GroupActionClickCountdownUiState(actionComponentId, r, total)
                onCountdownStarted?.invoke()
                // With total 3, the states go 3, 2, 1, 0, each one second apart, and then the
                // finally block clears them to null.
                while (r > 0) {
                    delay(1000)
                    r--
                    _actionClickCountdown.value = GroupActionClickCountdownUiState(actionComponentId, r, total)
                }
            } finally {
                // Runs on both completion and cancellation, so the UI never keeps a stale
                // countdown.
                _actionClickCountdown.value = null
            }
        }
    }

    /**
     * 倒计时对应的组件状态为 1 且为状态图标或编排组件时，取消组控倒计时。
     */
    fun notifyAgentUiForActionCountdown(components: List<AgentUiComponent>) {
        // Cancels only when the counted component is present, reports state 1 and has one of the
        // two listed types; cancelling triggers the finally block that clears the countdown state.
        val targetId = _actionClickCountdown.value?.actionComponentId ?: return
        val stillRunning = components.find { it.id == targetId } ?: return
        if (stillRunning.state != 1) return
        val shouldCancel = stillRunning.type == "state_icon_component_default" ||
            stillRunning.type == "orchestration_component"
        if (!shouldCancel) return
        groupActionClickCountdownJob?.cancel()
    }

    /**
     * The loops are stopped first, then the per-robot RPC senders and the pooled agent senders are
     * released, then the websockets and agent channels are closed.
     */
    override fun onCleared() {
        super.onCleared()
        ntpRefreshJob?.cancel()
        scheduleStatusPollJob?.cancel()
        ntpRefreshJob = null
        scheduleStatusPollJob = null
        for (sender in senders) {
            sender.value.close()
        }
        serverTimeSyncUseCase.releaseAgentMgrSenders()
        stopWebsocket()
        closeAgentManagerChannelsForCurrentRobots()
    }

    /**
     * Merges non-null arguments into the stored model, or creates one when none exists.
     * allRobotStatusSame is then recomputed over the non-null currentMode of every robot: WALKING,
     * WALKING and a missing mode give true, while no known modes give false.
     */
    fun postRobotModeModel(
        sn: String,
        isSwitching: Boolean? = null,
        targetMode: Entity.RobotMode? = null,
        currentMode: Entity.RobotMode? = null
    ) {
        val modeModel = robotModeMap[sn]?.value
        val freshModeModel = if (modeModel == null) {
            RobotModeModel(
                targetMode = targetMode,
                isSwitching = isSwitching ?: false,
                currentMode = currentMode
            )
        } else {
            modeModel.copyWith(isSwitching, targetMode, currentMode)
        }
        _robotModeMap[sn]?.value = freshModeModel
        val allTargetMode = _robotModeMap.mapNotNull { it.value?.value?.currentMode }
        BLog.i(TAG, "postRobotModeModel, allTargetModes: ${allTargetMode.joinToString()}")
        val isAllSame = allTargetMode.isNotEmpty() && allTargetMode.all { it == allTargetMode.first() }
        _allRobotStatusSame.value = isAllSame
    }

    /**
     * Subscribes each socket in its own GroupIOScope coroutine, so one slow connection does not
     * delay the others.
     */
    fun startWebSocket() {
        BLog.d(TAG, "startWebSocket")
        for (kv in robotWebSocketMap) {
            GroupIOScope.scope.launch {
                subscribeWebSocket(kv)
            }
        }
    }

    /**
     * Unsubscribes in GroupIOScope, so the work still runs from onCleared after the ViewModel
     * scope is cancelled.
     */
    fun stopWebsocket() {
        BLog.d(TAG, "stopWebsocket")
        for (robotWebSocket in robotWebSocketMap) {
            GroupIOScope.scope.launch {
                unsubscribeWebSocket(robotWebSocket)
            }
        }
    }
}

/*
 * Keeps a live view of one robot's status and drives its mode switches. `open` connects a
 * `RobotWebSocket` to the robot's status endpoint. Each `ROBOT_STATUS_MSG` push is copied into the
 * shared `RobotSession` and into state flows for mode, brief, raw message, robot info and socket
 * state. Mode switches go through the agent-manager RPC or the legacy robot RPC, chosen by a probe
 * launched at construction. The caller then suspends until a push reports the target mode, with
 * `pendingTargetMode` shared between the switch path and the push listener. `close` releases the
 * socket and cancels the scope, and any later `open` is ignored.
 */
package com.quameza.boosterpilot.data.repository

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentManager
import booster.proto.Base.RpcApiId
import booster.proto.Base.WebsocketMsgId
import booster.proto.Entity.RobotMode
import booster.proto.Entity.StatusLevel
import booster.proto.msg.Msg.RobotStatusMsg
import booster.proto.rpc.Rpc.RobotChangeModeRequest
import booster.proto.rpc.Rpc.RobotChangeModeResponse

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.model.RobotModeUi
import com.quameza.boosterpilot.data.session.RobotScopedLifecycleResource
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.data.singleton.getAgentIp
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.maincontrol.MainControlStatusWebSocketPort
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.net.BoosterWebSocketMessageListener
import com.quameza.boosterpilot.utils.net.BoosterWebSocketStateListener
import com.quameza.boosterpilot.utils.net.RobotWebSocket
import com.quameza.boosterpilot.utils.net.Rpc2RobotSender
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief
import com.quameza.boosterpilot.utils.robot.isPendingEquivalentTo
import com.google.protobuf.GeneratedMessageV3

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

import okhttp3.WebSocket

class RobotStatusRepository(private val robotSession: RobotSession) : RobotScopedLifecycleResource {
    companion object {
        /**
         * A reported battery strictly below this value counts as low: 19 warns and 20 does not.
         */
        private const val BATTERY_LOW_THRESHOLD = 20
    }

    private val tag = "RobotStatusRepository"
    /**
     * The `SupervisorJob` keeps one failed child from cancelling the scope. Only the probe
     * launched in `init` runs here, and `close` cancels it.
     */
    private val repositoryScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Seeded from the session's last known status so collectors have a value before the first
     * push. The switching flag is dropped when current and target already match. The value is null
     * when the session has no status yet.
     */
    private val _robotMode = MutableStateFlow<RobotModeUi?>(
        robotSession.robotStatus?.let {
            RobotModeUi(
                targetMode = it.targetMode,
                isSwitching = it.isSwitching && it.currentMode != it.targetMode,
                currentMode = it.currentMode
            )
        }
    )
    val robotMode: StateFlow<RobotModeUi?> = _robotMode.asStateFlow()

    private val _robotStatusBrief = MutableStateFlow<RobotStatusBrief?>(null)
    val robotStatusBrief: StateFlow<RobotStatusBrief?> = _robotStatusBrief.asStateFlow()
    private val _robotStatusMessage = MutableStateFlow<RobotStatusMsg?>(null)
    val robotStatusMessage: StateFlow<RobotStatusMsg?> = _robotStatusMessage.asStateFlow()
    private val _robot = MutableStateFlow<RobotInfoWrapper?>(robotSession.currentRobot)
    val robot: StateFlow<RobotInfoWrapper?> = _robot.asStateFlow()
    private val _websocketState = MutableStateFlow(WebsocketState.DISCONNECTED)
    val websocketState: StateFlow<WebsocketState> = _websocketState.asStateFlow()
    /**
     * With no replay, a subscriber that starts later never sees earlier failures. The four-slot
     * buffer lets `notifySwitchFailed` emit without suspending while a slow collector catches up.
     */
    private val _modeSwitchFailure = MutableSharedFlow<ModeSwitchFailure>(
        replay = 0,
        extraBufferCapacity = 4
    )
    val modeSwitchFailure: SharedFlow<ModeSwitchFailure> = _modeSwitchFailure.asSharedFlow()

    /**
     * `statusWebSocket` and `boundStatusUrl` change together, so `open` can reuse the socket when
     * the resolved URL is unchanged.
     */
    private var statusWebSocket: RobotWebSocket? = null
    private var boundStatusUrl: String? = null
    /**
     * Set by `switchMode` before sending. It is cleared when a push reaches it, when the send
     * fails, when the awaited mode arrives, or on release.
     */
    private var pendingTargetMode: RobotMode? = null

    /**
     * Stays false until the probe finishes, so switch requests made before then take the
     * agent-manager path.
     */
    private var useLegacyModeSwitch = false
    private var isClosed = false

    init {
        // Check if new Agent Manager API is available
        checkModeSwitchApiOnce()
    }

    /**
     * Launched once from `init`; an unreachable agent manager turns on the legacy RPC path for the
     * rest of this instance.
     */
    private fun checkModeSwitchApiOnce() {
        repositoryScope.launch {
            useLegacyModeSwitch = !checkActiveAgentAvailable()
        }
    }

    /**
     * Returns true only when the agent manager answers with `isSuccess`. An empty agent IP or any
     * thrown exception yields false. Cancellation is rethrown so that `close` cancelling the scope
     * is not swallowed as a probe failure.
     */
    private suspend fun checkActiveAgentAvailable(): Boolean {
        val agentIp = robotSession.currentRobot.getAgentIp()
        if (agentIp.isEmpty()) {
            BLog.w(tag, "checkActiveAgentAvailable: agentIp is empty")
            return false
        }
        return try {
            val request = BoosterAgentManager.GetActiveAgentRequest.newBuilder().build()
            val response = AgentManagerSocketCompatClient.request(
                agentIp,
                BoosterAgentBase.RpcApiID.RPC_API_ID_GET_ACTIVE_AGENT,
                request,
                BoosterAgentManager.GetActiveAgentResponse::class.java,
                8000
            )
            BLog.i(tag, "checkActiveAgentAvailable success: ${response.isSuccess}")
            response.isSuccess
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BLog.d(tag, "get_active_agent failed: ${e.message}")
            false
        }
    }

    /**
     * Emits to the failure flow and returns the same object, so `switchMode` both broadcasts the
     * failure and hands it back to its caller.
     */
    private suspend fun notifySwitchFailed(resId: Int, msg: String): ModeSwitchFailure {
        val failure = ModeSwitchFailure(titleResId = resId, message = msg)
        _modeSwitchFailure.emit(failure)
        return failure
    }

    /**
     * Matches through `isPendingEquivalentTo` rather than equality. Because it clears the pending
     * target on a match, it returns true at most once per request.
     */
    private fun onTargetModeReached(currentMode: RobotMode?): Boolean {
        val pendingMode = pendingTargetMode ?: return false
        if (currentMode != null && currentMode.isPendingEquivalentTo(pendingMode)) {
            pendingTargetMode = null
            return true
        }
        return false
    }

    private val robotStatusListener = object : BoosterWebSocketMessageListener {
        override fun onMessage(webSocket: WebSocket, bytes: GeneratedMessageV3) {
            // The cast relies on this listener being subscribed only for `ROBOT_STATUS_MSG` in
            // `open`.
            val robotStatusMessage = bytes as RobotStatusMsg
            val status = robotStatusMessage.robotStatus

            BLog.d(
                tag,
                "robot status push: currentMode=${status.currentMode}, targetMode=${status.targetMode}, " +
                    "isSwitching=${status.isSwitching}, pendingTargetMode=$pendingTargetMode, " +
                    "battery=${robotStatusMessage.robotInfo.battery}, " +
                    "batteryStatus=${robotStatusMessage.batteryStatusList.joinToString(",")}"
            )

            // The push's own switching flag counts only while current and target modes still
            // differ, so a stale flag on an arrived robot does not keep the UI in the switching
            // state.
            // A locally requested target that is still pending keeps the switching state as well.
            var isSwitching = (status.isSwitching && status.currentMode != status.targetMode) ||
                pendingTargetMode != null
            // Example: pending WALKING, and a push with `currentMode` WALKING, `targetMode`
            // WALKING, `isSwitching` true. The first expression gives false || true = true; the
            // target is reached, so the flag becomes false and the pending target is cleared.
            if (onTargetModeReached(status.currentMode)) {
                isSwitching = false
            }

            // The session is updated before the mode flow changes, so a switch waiting on
            // `robotMode` resumes with the session already holding this push's data.
            robotSession.updateRobotInfo(robotStatusMessage.robotInfo)
            robotSession.updateRobotJointStatus(robotStatusMessage.jointStatusList)
            robotSession.updateRobotImuStatus(robotStatusMessage.imuStatusList)
            robotSession.updateRobotProcessStatus(robotStatusMessage.processStatusList)
            robotSession.updateRobotBatteryStatus(robotStatusMessage.batteryStatusList)
            robotSession.updateRobotStatus(status)
            updateModeState(
                RobotModeUi(
                    targetMode = status.targetMode,
                    isSwitching = isSwitching,
                    currentMode = status.currentMode
                )
            )
            robotSession.updateRobotStatus(status)
            robotSession.updateRobotInfo(robotStatusMessage.robotInfo)

            // While connected, the robot flow follows the pushed info; release resets it to the
            // session's current robot.
            _robot.value = RobotInfoWrapper(robotStatusMessage.robotInfo)

            // The brief is rebuilt from the whole message on every push; `hasBatteryLowWarning`
            // reads its battery flag.
            _robotStatusBrief.value = RobotStatusBrief().apply {
                calculate(robotStatusMessage)
            }
            _robotStatusMessage.value = robotStatusMessage
        }
    }

    private val robotStatusStateListener = object : BoosterWebSocketStateListener {
        override fun onStateChanged(state: WebsocketState) {
            _websocketState.value = state
        }
    }

    /**
     * Both listeners are removed before disconnecting, so callbacks from this socket stop reaching
     * the flows. Every flow is then reset so observers do not keep showing the old robot. A
     * `switchMode` waiting in `first` sees a null mode here and keeps waiting.
     */
    private fun releaseStatusWebSocket() {
        statusWebSocket?.unsubscribe(robotStatusListener)
        statusWebSocket?.unsubscribeState(robotStatusStateListener)
        statusWebSocket?.disconnectWebSocket(true)
        statusWebSocket = null
        boundStatusUrl = null
        _robotMode.value = null
        _robotStatusBrief.value = null
        _robotStatusMessage.value = null
        _robot.value = robotSession.currentRobot
        _websocketState.value = WebsocketState.DISCONNECTED
        pendingTargetMode = null
    }

    /**
     * Idempotent. Switch calls run in the caller's coroutine, not `repositoryScope`, so cancelling
     * the scope does not end them.
     */
    override fun close() {
        if (isClosed) return
        isClosed = true
        releaseStatusWebSocket()
        repositoryScope.cancel()
    }

    /**
     * Reads from the robot flow, which holds the last pushed info while connected and the
     * session's robot otherwise.
     */
    fun getAgentIp(): String {
        return robot.value.getAgentIp()
    }

    /**
     * Returns without connecting when there is no robot, the IP is empty, the websocket port is
     * zero, or the repository is closed. The endpoint port comes from
     * `MainControlStatusWebSocketPort` using the robot's version and configured port.
     */
    override fun open() {
        val robotInfo = robotSession.currentRobot
        if (robotInfo == null) {
            BLog.w(tag, "open: robotInfo is null")
            return
        }
        if (robotInfo.info.ip.isEmpty() || robotInfo.info.websocketPort == 0) {
            BLog.w(tag, "open: ip or websocketPort invalid")
            return
        }
        if (isClosed) {
            BLog.w(tag, "open ignored: repository is closed")
            return
        }

        val websocketPort = MainControlStatusWebSocketPort.resolve(
            robotInfo.info.version,
            robotInfo.info.websocketPort.toString()
        )
        val url = "ws://${robotInfo.info.ip}:$websocketPort"
        // A changed URL releases the old socket first, which also resets all flows, before a new
        // socket is bound.
        if (statusWebSocket == null || boundStatusUrl != url) {
            releaseStatusWebSocket()
            statusWebSocket = RobotWebSocket(url)
            boundStatusUrl = url
        }
        statusWebSocket?.subscribeState(robotStatusStateListener)
        statusWebSocket?.subscribe(WebsocketMsgId.ROBOT_STATUS_MSG, robotStatusListener)
        statusWebSocket?.connectWebSocket()
        // Seeds the state from the socket right away instead of waiting for the first state
        // callback.
        _websocketState.value = statusWebSocket?.state ?: WebsocketState.DISCONNECTED
    }

    /**
     * Any one of three sources raises the warning: a fatal state-of-charge level in the session's
     * battery list, session battery below 20, or the live brief's battery error. Example: battery
     * 25, no fatal level, no brief gives false.
     */
    fun hasBatteryLowWarning(): Boolean {
        val initialBatteryWarning =
            robotSession.robotBatteryStatus?.any {
                it.socLevel == StatusLevel.LEVEL_FATAL
            } == true

        val currentBattery = robotSession.currentRobot?.info?.battery
        val currentBatteryLowWarning = currentBattery != null && currentBattery < BATTERY_LOW_THRESHOLD
        val realtimeBriefWarning = _robotStatusBrief.value?.hasBatteryError == true
        val hasLowBatteryWarning = initialBatteryWarning || currentBatteryLowWarning || realtimeBriefWarning

        BLog.d(
            tag,
            "hasBatteryLowWarning: " +
                "initialBatteryWarning=$initialBatteryWarning, " +
                "currentBattery=$currentBattery, " +
                "currentBatteryLowWarning=$currentBatteryLowWarning, " +
                "realtimeBriefWarning=$realtimeBriefWarning, " +
                "result=$hasLowBatteryWarning"
        )

        return hasLowBatteryWarning
    }

    /** One of [ModeSwitchResult.Success] / [ModeSwitchResult.SwitchInProgress] / [ModeSwitchFailure]. */
    sealed interface ModeSwitchResult {
        data object Success : ModeSwitchResult
        data object SwitchInProgress : ModeSwitchResult
    }

    /**
     * Carries a string resource for the title plus the raw message from the RPC or from the local
     * check that failed.
     */
    data class ModeSwitchFailure(val titleResId: Int, val message: String) : ModeSwitchResult

    suspend fun switchToWalking(): ModeSwitchResult = switchMode(
        RobotMode.WALKING,
        R.string.switch_walking_failed
    )

    suspend fun switchToPrepare(): ModeSwitchResult = switchMode(
        RobotMode.PREPARE,
        R.string.switch_prepare_failed
    )

    suspend fun switchToDamping(): ModeSwitchResult = switchMode(
        RobotMode.DAMPING,
        R.string.switch_damping_failed
    )

    /**
     * Returns `Success` at once when the current mode already matches, and `SwitchInProgress` when
     * a switch is shown, including one started locally. Otherwise it marks switching before
     * sending, so a second call meanwhile gets `SwitchInProgress`. On send failure it restores the
     * previous target and returns the failure.
     */
    private suspend fun switchMode(target: RobotMode, failedResId: Int): ModeSwitchResult {
        val currentState = _robotMode.value
        if (currentState?.currentMode?.isPendingEquivalentTo(target) == true) {
            return ModeSwitchResult.Success
        }
        if (currentState?.isSwitching == true) {
            return ModeSwitchResult.SwitchInProgress
        }

        updateModeState(
            RobotModeUi(
                targetMode = target,
                isSwitching = true,
                currentMode = currentState?.currentMode
            )
        )
        // The push listener keeps showing switching while this is non-null, even if a push carries
        // a false switching flag.
        pendingTargetMode = target

        val failureMsg = sendModeSwitchCommand(target)
        if (failureMsg != null) {
            updateModeState(
                RobotModeUi(
                    targetMode = currentState?.targetMode,
                    isSwitching = false,
                    currentMode = currentState?.currentMode
                )
            )
            pendingTargetMode = null

            return notifySwitchFailed(failedResId, failureMsg)
        }

        // There is no timeout here: the call suspends until a push reports the target mode or the
        // caller is cancelled.
        robotMode.first { state ->
            state?.currentMode?.isPendingEquivalentTo(target) == true
        }
        pendingTargetMode = null
        return ModeSwitchResult.Success
    }

    /**
     * Picks the path from the probe result stored in `useLegacyModeSwitch`.
     */
    private suspend fun sendModeSwitchCommand(target: RobotMode): String? {
        return if (shouldUseLegacyModeSwitch()) {
            sendLegacyModeSwitchCommand(target)
        } else {
            sendAgentModeSwitchCommand(target)
        }
    }

    private fun shouldUseLegacyModeSwitch(): Boolean = useLegacyModeSwitch

    /**
     * Returns null on success and an error message otherwise; an empty agent IP fails without any
     * request.
     */
    private suspend fun sendAgentModeSwitchCommand(target: RobotMode): String? {
        val agentIp = robotSession.currentRobot.getAgentIp()
        if (agentIp.isEmpty()) {
            BLog.w(tag, "sendAgentModeSwitchCommand: agentIp is empty")
            return "agent ip is empty"
        }

        // Runs the request on the IO dispatcher whatever dispatcher the caller uses; cancellation
        // is rethrown rather than turned into a failure message.
        return withContext(Dispatchers.IO) {
            try {
                val request = BoosterAgentManager.SetRobotModeRequest.newBuilder()
                    .setModeValue(target.number)
                    .build()
                val response = AgentManagerSocketCompatClient.request(
                    agentIp,
                    BoosterAgentBase.RpcApiID.RPC_API_ID_SET_ROBOT_MODE,
                    request,
                    BoosterAgentManager.SetRobotModeResponse::class.java,
                    8000
                )
                BLog.i(tag, "sendAgentModeSwitchCommand to ${target.name}, success: ${response.isSuccess}")
                if (response.isSuccess) null else response.errorInfo ?: "Unknown error"
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(tag, "sendModeSwitchCommand", e)
                "Unknown error"
            }
        }
    }

    /**
     * Wraps the callback-based sender as a suspend call, with a new sender per request that is
     * closed in either callback. Any response resumes with null, and its content is only logged. A
     * failure resumes with the exception message.
     */
    private suspend fun sendLegacyModeSwitchCommand(target: RobotMode): String? {
        val robotInfo = robotSession.currentRobot
            ?: return "robot info is null"

        val device = robotInfo.info
        return suspendCancellableCoroutine { cont ->
            val request = RobotChangeModeRequest.newBuilder().setMode(target).build()
            val sender = Rpc2RobotSender(
                robotIp = device.ip,
                robotPort = device.rpcPort,
                robotSn = device.serialNumber,
                robotName = robotInfo.robotName,
            )

            // Cancelling the waiting coroutine tears down the sender's channel at once.
            cont.invokeOnCancellation {
                sender.cancelChannelNow("RobotStatusRepository mode switch cancelled")
            }

            sender.sendRequest(
                RpcApiId.ROBOT_CHANGE_MODE,
                request,
                object : Rpc2RobotSender.RpcCallback {
                    override fun onFailure(exception: Rpc2RobotSender.RpcException) {
                        sender.close()
                        BLog.d(
                            tag,
                            "sendLegacyModeSwitchCommand to ${target.name} onFailure: ${exception.message}"
                        )
                        // The `isActive` check avoids resuming a continuation that cancellation
                        // has already completed.
                        if (cont.isActive) cont.resume(exception.message ?: "Unknown error")
                    }

                    override fun onResponse(rpcResponse: GeneratedMessageV3) {
                        sender.close()
                        val response = rpcResponse as RobotChangeModeResponse
                        BLog.d(
                            tag,
                            "sendLegacyModeSwitchCommand to ${target.name} onResponse: $response"
                        )
                        if (cont.isActive) cont.resume(null)
                    }
                }
            )
        }
    }

    /**
     * Every change to the mode flow goes through here, from both the push listener and
     * `switchMode`.
     */
    private fun updateModeState(modeState: RobotModeUi?) {
        _robotMode.value = modeState
    }

}

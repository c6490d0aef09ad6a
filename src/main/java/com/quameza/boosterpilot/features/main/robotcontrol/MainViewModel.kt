/*
 * Backs the main robot-control screen. It turns joystick, head and mode-button input into robot
 * RPCs or agent requests. It also turns robot status, websocket state and video frames into
 * LiveData, flows and listener calls for the UI. Mode changes are optimistic: a click posts a
 * switching RobotModeModel and records pendingTargetMode, a later status message in
 * onRobotStatusChanged confirms the switch, and failures go through notifyResult or a UiEffect.
 * needUpdate chooses between agent-based mode switching and the RPC-based NoAgent handlers, and
 * the camera-view setting for the current serial number decides whether the video stream
 * repository is enabled.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.quameza.boosterpilot.common.network.RpcCallback
import com.quameza.boosterpilot.common.network.RpcException
import com.quameza.boosterpilot.data.model.Direction
import com.quameza.boosterpilot.data.repository.CameraViewSettingsRepository
import com.quameza.boosterpilot.data.repository.RobotStatusRepository
import com.quameza.boosterpilot.data.repository.RobotVideoStreamRepository
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.features.main.repo.RobotControlRpcSender
import com.quameza.boosterpilot.features.main.repo.ThrottleRpc2RobotSender
import com.quameza.boosterpilot.features.ota.OTAStorageHelper
import com.quameza.boosterpilot.ui.component.maincontrol.status.viewModel.MainControlStatusSnapshot
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentUtil
import com.quameza.boosterpilot.utils.net.Ping
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.quameza.boosterpilot.utils.robot.RobotStatusBrief
import com.quameza.boosterpilot.utils.robot.isPendingEquivalentTo
import com.google.gson.JsonObject
import com.google.protobuf.GeneratedMessageV3
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel(
    private val robotControlRpcSender: RobotControlRpcSender,
    private val robotStatusRepository: RobotStatusRepository,
    private val videoStreamRepository: RobotVideoStreamRepository,
    private val robotSession: RobotSession,
    private val otaStorageHelper: OTAStorageHelper,
    private val cameraViewSettingsRepository: CameraViewSettingsRepository,
) : ViewModel() {

    /**
     * Holds the robot's identity for disconnect handling; both fields are empty strings when the
     * session has no robot.
     */
    data class RobotDisconnectContext(
        val serialNumber: String,
        val agentIp: String
    )

    /**
     * One-shot events for the UI rather than state, so a subscriber that arrives later does not
     * see an earlier low-battery notice.
     */
    sealed interface UiEffect {
        /**
         * Emitted when an agent mode switch is refused because of low battery.
         */
        data object ModeSwitchLowBattery : UiEffect

        /**
         * Emitted when a move or head-rotation RPC fails with the low-battery operation status.
         */
        data object ControlLowBattery : UiEffect
    }

    private val TAG = "MainViewModel"

    /**
     * Main-looper handler used here only to clear _isLoading after the delay in enableLoading.
     */
    private val _handler = Handler(Looper.getMainLooper())

    private val _robotStatusBrief = MutableLiveData<RobotStatusBrief>()
    val robotStatusBrief: LiveData<RobotStatusBrief> = _robotStatusBrief

    private val _websocketState = MutableLiveData<WebsocketState>()
    val websocketState: LiveData<WebsocketState> = _websocketState

    private val _robot = MutableLiveData<RobotInfoWrapper?>()
    val robot: LiveData<RobotInfoWrapper?> = _robot

    private val _robotModeModel = MutableLiveData<RobotModeModel?>()
    val robotModeModel: LiveData<RobotModeModel?> = _robotModeModel

    /**
     * Read by notSupportAgent: when true, the mode buttons use the RPC-based NoAgent handlers
     * instead of agent requests.
     */
    var needUpdate = false
    /**
     * The mode the user last asked for. It is cleared when a status message reports an equivalent
     * current mode, when notifyResult reports a failure, on an agent low-battery refusal, or by
     * clearRobot.
     */
    private var pendingTargetMode: Entity.RobotMode? = null

    /**
     * Carries both outcomes: isFailed true with a message on failure, and isFailed false once the
     * pending mode has been reached.
     */
    private val _requestFailed = MutableLiveData<RequestFailed>()
    val requestFailed: LiveData<RequestFailed> = _requestFailed

    /**
     * Replay is zero, and one extra buffer slot lets tryEmit succeed from callbacks without
     * suspending; with no subscriber the effect is lost.
     */
    private val _uiEffect = MutableSharedFlow<UiEffect>(extraBufferCapacity = 1)
    val uiEffect: SharedFlow<UiEffect> = _uiEffect.asSharedFlow()

    private val _isCameraViewEnabled = MutableStateFlow(true)
    val isCameraViewEnabled: StateFlow<Boolean> = _isCameraViewEnabled.asStateFlow()
    /**
     * Collector of the per-serial camera setting, kept so onCleared can cancel it.
     */
    private var cameraViewSettingsJob: Job? = null

    internal var _listener: MainViewModelListener? = null
    /**
     * Set for 1000 ms by enableLoading; while it is true, onRobotStatusChanged drops status
     * messages so they do not overwrite the optimistic switching state.
     */
    private var _isLoading = false

    /**
     * One builder is reused for every move request, so each request also carries fields set by
     * earlier calls: a move resends the last vyaw, and a rotation resends the last vy.
     */
    private var _controlReq = Rpc.RobotMoveRequest.newBuilder()
    private val _throttleControlSender = ThrottleRpc2RobotSender(robotControlRpcSender)
    /**
     * Latest forward inputs from the two sticks, kept so mergeVx can derive one vx from both.
     */
    private var rotateY: Float = 0.0f
    private var moveY: Float = 0.0f

    init {
        // Starts as DISCONNECTED, so the first repository state counts as a change in
        // onWebsocketStateChanged unless it is also DISCONNECTED.
        _websocketState.value = WebsocketState.DISCONNECTED

        // Forwards each video frame to the current listener; frames that arrive before setListener
        // are dropped.
        viewModelScope.launch {
            videoStreamRepository.videoFrame.collect { frame ->
                _listener?.onStreamDataReceived(frame)
            }
        }

        // Null status messages are skipped; each non-null one updates the mode, the brief and the
        // robot.
        viewModelScope.launch {
            robotStatusRepository.robotStatusMessage.collect { msg ->
                if (msg != null) {
                    onRobotStatusChanged(msg)
                }
            }
        }

        viewModelScope.launch {
            robotStatusRepository.websocketState.collect { state ->
                onWebsocketStateChanged(state)
            }
        }

        // The robot is set before requestRobotStatus, which returns early when _robot has no
        // value; if setRobot runs off the main thread it posts instead, so the value is not there
        // yet and the request is skipped.
        val robotInfo = robotSession.currentRobot
        setRobot(robotInfo)
        val sn = robotInfo?.robotInfo?.serialNumber.orEmpty()
        // The setting is read synchronously so the stream is enabled or disabled before the
        // observer's first emission; with a blank serial number it is read once and never
        // observed.
        _isCameraViewEnabled.value = cameraViewSettingsRepository.isCameraViewEnabled(sn)
        updateVideoStreamConnection(_isCameraViewEnabled.value)
        if (sn.isNotBlank()) {
            cameraViewSettingsJob = viewModelScope.launch {
                cameraViewSettingsRepository.observeCameraViewEnabled(sn).collect { enabled ->
                    _isCameraViewEnabled.value = enabled
                    updateVideoStreamConnection(enabled)
                }
            }
        }

        requestRobotStatus()
    }

    /**
     * Only the low-battery status produces UI feedback; the caller logs every other control
     * failure and otherwise ignores it.
     */
    private fun handleControlFailure(error: RpcException) {
        if (error.statusCode == Base.OperationStatus.OPERATION_LOW_BATTERY.number) {
            _uiEffect.tryEmit(UiEffect.ControlLowBattery)
        }
    }

    /**
     * Each call posts its own reset, so overlapping calls clear the flag 1000 ms after the first
     * of them: calls at 0 and 500 ms leave the flag false from 1000 ms.
     */
    private fun enableLoading() {
        _isLoading = true
        _handler.postDelayed({
            _isLoading = false
        }, 1000L)
    }

    /**
     * Hands the request to ThrottleRpc2RobotSender rather than robotControlRpcSender directly;
     * responses are only logged, and failures go to handleControlFailure.
     */
    private fun sendControlReq(req: Rpc.RobotMoveRequest) {
        _throttleControlSender.sendRequestWithThrottle(
            Base.RpcApiId.ROBOT_MOVE,
            req,
            object : RpcCallback {
                override fun onFailure(e: RpcException) {
                    BLog.d(TAG, "onFailure: ${e.message}")
                    handleControlFailure(e)
                }

                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val resp = rpcResponse as Rpc.RobotMoveResponse
                    BLog.d(TAG, "onResponse: $resp")
                }
            }
        )
    }

    /**
     * Lets setRobot choose between setting and posting the LiveData.
     */
    fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * Reads the session directly rather than _robot, so it still returns the session robot after
     * clearRobot has emptied _robot.
     */
    fun captureDisconnectContext(): RobotDisconnectContext {
        val robotInfo = robotSession.currentRobot
        return RobotDisconnectContext(
            serialNumber = robotInfo?.robotInfo?.serialNumber.orEmpty(),
            agentIp = robotInfo?.getAgentIp().orEmpty()
        )
    }

    /**
     * Clears only state held here; the session's current robot is left unchanged.
     */
    fun clearRobot() {
        pendingTargetMode = null
        setRobot(null)
    }

    /** Stops the AP service; onFinished runs whether the request succeeds or fails. */
    fun closeApService(onFinished: () -> Unit) {
        val req = Rpc.SwitchAPRequest.newBuilder().setSwitch(false).build()
        robotControlRpcSender.sendRequest(
            Base.RpcApiId.SWITCH_AP_SERVICE,
            req,
            object : RpcCallback {
                override fun onFailure(e: RpcException) {
                    BLog.e(TAG, "closeApService failed: ${e.message}")
                    onFinished()
                }

                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    BLog.d(TAG, "closeApService success: $rpcResponse")
                    onFinished()
                }
            })
    }

    /**
     * Called for each non-null status message from the repository collector.
     */
    internal fun onRobotStatusChanged(robotStatusMsg: Msg.RobotStatusMsg) {
        if (_isLoading) {
            return
        }

        // A switch counts only while the robot flags switching and the two modes still differ; for
        // example, isSwitching true with current WALKING and target WALKING gives false.
        val switching =
            robotStatusMsg.robotStatus.isSwitching && robotStatusMsg.robotStatus.currentMode != robotStatusMsg.robotStatus.targetMode

        // Replaces the optimistic state set by the buttons with the robot's own view of target,
        // current and switching.
        postRobotModeModel(switching, robotStatusMsg.robotStatus.targetMode, robotStatusMsg.robotStatus.currentMode)

        val pending = pendingTargetMode
        // isPendingEquivalentTo decides the match; on a match the pending mode clears, and a
        // RequestFailed with isFailed false tells the UI the switch succeeded.
        if (pending != null && robotStatusMsg.robotStatus.currentMode.isPendingEquivalentTo(pending)) {
            pendingTargetMode = null
            _requestFailed.postValue(
                RequestFailed().apply {
                    isFailed = false
                })
        }

        // Builds the brief from the whole message; requireNonNull throws if robotInfo is null
        // rather than setting an empty robot.
        _robotStatusBrief.postValue(RobotStatusBrief().apply { this.calculate(robotStatusMsg) })
        setRobot(RobotInfoWrapper(Objects.requireNonNull(robotStatusMsg.robotInfo)))
    }

    /**
     * A nonzero move stick wins over the rotate stick: moveY 0.5 with rotateY -0.3 gives 0.5, and
     * moveY 0 gives -0.3.
     */
    private fun mergeVx(moveY: Float, rotateY: Float): Float {
        return if (moveY != 0f) moveY else rotateY
    }

    /**
     * Uses setValue, so it runs on the main thread that viewModelScope collects on; a changed
     * state triggers a reachability check that only logs.
     */
    private fun onWebsocketStateChanged(state: WebsocketState) {
        BLog.d(TAG, "onStateChanged: $state")
        val oldState = _websocketState.value
        _websocketState.value = state

        if (state != oldState) {
            checkPing(false)
        }
    }

    /**
     * Example: x 0.2 and y 0.8 set moveY to -0.8, giving vx -0.8 and vy -0.2; vyaw keeps whatever
     * the last rotation set.
     */
    fun onMoveControl(x: Float, y: Float) {
        BLog.i(TAG, "onMoveControl: $x $y")

        // directions are opposite with robot
        this.moveY = y * -1
        val reqVx = mergeVx(this.moveY, this.rotateY)
        val req = _controlReq
            .setVx(reqVx)
            .setVy(x * -1)
            .build()

        sendControlReq(req)
    }

    /**
     * Example: x 0.4 and y -0.5 give rotateY 0.5 and vyaw -0.4; vx becomes 0.5 only while moveY is
     * 0.
     */
    fun onRotateControl(x: Float, y: Float) {
        BLog.i(TAG, "onRotateControl: $x $y")

        this.rotateY = y * -1
        val reqVx = mergeVx(this.moveY, this.rotateY)
        val req = _controlReq.setVyaw(x * -1)
            .setVx(reqVx)
            .build()

        sendControlReq(req)
    }

    /**
     * Sends unit directions rather than angles: LEFT is yaw 1, RIGHT yaw -1, UP pitch -1, DOWN
     * pitch 1, and any other Direction sends 0 for both. It goes out unthrottled.
     */
    fun onHeadRotateControl(direction: Direction) {
        BLog.i(TAG, "onHeadRotateControl: $direction")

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

        val req = Rpc.RobotRotateHeadWithDirectionRequest.newBuilder()
            .setYawDirection(yawDirection)
            .setPitchDirection(pitchDirection)
            .build()

        robotControlRpcSender.sendRequest(
            Base.RpcApiId.ROBOT_ROTATE_HEAD,
            req,
            object : RpcCallback {
                override fun onFailure(e: RpcException) {
                    BLog.d(TAG, "onHeadRotateControl onFailure: ${e.message}")
                    handleControlFailure(e)
                }

                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val resp = rpcResponse as Rpc.RobotRotateHeadResponse
                    BLog.d(TAG, "onHeadRotateControl onResponse: $resp")
                }
            })
    }

    /**
     * As with the other mode buttons, needUpdate selects the RPC path; otherwise onModeChangeClick
     * handles the switch through the agent.
     */
    fun onDampingBtnClick() {
        if (notSupportAgent()) {
            onDampingBtnClickNoAgent()
        } else {
            onModeChangeClick(Entity.RobotMode.DAMPING)
        }
    }

    /**
     * RPC path: the click is ignored when the robot is already damping or mid-switch. Otherwise it
     * shows the switching state and sets pendingTargetMode before sending. The response is only
     * logged, because a later status message confirms success.
     */
    fun onDampingBtnClickNoAgent() {
        if (_robotModeModel.value?.currentMode == Entity.RobotMode.DAMPING) {
            return
        }

        if (_robotModeModel.value != null && _robotModeModel.value!!.isSwitching) {
            return
        }

        enableLoading()

        val req = Rpc.RobotChangeModeRequest.newBuilder()
            .setMode(Entity.RobotMode.DAMPING)
            .build()

        postRobotModeModel(true, Entity.RobotMode.DAMPING)
        pendingTargetMode = Entity.RobotMode.DAMPING
        robotControlRpcSender.sendRequest(
            Base.RpcApiId.ROBOT_CHANGE_MODE,
            req,
            object : RpcCallback {
                override fun onFailure(e: RpcException) {
                    BLog.d(TAG, "onDampingBtnClick onFailure: ${e.message}")

                    // Only client errors reset isSwitching, and other failures leave the switching
                    // state until a status message replaces it; notifyResult still clears the
                    // pending mode and reports the message.
                    if (e.isClientError) {
                        postRobotModeModel(false)
                    }

                    notifyResult(e.message ?: "Unknown error")
                }

                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val resp = rpcResponse as Rpc.RobotChangeModeResponse
                    BLog.d(TAG, "onDampingBtnClick onResponse: $resp")
                }
            }
        )
    }

    fun onPrepareBtnClick() {
        if (notSupportAgent()) {
            onPrepareBtnClickNoAgent()
        } else {
            onModeChangeClick(Entity.RobotMode.PREPARE)
        }
    }

    /**
     * Same RPC flow as onDampingBtnClickNoAgent, with PREPARE as the target.
     */
    fun onPrepareBtnClickNoAgent() {

        enableLoading()

        if (_robotModeModel.value?.currentMode == Entity.RobotMode.PREPARE) {
            return
        }

        if (_robotModeModel.value != null && _robotModeModel.value!!.isSwitching) {
            return
        }
        val req = Rpc.RobotChangeModeRequest.newBuilder()
            .setMode(Entity.RobotMode.PREPARE)
            .build()

        postRobotModeModel(true, Entity.RobotMode.PREPARE)
        pendingTargetMode = Entity.RobotMode.PREPARE
        robotControlRpcSender.sendRequest(
            Base.RpcApiId.ROBOT_CHANGE_MODE,
            req,
            object : RpcCallback {
                override fun onFailure(e: RpcException) {
                    BLog.d(
                        TAG,
                        "onPrepareBtnClick onFailure: ${e.message}, " +
                                "current mode: ${_robotModeModel.value?.currentMode}"
                    )

                    if (e.isClientError) {
                        postRobotModeModel(false)
                    }
                    notifyResult(e.message ?: "Unknown error")
                }

                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val resp = rpcResponse as Rpc.RobotChangeModeResponse
                    BLog.d(TAG, "onPrepareBtnClick onResponse: $resp")
                }
            }
        )
    }

    fun onWalkingBtnClick() {
        if (notSupportAgent()) {
            onWalkingBtnClickNoAgent()
        } else {
            onModeChangeClick(Entity.RobotMode.WALKING)
        }
    }

    private fun getAgentIp(): String {
        return robotSession.currentRobot?.getAgentIp().orEmpty()
    }

    /**
     * Agent path: same guards and optimistic state as the RPC path. The request then runs on
     * Dispatchers.IO, so the state updates inside use postValue through postRobotModeModel and
     * notifyResult.
     */
    fun onModeChangeClick(target: Entity.RobotMode) {
        if (_robotModeModel.value?.currentMode == target) {
            return
        }

        if (_robotModeModel.value != null && _robotModeModel.value!!.isSwitching) {
            return
        }

        enableLoading()

        postRobotModeModel(true, target)
        pendingTargetMode = target

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Blocking agent call. A successful result is only logged, and status messages
                // confirm the mode later.
                val res = AgentUtil.request(
                    getAgentIp(),
                    BoosterAgentBase.RpcApiID.RPC_API_ID_SET_ROBOT_MODE,
                    BoosterAgentManager.SetRobotModeRequest
                        .newBuilder()
                        .setModeValue(target.number)
                        .build(),
                    BoosterAgentManager.SetRobotModeResponse::class.java,
                    8000
                )
                BLog.i(
                    TAG, "onModeChangeClick to ${target.name}, success: ${res.isSuccess}，" +
                            " result.status ${res.status}"
                )

                // A failure ends the switching state, and the status then picks the message.
                // Service unavailable or gateway timeout shows the disconnected string. Low
                // battery clears the pending mode and emits a UiEffect without any RequestFailed.
                // Anything else shows errorInfo.
                if (!res.isSuccess) {
                    postRobotModeModel(false)
                    if (res.status == BoosterAgentBase.OperationStatus.OPERATION_STATUS_SERVICE_UNAVAILABLE ||
                        res.status == BoosterAgentBase.OperationStatus.OPERATION_STATUS_GATEWAY_TIMEOUT
                    ) {
                        notifyResult(
                            ContextCompat.getString(
                                BoosterPilotApplication.applicationContext(),
                                R.string.connection_disconnected
                            )
                        )
                    } else if (res.isRobotLowBattery) {
                        pendingTargetMode = null
                        _uiEffect.tryEmit(UiEffect.ModeSwitchLowBattery)
                    } else {
                        notifyResult(res.errorInfo ?: "Unknown error")
                    }
                }
            } catch (e: CancellationException) {
                // Let coroutine cancellation propagate normally.
                throw e
            } catch (e: Exception) {
                // Any other exception ends switching and reports a generic message; the earlier
                // catch rethrows cancellation so it is not reported as a failure.
                BLog.e(TAG, "onModeChangeClick to ${target.name} failed, exception: ${e.message}")
                postRobotModeModel(false)
                notifyResult("Unknown error")
            }
        }
    }

    /**
     * Common failure exit: clearing pendingTargetMode stops a later status message from reporting
     * success for the abandoned request.
     */
    private fun notifyResult(msg: String) {
        pendingTargetMode = null
        val model = RequestFailed()
        model.isFailed = true
        model.msg = msg
        _requestFailed.postValue(model)
    }

    /**
     * Same RPC flow as onDampingBtnClickNoAgent, with WALKING as the target.
     */
    fun onWalkingBtnClickNoAgent() {
        enableLoading()
        if (_robotModeModel.value?.currentMode == Entity.RobotMode.WALKING) {
            return
        }

        if (_robotModeModel.value != null && _robotModeModel.value!!.isSwitching) {
            return
        }
        val req = Rpc.RobotChangeModeRequest.newBuilder()
            .setMode(Entity.RobotMode.WALKING)
            .build()

        postRobotModeModel(true, Entity.RobotMode.WALKING)
        pendingTargetMode = Entity.RobotMode.WALKING
        robotControlRpcSender.sendRequest(
            Base.RpcApiId.ROBOT_CHANGE_MODE,
            req,
            object : RpcCallback {
                override fun onFailure(e: RpcException) {
                    BLog.d(TAG, "onWalkingBtnClick onFailure: ${e.message}")

                    if (e.isClientError) {
                        postRobotModeModel(false)
                    }
                    notifyResult(e.message ?: "Unknown error")
                }

                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val resp = rpcResponse as Rpc.RobotChangeModeResponse
                    BLog.d(TAG, "onWalkingBtnClick onResponse: $resp")
                }
            }
        )
    }

    /**
     * Does nothing until _robot has a value; a response refreshes the session, the robot and the
     * current mode without touching isSwitching or targetMode.
     */
    fun requestRobotStatus() {
        val r = _robot.value ?: return
        val req = Rpc.GetRobotStatusRequest.newBuilder()
            .setSerialId(r.info.serialNumber)
            .build()

        robotControlRpcSender.sendRequest(
            Base.RpcApiId.GET_ROBOT_STATUS,
            req,
            object : RpcCallback {
                override fun onFailure(e: RpcException) {
                    BLog.d(
                        TAG,
                        "requestRobotStatus onFailure: ${e.message}, ${e.isAuthFailed}"
                    )

                    // Auth failures skip the ping; other failures ping with the toast enabled.
                    if (!e.isAuthFailed) {
                        checkPing(true)
                    }
                }

                override fun onResponse(rpcResponse: GeneratedMessageV3) {
                    val resp = rpcResponse as Rpc.GetRobotStatusResponse
                    // The session is updated first, so later reads through robotSession see the
                    // new info.
                    robotSession.updateRobotInfo(resp.robotInfo)
                    setRobot(RobotInfoWrapper(Objects.requireNonNull(resp.robotInfo)))
                    postRobotModeModel(currentMode = resp.mode)
                    BLog.d(TAG, "requestRobotStatus onResponse: $resp")
                }
            }
        )
    }

    /**
     * Only returns needUpdate, which is set from outside this class.
     */
    private fun notSupportAgent(): Boolean {
        return needUpdate
    }

    /**
     * Runs on Dispatchers.IO and does nothing without a session IP. With showToast it records a
     * tracking event, and it shows a toast only when the IP is unreachable and the websocket is
     * not CONNECTED.
     */
    private fun checkPing(showToast: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            robotSession.currentRobot?.robotInfo?.ip
                ?.let { ip ->
                    val isReachable = Ping.isReachable(ip, 50051, 4000)
                    BLog.d(TAG, "ping ip $ip res : $isReachable")
                    if (showToast) {
                        reachableTrack(isReachable)
                    }

                    if (showToast && !isReachable
                        && websocketState.value != WebsocketState.CONNECTED
                    ) {
                        CommonToast.show(R.string.failed_to_connect_robot)
                    }
                }
        }
    }

    /**
     * Sends a tech-tracking event carrying the reachability result.
     */
    private fun reachableTrack(success: Boolean) {
        val json = JsonObject()
        json.addProperty("event", "udp_ip_reachable")
        json.addProperty("success", success)
        DeprecatedTrackingHelper.trackingAppTech(json)
    }

    /**
     * Called at init and on each camera-setting emission, so the stream follows the setting for
     * the current serial number.
     */
    internal fun updateVideoStreamConnection(isEnabled: Boolean) {
        videoStreamRepository.setVideoStreamEnabled(isEnabled)
    }

    /**
     * Cancels the settings collector before the scope is cleared, then closes the throttled
     * sender.
     */
    override fun onCleared() {
        cameraViewSettingsJob?.cancel()
        super.onCleared()
        _throttleControlSender.close()
    }

    /**
     * The fields are mutable, but copyWith and postRobotModeModel build a new instance for each
     * update.
     */
    data class RobotModeModel(
        var targetMode: Entity.RobotMode? = null,
        var isSwitching: Boolean = false,
        var currentMode: Entity.RobotMode? = null
    )

    /**
     * A new instance is created for each post; it defaults to isFailed false and an empty msg.
     */
    class RequestFailed() {
        var isFailed: Boolean = false
        var msg: String = ""
    }

    fun setListener(listener: MainViewModelListener) {
        _listener = listener
    }

    fun getCurrentRobot(): RobotInfoWrapper? = robotSession.currentRobot

    fun getOtaStorageHelper(): OTAStorageHelper = otaStorageHelper

    /**
     * Skips values equal to the current one, so observers are not notified again for the same
     * robot; it sets directly on the main thread and posts otherwise.
     */
    fun setRobot(robot: RobotInfoWrapper?) {
        if (robot == _robot.value) {
            return
        }
        if (isMainThread()) {
            _robot.value = robot
        } else {
            _robot.postValue(robot)
        }
    }

    /**
     * toList copies each session list, so the snapshot's lists do not change when the session's
     * lists change later.
     */
    fun createMainControlStatusSnapshot(): MainControlStatusSnapshot {
        return MainControlStatusSnapshot(
            robotJointStatus = robotSession.robotJointStatus.toList(),
            robotImuStatus = robotSession.robotImuStatus.toList(),
            robotProcessStatus = robotSession.robotProcessStatus.toList(),
            robotBatteryStatus = robotSession.robotBatteryStatus.toList(),
        )
    }

    /**
     * Null arguments keep the existing field, so this can never set a mode back to null.
     */
    fun RobotModeModel.copyWith(
        isSwitching: Boolean? = null,
        targetMode: Entity.RobotMode? = null,
        currentMode: Entity.RobotMode? = null,
    ): RobotModeModel {
        return RobotModeModel(
            targetMode = targetMode ?: this.targetMode,
            isSwitching = isSwitching ?: this.isSwitching,
            currentMode = currentMode ?: this.currentMode
        )
    }

    /**
     * Merges into the current model, or builds one with isSwitching false when none exists.
     * Example: a current model of (target WALKING, switching true, current PREPARE) with
     * postRobotModeModel(false) posts (WALKING, false, PREPARE). postValue lets callers on IO
     * threads use it.
     */
    fun postRobotModeModel(
        isSwitching: Boolean? = null,
        targetMode: Entity.RobotMode? = null,
        currentMode: Entity.RobotMode? = null
    ) {
        _robotModeModel.postValue(
            _robotModeModel.value?.copyWith(isSwitching, targetMode, currentMode)
                ?: RobotModeModel(
                    targetMode, isSwitching ?: false, currentMode
                )
        )
    }
}

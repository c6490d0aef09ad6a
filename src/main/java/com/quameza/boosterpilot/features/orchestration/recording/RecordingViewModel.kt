/*
 * Runs a joint-teaching recording session against a robot agent. Start and stop requests go out as
 * orchestration RPCs. Teaching pushes arrive from the push socket either as JSON events or as
 * protobuf envelopes, and both are turned into OrchTeachingPush so they share onPushOrchData. The
 * first frame of each data push updates the render flows and is kept in recordingList with rebased
 * timestamps. While isRecording is false, only one preview frame is kept at index 0; while it is
 * true, frames are appended, and stopping hands the list to FramesManager. Robot mode updates
 * decide whether the record icon is enabled.
 */
package com.quameza.boosterpilot.features.orchestration.recording

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentAppEvent
import booster.agent.manager.BoosterAgentEvent
import booster.agent.manager.BoosterAgentManager
import booster.proto.Entity

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.data.repository.RobotStatusRepository
import com.quameza.boosterpilot.data.session.CurrentAgentSession
import com.quameza.boosterpilot.features.main.robotcontrol.AgentPushWebSocketRepository
import com.quameza.boosterpilot.features.main.robotcontrol.RobotPushEvent
import com.quameza.boosterpilot.features.orchestration.editor.FramesManager
import com.quameza.boosterpilot.features.orchestration.model.JointsRecord
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.features.orchestration.model.OrchTeachingPush
import com.quameza.boosterpilot.urdfrender.JointsData
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.net.WebsocketState
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.google.gson.Gson

import java.util.concurrent.CancellationException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The push listener is subscribed in init and unsubscribed in onCleared, so pushes are handled for
 * as long as the ViewModel is alive.
 */
class RecordingViewModel(
    private val robotStatusRepository: RobotStatusRepository,
    private val agentPushWebSocketRepository: AgentPushWebSocketRepository,
    private val currentAgentSession: CurrentAgentSession,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val TAG = "RecordingViewModel"
    private val gson = Gson()
    /**
     * The saved-state extra is used when it is present and non-empty; a missing or empty extra
     * falls back to the session's orchestration agent id.
     */
    private val agentId: String = savedStateHandle.get<String>(OrchConst.EXTRA_AGENT_ID).orEmpty()
        .ifEmpty { currentAgentSession.orchestrationAgentId }

    /**
     * Unsubscribes the same listener object that init registered, so the repository does not keep
     * it after the ViewModel is cleared.
     */
    override fun onCleared() {
        agentPushWebSocketRepository.unsubscribe(agentPushEventListener)
        super.onCleared()
    }

    /**
     * Only the DISCONNECTED state forbids mode operations; every other websocket state allows
     * them.
     */
    fun isModeOperationForbidden(): Boolean {
        return robotStatusRepository.websocketState.value == WebsocketState.DISCONNECTED
    }

    // Current robot mode from repository
    val robotMode = this.robotStatusRepository.robotMode
    val modeSwitchFailure = this.robotStatusRepository.modeSwitchFailure

    // Derive robot type from repository state
    private val _modeBarRobotType = MutableStateFlow(
        robotStatusRepository.robot.value?.robotInfo?.model.findRobotType()
    )
    val modeBarRobotType = _modeBarRobotType.asStateFlow()
    // Joints data - rendered data, bind to urdf
    val jointsData: MutableStateFlow<JointsData> = MutableStateFlow(OrchConst.initialJointsData)
    val toastInfo = MutableSharedFlow<Any>()

    /**
     * These shared flows have no replay or buffer, so an emit made while nothing is collecting is
     * lost.
     */
    val showCountDown = MutableSharedFlow<Boolean>()
    val stopRecording = MutableSharedFlow<Boolean>()
    // Start or not by Push Message
    val recordingStarted: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // Current recording data
    val recordingDataRad: MutableStateFlow<JointsData> = MutableStateFlow(OrchConst.initialRecordingData.toJointsData()!!)
    val recordingDataDegree: MutableStateFlow<JointsRecord> = MutableStateFlow(OrchConst.initialRecordingData)

    // Recording Data
    var recordingList: MutableList<JointsRecord> = arrayListOf()
    /**
     * Blocks a second start request while one is in flight, and for 500 ms after it finishes.
     */
    private var onGoingStarting = false

    /**
     * Only startRealRecording sets this to true. It decides whether frames are appended and
     * whether a stop saves the take.
     */
    var isRecording: Boolean = false

    /**
     * Mirrors isWalking only while not recording, so the icon state stays frozen during a take.
     */
    var recordIconEnable = MutableStateFlow(false)
    var isWalking: Boolean = false

    /**
     * Both push overloads go to the matching handlePushEvent; open and failure callbacks are
     * ignored.
     */
    private val agentPushEventListener = object : AgentPushWebSocketRepository.PushEventListener {
        override fun onPushEvent(pushEvent: BoosterAgentAppEvent.AppEventEnvelope) {
            handlePushEvent(pushEvent)
        }

        override fun onPushEvent(pushEvent: RobotPushEvent) {
            handlePushEvent(pushEvent)
        }

        override fun onOpen() = Unit

        override fun onFailure(throwable: Throwable) = Unit
    }

    init {
        agentPushWebSocketRepository.subscribe(agentPushEventListener)
    }

    init {
        // Listen to repository robot info updates
        viewModelScope.launch {
            robotStatusRepository.robot.collect { frontendRobot ->
                val rtModel: String? = frontendRobot?.robotInfo?.model
                _modeBarRobotType.value = rtModel.findRobotType()
            }
        }
        // Listen to mode changes
        viewModelScope.launch {
            // Null or still-switching mode states leave isWalking unchanged. Any settled mode
            // other than DAMPING, PREPARE or CUSTOM counts as walking; for example, WALKING gives
            // true.
            robotStatusRepository.robotMode.collect { modeUi ->
                if (modeUi != null && !modeUi.isSwitching) {
                    // Update isWalking based on current mode
                    isWalking = modeUi.currentMode != Entity.RobotMode.DAMPING &&
                               modeUi.currentMode != Entity.RobotMode.PREPARE &&
                               modeUi.currentMode != Entity.RobotMode.CUSTOM
                    if (!isRecording) {
                        recordIconEnable.value = isWalking
                    }
                }
            }
        }
    }

    /**
     * Sends the agent id in both the request envelope and the body, and asks for upper-body
     * joint-angle tracking.
     */
    private fun buildTeachingStartRequest(): BoosterAgentManager.OrchestrationOperationRequest {
        val currentAgentId = agentId
        return AgentManagerOrchestrationMapper.buildRequest(currentAgentId) {
            teachingStart = BoosterAgentApi.TeachingStartRequest.newBuilder()
                .setAgentId(currentAgentId)
                .setTrackType(BoosterAgentApi.AgentTrackType.AGENT_TRACK_TYPE_JOINT_ANGLES_UPPER_BODY)
                .build()
        }
    }

    private fun buildTeachingStopRequest(): BoosterAgentManager.OrchestrationOperationRequest {
        return AgentManagerOrchestrationMapper.buildRequest(agentId) {
            teachingStop = BoosterAgentApi.TeachingStopRequest.newBuilder().build()
        }
    }

    /**
     * JSON path: only the "orch_teaching_publish" event is parsed. A parse exception is logged and
     * the event is dropped, and a null result from Gson is skipped.
     */
    private fun handlePushEvent(pushEvent: RobotPushEvent) {
        if (pushEvent.event == "orch_teaching_publish") {
            val pushBody = try {
                gson.fromJson(pushEvent.body, OrchTeachingPush::class.java)
            } catch (e: Exception) {
                BLog.e(TAG, "parse orch teaching push failed", e)
                return
            }
            if (pushBody != null) {
                onPushOrchData(pushBody)
            }
        }
    }

    /**
     * Protobuf path: only agent events of case ORCH_TEACHING_PUBLISH get through, and
     * UPDATE_NOT_SET updates turn into null and are dropped.
     */
    private fun handlePushEvent(pushEvent: BoosterAgentAppEvent.AppEventEnvelope) {
        if (pushEvent.eventCase != BoosterAgentAppEvent.AppEventEnvelope.EventCase.AGENT_EVENT) return
        val agentEvent = pushEvent.agentEvent
        if (agentEvent.eventCase != BoosterAgentEvent.AgentEventEnvelope.EventCase.ORCH_TEACHING_PUBLISH) return
        toLegacyOrchTeachingPush(agentEvent.orchTeachingPublish)?.let(::onPushOrchData)
    }

    /**
     * Sends to the agent IP with an 8000 ms timeout. The caller reads the response for teaching
     * success and isRobotLowBattery to pick the failure toast.
     */
    private suspend fun requestOrchestration(
        requestBody: BoosterAgentManager.OrchestrationOperationRequest
    ) = AgentManagerSocketCompatClient.request(
        ip = robotStatusRepository.getAgentIp(),
        apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION,
        requestBody = requestBody,
        responseClass = BoosterAgentManager.OrchestrationOperationResponse::class.java,
        timeoutMillis = 8000
    )

    /**
     * Produces only "data" or "stopped" pushes, so "started" and "error" can arrive only through
     * the JSON path. Frame times and angles are converted with toInt, and a STOPPED update carries
     * its reason in msg.
     */
    private fun toLegacyOrchTeachingPush(event: BoosterAgentEvent.AgentOrchestrationTeachingEvent): OrchTeachingPush? {
        return when (event.updateCase) {
            BoosterAgentEvent.AgentOrchestrationTeachingEvent.UpdateCase.DATA -> OrchTeachingPush(
                publish_type = "data",
                track_type = event.trackType.number,
                content = event.data.content.framesList.map { frame ->
                    JointsRecord(
                        ts = frame.timeMs.toInt(),
                        a = frame.jointAnglesList.map { it.toInt() }
                    )
                },
                msg = null
            )
            BoosterAgentEvent.AgentOrchestrationTeachingEvent.UpdateCase.STOPPED -> OrchTeachingPush(
                publish_type = "stopped",
                track_type = event.trackType.number,
                content = null,
                msg = event.stopped.reason
            )
            BoosterAgentEvent.AgentOrchestrationTeachingEvent.UpdateCase.UPDATE_NOT_SET -> null
        }
    }

    /**
     * Handles a teaching push message according to its publish type.
     */
    fun onPushOrchData(pushBody: OrchTeachingPush) {
        // Handle different publish types
        when (pushBody.publish_type) {
            "started" -> {
                // Recording started confirmation
                recordingStarted.value = true
            }
            "stopped" -> {
                // "stopped" and "error" both go through onRecordingStopped, which saves only if a
                // take is active.
                onRecordingStopped()
            }
            "data" -> {
                BLog.d(TAG, "receiving push data: $pushBody")
                // Update recording started status
                recordingStarted.value = true
                // Process joint data
                pushBody.content?.let { contentList ->
                    if (contentList.isNotEmpty()) {
                        // Only the first frame of each push is used. It is applied only if it
                        // converts to JointsData. tempStoreRecordingData rewrites ts on this same
                        // object, so the record held by recordingDataDegree also ends up with the
                        // rebased timestamp.
                        val joints = contentList[0].toJointsData()
                        if (joints != null) {
                            recordingDataRad.value = joints
                            recordingDataDegree.value = contentList[0]
                            tempStoreRecordingData(contentList[0])
                        }
                    }
                }
            }
            "error" -> {
                onRecordingStopped()
            }
            else -> {
                // Unknown type, ignore
            }
        }
    }

    /**
     * A second call finds isRecording false and does nothing, so a "stopped" push after a
     * successful stopRecording does not save the take twice.
     */
    fun onRecordingStopped() {
        if (isRecording) {
            isRecording = false
            saveRecord()

            // Notify observers that recording has stopped
            this.viewModelScope.launch {
                this@RecordingViewModel.stopRecording.emit(true)
            }
        }
    }

    fun restartRecord() {
    }

    /**
     * Passes the current recordingList to the FramesManager singleton; a later start replaces the
     * field with a new list.
     */
    fun saveRecord() {
        FramesManager.instance.addPendingFramesFixedInternal(recordingList)
    }

    fun startRealRecording(){
        isRecording = true
    }

    /**
     * When stopSaveDataAnyWay is true, isRecording is cleared first. If the request then fails,
     * onRecordingStopped does nothing and only a toast appears; if it succeeds, the flag still
     * forces a save and the stop event. When the flag is false during a take, a failed request
     * saves through onRecordingStopped.
     */
    fun stopRecording(stopSaveDataAnyWay: Boolean = false) {
        if (stopSaveDataAnyWay) {
            isRecording = false
        }
        viewModelScope.launch {
            try {
                val result = requestOrchestration(buildTeachingStopRequest())
                if (result.response?.let(AgentManagerOrchestrationMapper::getTeachingSuccess) != true) {
                    onRecordingStopped()
                    CommonToast.show(
                        if (result.isRobotLowBattery) {
                            R.string.operation_low_battery
                        } else {
                            R.string.request_failed
                        }
                    )
                } else if (isRecording || stopSaveDataAnyWay) {
                    isRecording = false
                    saveRecord()
                    stopRecording.emit(true)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                onRecordingStopped()
                CommonToast.show(R.string.request_failed)
            }
        }
    }

    /**
     * Uses GlobalScope so the stop request can still go out after viewModelScope is cancelled when
     * the screen closes. The result is ignored and nothing is saved.
     */
    fun stopRecordingForQuit() {
        if (!isRecording) return

        GlobalScope.launch {
            try {
                requestOrchestration(buildTeachingStopRequest())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
            }
        }
    }

    /**
     * Switch robot mode
     */
    fun switchRobotMode(robotMode: Entity.RobotMode) {
        viewModelScope.launch {
            try {
                // Only DAMPING, PREPARE and WALKING can be switched to; any other mode is ignored
                // without feedback.
                when (robotMode) {
                    Entity.RobotMode.DAMPING -> robotStatusRepository.switchToDamping()
                    Entity.RobotMode.PREPARE -> robotStatusRepository.switchToPrepare()
                    Entity.RobotMode.WALKING -> robotStatusRepository.switchToWalking()
                    else -> {
                        // Unsupported mode, ignore
                    }
                }
            } catch (e: CancellationException) {
                throw e  // CancellationException must not be caught
            } catch (e: Exception) {
                BLog.e(TAG, "switchRobotMode failed", e)

                // Show error toast
                CommonToast.show(e.message ?: "Unknown error")
            }
        }
    }

    // Timestamps are rebased so that the first stored frame sits at 1000 ms
    fun tempStoreRecordingData(data: JointsRecord) {
        // While recording, the first frame becomes 1000 and later frames are offset from it: 5300
        // sets initialTs to 4300 and stores 1000, then 5350 stores 1050. While not recording, each
        // frame resets initialTs and overwrites slot 0. A take therefore starts with the last
        // preview frame: preview 5300 gives 1000, then the first recorded 5340 is appended as
        // 1040.
        if (isRecording) {
            if (recordingList.size == 0) {
                initialTs = data.ts - 1000
                data.ts = 1000
                recordingList.add(0, data)
            } else {
                data.ts = data.ts - initialTs
                recordingList.add(data)
            }
        } else {
            initialTs = data.ts  - 1000
            data.ts = 1000
            if (recordingList.size == 0){
                recordingList.add(0, data)
            } else {
                recordingList[0] = data
            }
        }
    }

    val baseTimeStamp: Long = 0
    /**
     * The offset subtracted from each incoming ts; it is set so the first kept frame maps to 1000.
     */
    var initialTs: Int = 0

    fun test(){
    }

    /**
     * A successful start only emits the countdown and clears the list; isRecording stays false
     * until startRealRecording is called. A failed start shows a toast, choosing the low-battery
     * message when the result reports a low battery.
     */
    fun tryStartRecording() {
        if (onGoingStarting) return
        onGoingStarting = true

        viewModelScope.launch {
            try {
                val result = requestOrchestration(buildTeachingStartRequest())
                if (result.response?.let(AgentManagerOrchestrationMapper::getTeachingSuccess) != true) {
                    CommonToast.show(
                        if (result.isRobotLowBattery) {
                            R.string.operation_low_battery
                        } else {
                            R.string.request_failed
                        }
                    )
                } else {
                    showCountDown.emit(true)
                    recordingList =  arrayListOf()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.d(TAG, e.toString())
                CommonToast.show(R.string.request_failed)
            }

            // Runs after success or a handled failure, keeping the guard set briefly so a quick
            // repeat tap sends no second start request.
            delay(500)
            onGoingStarting = false
        }
    }
}

/*
 * Backs the orchestration frame editor: it reads its arguments from the SavedStateHandle, loads
 * frames through the shared FramesManager, exposes UI state as StateFlows, and sends one-shot
 * events as SharedFlows. The order is init, which sets up the bitmap loader, the agent id and the
 * track listener, then load. load may first ask the agent for the track, then fetches frames and
 * points originFrameList at FramesManager's list. Edits go to FramesManager and are recorded in
 * OperationHistory for undo and redo. Saving sends frames to the robot and, for non-local skills,
 * uploads to the cloud.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.data.session.CurrentAgentSession
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.features.orchestration.editor.ui.InteractiveMode
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.urdfrender.UrdfRender
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper
import com.quameza.boosterpilot.utils.net.AgentManagerSocketCompatClient
import com.quameza.boosterpilot.utils.robot.findRobotType
import com.quameza.kmp.api.feature.skill.CloudSkillUploadResult
import com.quameza.kmp.api.feature.skill.SkillRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds no frame data of its own; FramesManager.instance owns the frames, and every index-based
 * method here reads originFrameList.
 */
class OrchEditorViewModel(
    val robotSession: RobotSession,
    private val currentAgentSession: CurrentAgentSession,
    private val skillRepository: SkillRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val TAG: String = "OrchEditorViewModel"

    private val orchId: String = savedStateHandle[OrchConst.EXTRA_ORCH_ID] ?: ""
    private val skillId: String = savedStateHandle[OrchConst.EXTRA_SKILL_ID] ?: ""
    /**
     * A missing flag counts as a local skill, which turns on periodic sending and turns off the
     * cloud upload on exit.
     */
    private val isLocalSkill: Boolean = savedStateHandle[OrchConst.EXTRA_IS_LOCAL_SKILL] ?: true
    /**
     * Zero is the marker uploadSkillToCloud uses to choose a first upload over an update of an
     * existing cloud skill.
     */
    private val cloudSkillId: Long = savedStateHandle[OrchConst.EXTRA_CLOUD_SKILL_ID] ?: 0
    private val cloudSkillVersion: Int = savedStateHandle[OrchConst.EXTRA_CLOUD_SKILL_VERSION] ?: 0

    private val shouldGetOrch: Boolean = savedStateHandle[OrchConst.EXTRA_GET_ORCH] ?: false
    /**
     * With no skillId the session's orchestration agent is used; otherwise the agent id comes from
     * the arguments, defaulting to an empty string.
     */
    private val agentId: String =
        if (skillId.isBlank()) currentAgentSession.orchestrationAgentId else savedStateHandle[OrchConst.EXTRA_AGENT_ID] ?: ""
    /**
     * Kept in the SavedStateHandle so a track id written by load or by the track listener survives
     * process recreation; it reads as empty until one is written.
     */
    private var trackId: String
        get() = savedStateHandle[OrchConst.EXTRA_TRACK_ID] ?: ""
        set(value) {
            savedStateHandle[OrchConst.EXTRA_TRACK_ID] = value
        }
    /**
     * Same pattern as trackId; it defaults to 0 until load or the listener sets it.
     */
    private var trackType: Int
        get() = savedStateHandle[OrchConst.EXTRA_TRACK_TYPE] ?: 0
        set(value) {
            savedStateHandle[OrchConst.EXTRA_TRACK_TYPE] = value
        }

    private val _modeBarRobotType = MutableStateFlow(robotSession.currentRobot?.robotInfo?.model.findRobotType())
    val modeBarRobotType = _modeBarRobotType.asStateFlow()

    private val _interactiveMode = MutableStateFlow(InteractiveMode.NORMAL)
    val interactiveMode = _interactiveMode.asStateFlow()

    private val _frameSelected = MutableStateFlow(false)
    val frameSelected = _frameSelected.asStateFlow()

    //combine并转stateflow
    val selectedAndInteractiveMode = combine(_interactiveMode, _frameSelected) { interactiveMode, frameSelected ->
        interactiveMode to frameSelected
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), InteractiveMode.NORMAL to false)

    private val _urdfRenderLoaded = MutableStateFlow(false)
    /**
     * Exposed as a SharedFlow but backed by a StateFlow, so new collectors get the current value
     * at once and repeated equal values are conflated.
     */
    val urdfRenderLoaded: SharedFlow<Boolean> = _urdfRenderLoaded.asSharedFlow()

    /**
     * Has no replay, so a result emitted while nothing collects is lost.
     */
    private val _frameLoadFinish = MutableSharedFlow<FetchResult>()
    val frameLoadFinish = _frameLoadFinish.asSharedFlow()

    private val _changedIndexes = MutableSharedFlow<List<Int>>()
    val changedIndexes = _changedIndexes.asSharedFlow()

    private val _changedPose = MutableSharedFlow<FrameInfo>()
    val changedPose = _changedPose.asSharedFlow()

    /**
     * The Boolean carries whether the add was recorded in history: true for user adds, false for
     * replays from undo or redo.
     */
    private val _newFramesGot = MutableSharedFlow<Boolean>()
    val newFramesGot: SharedFlow<Boolean> = _newFramesGot.asSharedFlow()

    private val _framesDeleted = MutableSharedFlow<Boolean>()
    val framesDeleted = _framesDeleted.asSharedFlow()

    private val _redoEnable = MutableStateFlow(false)
    val redoEnable = _redoEnable.asStateFlow()

    private val _undoEnable = MutableStateFlow(false)
    val undoEnable = _undoEnable.asStateFlow()

    private val _activityShown = MutableStateFlow(false)
    val activityShown = _activityShown.asStateFlow()

    private val _framesLoaded = MutableStateFlow(false)
    val framesLoaded = _framesLoaded.asStateFlow()

    private val _isSaving = MutableStateFlow(false)
    val isSaving = _isSaving.asStateFlow()

    /**
     * Reassigned in load to FramesManager.instance.frames; until then it is empty, and any
     * index-based call throws IndexOutOfBounds.
     */
    var originFrameList = mutableListOf<FrameInfo>()

    /**
     * Must be set up through init before getBitmap is used; it is released in onCleared.
     */
    var bitmapLoader = BitmapLoader()

    /**
     * Receives this view model and both enable flows; nothing else in this class writes
     * _undoEnable or _redoEnable.
     */
    private val operationHistory = OperationHistory(this, _undoEnable, _redoEnable)

    private var periodicJob: Job? = null

    /**
     * Lets FramesManager push track changes, so a later save uses the newest trackType and
     * trackId.
     */
    private val trackUpdateListener = object : ITrackUpdateListener {
        override fun onUpdate(trackType: Int, trackId: String) {
            this@OrchEditorViewModel.trackType = trackType
            this@OrchEditorViewModel.trackId = trackId
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the periodic send loop before the bitmap loader is released.
        periodicJob?.cancel()
        bitmapLoader.destory()
    }

    /**
     * Builds one new frame per index with createOneFrame(index, true) and adds them as one batch.
     * For example, [0, 2] yields two frames, and history records both indexes with both frames so
     * undo can drop them together.
     */
    fun addFrames(indexes: List<Int>, addToHistory: Boolean = true) {
        viewModelScope.launch {
            val newFrames = mutableListOf<FrameInfo>()
            for (index in indexes) {
                val frameInfo = FramesManager.instance.createOneFrame(index, true)
                newFrames.add(frameInfo)
            }
            FramesManager.instance.addFrames(newFrames)
            BLog.i(TAG, "addFrames count: ${originFrameList.size}")
            _newFramesGot.emit(addToHistory)
            if (addToHistory) {
                operationHistory.recordAddFrame(indexes, newFrames)
            }
        }
    }

    /**
     * Replays an add during undo or redo; it emits false so the UI does not record the change
     * again.
     */
    fun addFramesFromHistory(newFrames: List<FrameInfo>) {
        viewModelScope.launch {
            FramesManager.instance.addFrames(newFrames)
            BLog.i(TAG, "addFramesFromHistory count: ${originFrameList.size}")
            _newFramesGot.emit(false)
        }
    }

    fun updatePoseFromHistory(index: Int, frameInfo: FrameInfo) {
        viewModelScope.launch {
            BLog.i(TAG, "updatePoseFromHistory count: $frameInfo")
            _changedPose.emit(frameInfo)
        }
    }

    /**
     * The default source is evaluated per call: with 5 frames it is 4, and with an empty list it
     * is -1.
     */
    fun addOneFrame(sourceIndex: Int = originFrameList.size - 1, addToHistory: Boolean = true) {
        viewModelScope.launch {
            val newFrame = FramesManager.instance.createOneFrame(sourceIndex)
            FramesManager.instance.addFrame(newFrame)
            BLog.i(TAG, "addOneFrame count: ${originFrameList.size}")
            _newFramesGot.emit(addToHistory)
            if (addToHistory) {
                operationHistory.recordAddFrame(listOf(sourceIndex), listOf(newFrame))
            }
        }
    }

    /**
     * Closes the edit opened by startTrackingModifyDuration at the same index, recording the frame
     * as it now stands.
     */
    fun finishTrackingModifyDuration(index: Int) {
        operationHistory.recordModify(OperationType.MODIFY_DURATION, index, originFrameList[index])
    }

    /**
     * Pose counterpart of finishTrackingModifyDuration; it must follow startTrackingModifyPose at
     * the same index.
     */
    fun finishTrackingModifyPose(index: Int) {
        operationHistory.recordModify(OperationType.MODIFY_POSE, index, originFrameList[index])
    }

    fun getBitmap(frameInfo: FrameInfo, indexRangeLeft: Int, indexRangeRight: Int): Bitmap? {
        return bitmapLoader.get(frameInfo, indexRangeLeft, indexRangeRight)
    }


    /**
     * 初始化bitmapLoader，设置agentId，
     * 并注册trackUpdateListener，用于更新track id和track type
     */
    fun init(urdfRender: UrdfRender) {
        // Must run before load, so fetched frames already have the agent id and track updates
        // reach the listener.
        bitmapLoader.setup(urdfRender)
        FramesManager.instance.setAgentId(agentId)
        FramesManager.instance.addTrackListener(trackUpdateListener)
    }

    fun insertFramesFromHistory(orderedIndexes: List<Int>, newFrames: List<FrameInfo>) {
        viewModelScope.launch {
            // The first index is the insertion anchor, so an empty orderedIndexes throws.
            FramesManager.instance.insertFrames(newFrames, orderedIndexes, orderedIndexes[0])
            BLog.i(TAG, "insertFramesFromHistory count: ${originFrameList.size}")
            _newFramesGot.emit(false)
        }
    }

    /**
     * 如果需要，先从agent获取编排的track信息
     * 然后根据orchId和trackId加载帧数据
     */
    fun load() {
        // Runs on IO because the agent request and the frame fetch block.
        viewModelScope.launch(Dispatchers.IO) {
            if (shouldGetOrch) {
                try {
                    val request = AgentManagerOrchestrationMapper.buildRequest(agentId) {
                        setOrchGet(BoosterAgentApi.OrchGetRequest.newBuilder()
                            .setOrchId(orchId)
                            .build())
                    }
                    // With no current robot the IP is empty; the request times out after 8
                    // seconds.
                    val result = AgentManagerSocketCompatClient.request(
                        ip = robotSession.currentRobot?.getAgentIp() ?: "",
                        apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION,
                        requestBody = request,
                        responseClass = BoosterAgentManager.OrchestrationOperationResponse::class.java,
                        timeoutMillis = 8_000,
                    )
                    if (result.isSuccess) {
                        result.response?.let { response ->
                            val orch = AgentManagerOrchestrationMapper.getSingleOrch(response)
                            // Only the first track of the orchestration is used; with no tracks,
                            // trackId and trackType stay as saved.
                            orch?.tracks?.firstOrNull()?.let {
                                trackType = it.track_type
                                trackId = it.track_id
                            }
                        }
                    } else {
                        BLog.e(TAG, "getOrch failed: ${result.errorInfo}")
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops. Any other failure is only
                    // logged, and loading goes on with the saved track.
                    throw e
                } catch (e: Exception) {
                    BLog.e(TAG, "getOrch failed", e)
                }
            }
            // Uses whatever trackId is current, which is empty if neither the saved state nor the
            // request above set one.
            val result = FramesManager.instance.fetchData(orchId, trackId, robotSession.currentRobot?.getAgentIp() ?: "")
            BLog.e(TAG, "load $result")
            originFrameList = FramesManager.instance.frames
            when (result) {
                FetchResult.LOADED -> {
                    // Only the LOADED branch marks framesLoaded; NEED_UPDATE and NOTHING leave it
                    // false.
                    if (isLocalSkill) startRepeatingSendToRobot() //只有编辑本地skill才需要这样做
                    _framesLoaded.value = true
                }
                FetchResult.NEED_UPDATE -> {
                    BLog.e(TAG, "mergeNewListToCurrent $result")
                    // The merged frames are recorded as an add with no indexes, so the merge can
                    // be undone like any add.
                    FramesManager.instance.mergeNewListToCurrent {
                        operationHistory.recordAddFrame(emptyList(), it)
                    }
                }

                FetchResult.NOTHING -> {
                }
            }
            //加载错误也要发送结束
            _frameLoadFinish.emit(result)
        }
    }

    fun redo() {
        operationHistory.redo()
    }

    fun removeFrames(indexes: List<Int>, addToHistory: Boolean = true) {
        viewModelScope.launch {

            val deletedFrames = mutableListOf<FrameInfo>()
            for (index in indexes) {
                // Frames are looked up before any removal, so every index refers to the list as it
                // was, and removal by object keeps later indexes from shifting.
                deletedFrames.add(originFrameList[index])
            }
            FramesManager.instance.removeFrames(deletedFrames)
            BLog.i(TAG, "removeFrames count: ${originFrameList.size}")
            _framesDeleted.emit(true)
            if (addToHistory) {
                operationHistory.recordRemoveFrame(indexes, deletedFrames)
            }
        }
    }

    /**
     * Uploads to the cloud only for non-local skills; local skills are only sent to the robot.
     */
    fun saveOnExit(callbackOnFinish: ((success: Boolean, changedAndSaved: Boolean)->Unit)? = null) {
        saveToRobot(!isLocalSkill, callbackOnFinish)
    }

    /**
     * Never uploads; it is also the call the periodic loop makes.
     */
    fun sendToRobot(callbackOnFinish: ((success: Boolean, changedAndSaved: Boolean) ->Unit)?= null) {
        saveToRobot(false, callbackOnFinish)
    }

    private fun saveToRobot(
        uploadToCloud: Boolean,
        callbackOnFinish: ((success: Boolean, changedAndSaved: Boolean) -> Unit)?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set for the whole save and cleared in finally, whether the save succeeds or fails.
            _isSaving.value = true
            try {
                var success = false
                var changed = false
                // success and changed are read right after this call, so only values the callback
                // set before the call returned count.
                FramesManager.instance.sendToRobot(orchId, trackType, trackId, robotSession.currentRobot?.getAgentIp() ?: "") { s, c ->
                    success = s
                    changed = c
                }
                // The upload runs only after a successful robot save; a failed upload reports
                // success false but keeps the changed flag.
                if (success && uploadToCloud) {
                    when (val uploadResult = uploadSkillToCloud()) {
                        is CloudSkillUploadResult.Success -> callbackOnFinish?.invoke(true, changed)
                        is CloudSkillUploadResult.Failure -> {
                            BLog.e(TAG, "upload skill to cloud failed: ${uploadResult.errorInfo}")
                            callbackOnFinish?.invoke(false, changed)
                        }
                    }
                } else {
                    // The callback runs on the IO dispatcher, so callers must switch threads
                    // before touching UI.
                    callbackOnFinish?.invoke(success, changed)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BLog.e(TAG, "save edited skill failed", e)
                // On an exception the second argument is FramesManager's loaded flag, not a change
                // flag.
                callbackOnFinish?.invoke(false, FramesManager.instance.loaded)
            } finally {
                _isSaving.value = false
            }
        }
    }

    /**
     * started after frames are loaded and cancelled when the view model is cleared
     */
    private fun startRepeatingSendToRobot() {
        periodicJob = viewModelScope.launch(Dispatchers.IO) {
            // The first send comes 10 seconds after loading and then every 10 seconds. While the
            // activity is hidden, sends are skipped but the loop keeps running.
            delay(10000)
            while (true) {
                if (activityShown.value) sendToRobot()
                delay(10000)
            }
        }
    }

    private suspend fun uploadSkillToCloud(): CloudSkillUploadResult {
        // A zero cloud id uploads the local skill by agent and skill id; otherwise the edited
        // cloud skill is uploaded with its cloud id and version.
        return if (cloudSkillId == 0L) {
            skillRepository.uploadLocalSkillToCloud(agentId = agentId, skillId = skillId)
        } else {
            skillRepository.uploadEditedCloudSkill(
                skillId,
                cloudSkillId,
                cloudSkillVersion,
            )
        }
    }

    fun setRenderReady(ready: Boolean) {
        _urdfRenderLoaded.value = ready
    }

    fun startTrackingModifyDuration(index: Int) {
        // Takes the snapshot before the edit; finishTrackingModifyDuration must follow at the same
        // index.
        operationHistory.preRecordModify(index, originFrameList[index])
    }

    fun startTrackingModifyPose(index: Int) {
        // Same snapshot as for duration; the type is set only when finishTrackingModifyPose
        // records.
        operationHistory.preRecordModify(index, originFrameList[index])
    }


    fun swapFrame(source: Int, target: Int, addToHistory: Boolean = true) {
        // Swapping a frame with itself is dropped before anything is changed or recorded.
        if (source == target) {
            BLog.e(TAG, "onsipe same index $source")
            return
        }
        // The swap runs at once on the caller's thread; only the notification is launched, and it
        // carries an empty index list.
        FramesManager.instance.swapFrames(source, target)
        //通知更新
        viewModelScope.launch {
            _changedIndexes.emit(listOf())
        }
        if (addToHistory) {
            operationHistory.recordSwapFrame(listOf(source, target))
        }
    }

    fun undo() {
        operationHistory.undo()
    }

    fun updateFrameSelected(selected: Boolean) {
        _frameSelected.value = selected
    }

    fun updateIfActivityShown(shown: Boolean) {
        _activityShown.value = shown
    }

    fun updateInteractiveMode(mode: InteractiveMode) {
        _interactiveMode.value = mode
    }

    fun updateItemDuration(index: Int, timeInMS: Int) {
        // Not recorded here; duration history comes from the startTrackingModifyDuration and
        // finishTrackingModifyDuration pair.
        FramesManager.instance.updateFrameDuration(index, timeInMS)
        //通知更新
        viewModelScope.launch { _changedIndexes.emit(listOf(index)) }
    }
}

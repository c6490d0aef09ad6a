/*
 * Keeps one shared, in-memory list of timed robot pose frames for an orchestration track, and
 * keeps each frame's begin, end and duration times contiguous as frames are added, removed,
 * inserted, moved or retimed. fetchData loads the track once from the robot through the
 * orchestration RPC, or treats an empty track id as a new empty track. After that, the loaded flag
 * lets sendToRobot upload the whole list and notify registered listeners of the track ids the
 * response reports. Recorded joint samples can wait in pendingFrames until mergeNewListToCurrent
 * turns them into frames at the end of the list. Frame ids come from one counter, which clearAll
 * resets along with the list, the agent id and the listeners.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import booster.agent.base.BoosterAgentBase
import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager
import com.quameza.boosterpilot.features.orchestration.model.JointsRecord
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.AgentManagerOrchestrationMapper
import com.quameza.boosterpilot.utils.net.AgentUtil
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The private constructor plus the companion instance give every caller the same frame list, id
 * counter and loaded flag.
 */
class FramesManager private constructor() {


    companion object {
        val instance = FramesManager()
    }

    private val TAG = "FramesManager"
    /**
     * Set to true by a successful load or an empty track id, and set back to false by a failed
     * load or clearAll; it gates both sendToRobot and repeat fetches.
     */
    var loaded: Boolean = false
    /**
     * This is the next id to hand out; every method that creates or renumbers a frame takes the
     * current value and then increments it.
     */
    private var currentIdToBeUsed: Long = 0L
    /**
     * Holds recorded samples until mergeNewListToCurrent converts them, and fetchData reports
     * NEED_UPDATE while it is non-empty.
     */
    var pendingFrames: List<JointsRecord>? = null

    /**
     * The list order is the playback order, and refreshWallTime derives each frame's begin and end
     * from the durations of the frames before it.
     */
    var frames = ArrayList<FrameInfo>()
    /**
     * Listeners are held weakly, so registering one does not keep it alive, and collected ones are
     * skipped at notify time.
     */
    private val callbackList = ArrayList<WeakReference<ITrackUpdateListener>>()
    /**
     * Only sendToRobot takes this lock, so uploads are serialized only against each other, not
     * against edits to frames.
     */
    private val writeMutex = Mutex()
    private var agentId = ""
    private val currentAgentId: String
        get() = agentId

    private fun clearCallbacks() {
        callbackList.clear()
    }

    /**
     * The frame's begin becomes the previous frame's end, and its duration is derived from its
     * stored end. For example, ends of 300 and 800 give durations of 300 and 500.
     */
    private fun modifyRawFrame(oneFrame: FrameInfo, beginTime: Int) {
        oneFrame.id = currentIdToBeUsed
        oneFrame.beginTimeInMS = beginTime
        oneFrame.durationTimeInMS = oneFrame.endTimeInMs - beginTime
        BLog.i(
            TAG,
            "after frameSequence frame $currentIdToBeUsed ${oneFrame.beginTimeInMS} ${oneFrame.durationTimeInMS} ${oneFrame.endTimeInMs}"
        )
        currentIdToBeUsed++

    }


    // Serialized by writeMutex
    suspend fun sendToRobot(
        orchId: String,
        trackType: Int,
        trackId: String,
        ip: String,
        callbackOnFinish: ((Boolean, Boolean) -> Unit)? = null
    ) {
        writeMutex.withLock {
            // The callback's second argument always carries the current loaded flag, so callers
            // can tell "not loaded" apart from "upload failed".
            if (!loaded) {
                BLog.i(TAG, "try sendToRobot but data is not ready")
                callbackOnFinish?.invoke(false, loaded)
                return
            }
            try {
                BLog.i(TAG, "sendToRobot begin $orchId $trackType $trackId")
                val sdkRequest = AgentManagerOrchestrationMapper.buildRequest(currentAgentId) {
                    setOrchSetTrackData(
                        BoosterAgentApi.OrchSetTrackDataRequest.newBuilder()
                            .setOrchId(orchId)
                            .setTrackId(trackId)
                            .setTrackType(AgentManagerOrchestrationMapper.toAgentTrackType(1))
                            .setContent(AgentManagerOrchestrationMapper.buildTrackContentFromFrames(frames))
                            .build()
                    )
                }
                val result = AgentUtil.requestPb<BoosterAgentManager.OrchestrationOperationResponse>(
                    ip = ip,
                    apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION,
                    requestBody = sdkRequest,
                )
                // Each pair from the response is passed to the listeners as a track id and a track
                // type.
                result.response?.let { response ->
                    AgentManagerOrchestrationMapper.getTrackListFromSetTrackData(response).forEach {
                        val trackId = it.component1()
                        val trackType = it.component2()
                        BLog.e(TAG, "sendToRobot result get $trackId $trackType")
                        updateTrackListener(trackType, trackId)
                    }
                }
                BLog.i(TAG, "sendToRobot result ${result.isSuccess}")
                callbackOnFinish?.invoke(result.isSuccess, loaded)
            } catch (e: CancellationException) {
                throw e  // Don't catch cancellation!
            } catch (e: Exception) {
                callbackOnFinish?.invoke(false, loaded)
                BLog.d(TAG, "sendToRobot $e")
            }
        }

    }

    suspend fun fetchData(orchId: String, trackId: String, ip: String): FetchResult {
        BLog.i("FramesManager", "fetchData trackId $trackId loaded $loaded")
        // Once loaded, the robot is never queried again until clearAll; the result only says
        // whether pending samples are waiting.
        if (loaded) {
            if (pendingFrames?.isNotEmpty() == true) {
                return FetchResult.NEED_UPDATE
            } else {
                return FetchResult.NOTHING
            }
        }
        // An empty track id means there is nothing to download, so the current list is accepted as
        // loaded.
        if (trackId.isEmpty()) {
            loaded = true
        } else {
            loadFromRobot(orchId, trackId, ip)
        }

        // A failed load leaves loaded false, so this returns NOTHING and the next call retries.
        return if (loaded) FetchResult.LOADED else FetchResult.NOTHING
    }

    private suspend fun loadFromRobot(orchId: String, trackId: String, ip: String): List<FrameInfo> {
        if (loaded) return frames
        var timeCounter = 0
        BLog.i(TAG, "loadFromRobot begin $trackId")
        try {
            val sdkRequest = AgentManagerOrchestrationMapper.buildRequest(currentAgentId) {
                setOrchGetTrackData(
                    BoosterAgentApi.OrchGetTrackDataRequest.newBuilder()
                        .setOrchId(orchId)
                        .setTrackId(trackId)
                        .build()
                )
            }
            val result = AgentUtil.requestPb<BoosterAgentManager.OrchestrationOperationResponse>(
                ip = ip,
                apiId = BoosterAgentBase.RpcApiID.RPC_API_ID_ORCHESTRATION_OPERATION,
                requestBody = sdkRequest,
            )
            if (result.isSuccess) {
                result.response?.let { response ->
                    val trackFrames = AgentManagerOrchestrationMapper.getTrackFrames(response).apply {
                        forEach {
                            modifyRawFrame(it, timeCounter)
                            BLog.i(
                                TAG,
                                "after frameSequence frame $currentIdToBeUsed ${it.beginTimeInMS} ${it.durationTimeInMS} ${it.endTimeInMs}"
                            )
                            // Carries the end time forward so the next frame's begin equals this
                            // frame's end.
                            timeCounter = it.endTimeInMs + 0
                        }
                    }
                    frames.clear()
                    // The list is replaced with the downloaded one, so any frames held before the
                    // load are dropped.
                    frames = trackFrames
                    loaded = true
                    val size = frames.size
                    BLog.i(TAG, "frames loaded $size ")
                }
            } else {
                loaded = false
                BLog.i(TAG, "frames loaded failed ")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loaded = false
            BLog.d(TAG, "loadFromRobot $e")
        }
        return frames
    }

    fun addFrame(newFrame: FrameInfo) {
        // The old size is the new frame's index, so only that frame gets retimed from its
        // predecessor's end.
        val endIndex = frames.size
        frames.add(newFrame)
        refreshWallTime(endIndex)
    }


    fun addFrames(newFrames: List<FrameInfo>) {
        val startIndex = frames.size
        frames.addAll(newFrames)
        refreshWallTime(startIndex)
    }

    fun addPendingFramesFixedInternal(datas: List<JointsRecord>) {
        BLog.e(TAG, "addPendingFramesFixedInternal ${datas.size}")
        pendingFrames = datas
    }

    fun removeFrames(newFrames: List<FrameInfo>, beginIndex: Int = 0) {
        // removeAll matches by equality, and callers pass beginIndex so that only the frames from
        // that point on are retimed.
        frames.removeAll(newFrames)
        refreshWallTime(beginIndex)
    }

    fun insertFrames(newFrames: List<FrameInfo>, indexes: List<Int>, beginIndex: Int = 0) {
        // Inserts run in list order, so each index applies to the list as already changed by the
        // inserts before it.
        indexes.forEachIndexed { index, item ->
            frames.add(item, newFrames[index])
        }
        refreshWallTime(beginIndex)
    }

    fun updateFrameDuration(index: Int, timeInMS: Int) {
        frames[index].durationTimeInMS = timeInMS
        // This is a full retime from index 0, so every later frame shifts by the change in
        // duration.
        refreshWallTime()
    }

    // Recomputes begin/end times of all frames from beginIndex on
    private fun refreshWallTime(beginIndex: Int = 0) {
        // For example, with beginIndex 2 and frames[1] beginning at 1000 with a duration of 500,
        // retiming starts at 1500.
        var beginTime = if (beginIndex == 0) {
            0
        } else {
            frames[beginIndex - 1].run {
                beginTimeInMS + durationTimeInMS
            }
        }
        for (i in beginIndex..frames.size - 1) {
            frames[i].beginTimeInMS = beginTime
            beginTime += frames[i].durationTimeInMS
            frames[i].endTimeInMs = beginTime
        }
    }

    /**
     * Moves the frame at source to target and shifts the frames in between by one. For example,
     * moving 1 to 3 turns [A,B,C,D] into [A,C,D,B], and then everything from the lower index on is
     * retimed.
     */
    fun swapFrames(source: Int, target: Int) {
        if (source == target) {
            BLog.e(TAG, "onsipe same index $source")
            return
        }
        BLog.i(TAG, "onsipe source $source target $target")
        val beginIndex = minOf(source, target)
        val beginTime = frames[beginIndex].beginTimeInMS
        val tmp = frames[source]
        if (source < target) {
            for (i in source..target - 1) {
                frames[i] = frames[i + 1]
            }
        } else {
            for (i in source downTo target + 1) {
                frames[i] = frames[i - 1]
            }
        }
        frames[target] = tmp
        refreshWallTime(beginIndex)
        BLog.i(TAG, "onsipe finish source $source target $target")
    }


    fun createOneFrame(sourceIndex: Int, copy: Boolean = false): FrameInfo {
        // Index -1 takes the initial joint pose. copyOf keeps later edits to the new frame from
        // changing the source array. A new frame's times stay 0 until it is added to the list.
        val sourcePose = if (sourceIndex == -1) OrchConst.initialJoints10Times else frames[sourceIndex].robotPose
        val frame = FrameInfo(
            id = currentIdToBeUsed,
            durationTimeInMS = if (copy) {
                frames[sourceIndex].durationTimeInMS
            } else 1000,
            beginTimeInMS = 0,
            endTimeInMs = 0,
            robotPose = sourcePose.copyOf()
        )
        currentIdToBeUsed++
        return frame
    }

    /**
     * Unlike createOneFrame, the caller supplies the begin time, and end is computed at once as
     * begin plus duration.
     */
    fun createOneCompleteFrame(
        beginTimeInMS: Int,
        pose: Array<Int>,
        durationTimeInMS: Int = 100
    ): FrameInfo {
        val frame = FrameInfo(
            id = currentIdToBeUsed,
            durationTimeInMS = durationTimeInMS,
            beginTimeInMS = beginTimeInMS,
            endTimeInMs = durationTimeInMS + beginTimeInMS,
            robotPose = pose
        )
        currentIdToBeUsed++
        return frame
    }

    /**
     * pendingFrames is left as is, so recorded samples survive a reset.
     */
    fun clearAll() {
        loaded = false
        currentIdToBeUsed = 0L
        frames.clear()
        agentId = ""
        clearCallbacks()
    }

    fun addTrackListener(listener: ITrackUpdateListener) {
        callbackList.add(WeakReference(listener))
    }

    private fun updateTrackListener(trackType: Int, trackId: String) {
        // get() returns null for listeners that have been collected, and those entries are
        // skipped.
        callbackList.filterNotNull()
            .forEach { it.get()?.onUpdate(trackType, trackId) }
    }

    fun setAgentId(agentId: String) {
        this.agentId = agentId
        BLog.i(TAG, "setAgentId $agentId")
    }

    /**
     * Each sample's ts is treated as a cumulative time. The sample's duration is its ts minus the
     * previous sample's ts, and the frames start where the last existing frame ends.
     */
    fun mergeNewListToCurrent(toHistoryCallback: ((List<FrameInfo>) -> Unit)? = null) {
        val records = this.pendingFrames
        if (null != records) {
            var beginTime = 0
            if (frames.isNotEmpty()) {
                beginTime = frames.last().endTimeInMs + 0
            }
            var lastJ = 0
            val list = ArrayList<FrameInfo>(records.size)
            for (j in 0..records.size - 1) {
                val data = records[j]
                // For example, ts values of 100 and 250 give durations of 100 and 150; the first
                // sample is measured from 0.
                val dura = data.ts - lastJ
                list.add(
                    createOneCompleteFrame(
                        beginTime,
                        data.a.map { it.toInt() }.toTypedArray(),
                        dura
                    )
                )
                beginTime += dura
                lastJ = data.ts
            }
            frames.addAll(list)
            toHistoryCallback?.invoke(list)
        }
        // Cleared even when nothing was pending, so each batch is merged at most once.
        pendingFrames = null
    }
}

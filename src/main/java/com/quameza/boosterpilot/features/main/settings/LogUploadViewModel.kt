/*
 * Tracks a robot's log upload for a settings screen by merging two sources: the stored
 * RobotUploadTask for the current serial number, and the WorkManager unique work that the
 * scheduler names after that serial number. Selecting a robot starts a forever-observer on that
 * work and restores the stored task, resuming it through the scheduler when it is still active.
 * Each WorkInfo update refreshes uploadProgress and isWorking and may raise a one-shot workRunning
 * or workEnd event. Per-work-id pending and handled flags in SharedPreferences stop these events
 * from firing twice across ViewModel instances. An event raised while nobody collects is parked
 * and replayed once a collector subscribes.
 */
package com.quameza.boosterpilot.features.main.settings

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.data.singleton.RobotInfoWrapper
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class LogUploadViewModel(
    context: Context,
    private val robotSession: RobotSession,
    private val logUploadWorkerScheduler: LogUploadWorkerScheduler,
) : ViewModel() {

    private val appContext = context.applicationContext
    private val storage = UploadTaskStorage(appContext)
    private val workManager = WorkManager.getInstance(appContext)
    /**
     * Holds the per-work-id pending and handled flags. It outlives this ViewModel, so an end event
     * handled by an earlier instance is not reported again.
     */
    private val completionPrefs = appContext.getSharedPreferences(PREF_LOG_UPLOAD_COMPLETION_EVENTS, Context.MODE_PRIVATE)

    private val _uploadProgress = MutableStateFlow(0)
    val uploadProgress: StateFlow<Int?> = _uploadProgress.asStateFlow()

    private val _isWorking = MutableStateFlow(false)
    val isWorking: StateFlow<Boolean> = _isWorking.asStateFlow()

    private val _isReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()

    /**
     * With no replay, a value emitted while there are no collectors is dropped, so callers check
     * subscriptionCount first and park the event instead. The single buffer slot lets tryEmit
     * succeed without suspending.
     */
    private val _workEnd = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)
    val workEnd = _workEnd.asSharedFlow()

    private val _workRunning = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val workRunning = _workRunning.asSharedFlow()

    /**
     * Serial number of currentRobot; callbacks compare their captured serial number to this and
     * drop results that arrive after a robot switch.
     */
    private var currentSn: String? = null
    private var currentRobot: RobotInfoWrapper? = null
    private var observedUniqueName: String? = null
    private var workObserver: Observer<List<WorkInfo>>? = null
    private var observedLiveData: LiveData<List<WorkInfo>>? = null
    /**
     * In-memory guard so one work id emits workEnd at most once per instance;
     * selectCurrentWorkInfo also uses it to skip finished work.
     */
    private var lastFinishedWorkId: String? = null
    /**
     * Identity of the last terminal task snapshot that emitted workEnd, built from serial number,
     * task id, both states and failureNotifyUuid.
     */
    private var lastTerminalTaskKey: String? = null
    /**
     * Work ids started or seen active by this instance; emitWorkEndIfNeeded reports only ids in
     * this set or ids with a persisted pending flag.
     */
    private val observedActiveWorkIds = mutableSetOf<String>()
    /**
     * Parked workEnd and workRunning events, each stored with its serial number so it can be
     * skipped if the robot changed meanwhile.
     */
    private var pendingTerminalWorkInfo: WorkInfo? = null
    private var pendingTerminalRobotSn: String? = null
    private var pendingRunningWorkId: String? = null
    private var pendingRunningRobotSn: String? = null

    init {
        refreshCurrentRobot()
        // subscriptionCount is a state flow, so this runs for the current count and for each
        // change; when a collector attaches, a parked workEnd is delivered.
        viewModelScope.launch {
            _workEnd.subscriptionCount.collect { count ->
                if (count > 0) {
                    emitPendingTerminalWorkInfoIfNeeded()
                }
            }
        }
        viewModelScope.launch {
            _workRunning.subscriptionCount.collect { count ->
                if (count > 0) {
                    emitPendingRunningWorkIfNeeded()
                }
            }
        }
    }

    override fun onCleared() {
        val observer = workObserver
        val uniqueName = observedUniqueName
        if (observer != null && uniqueName != null) {
            // The observer was registered with observeForever, so it is not bound to a lifecycle.
            // It must be removed here or it would keep calling handleWorkInfos after the ViewModel
            // is gone.
            observedLiveData?.removeObserver(observer)
        }
        workObserver = null
        observedUniqueName = null
        super.onCleared()
    }

    fun refreshCurrentRobot() {
        val robot = robotSession.currentRobot
        setCurrentRobot(robot)
    }

    fun startUpload(timeRangeStartInS: Long, timeRangeEndInS: Long) {
        val robot = currentRobot
        if (robot == null) {
            BLog.w(TAG, "startUpload ignored: current robot is null")
            return
        }

        _uploadProgress.value = 0
        _isWorking.value = true

        // Marks every previously tracked work id as handled for both events, so a late end of an
        // earlier upload is not reported as the end of this one.
        discardObservedActiveCompletionEvents()
        val workId = logUploadWorkerScheduler.enqueueStartUpload(robot, timeRangeStartInS, timeRangeEndInS)
        if (workId != null) {
            val workIdString = workId.toString()
            observedActiveWorkIds.add(workIdString)
            markWorkCompletionPending(workIdString)
            // Marking running as handled for the new id suppresses workRunning for work started
            // from this screen; handleWorkInfos carries the mark over to the stored task id.
            markWorkRunningHandled(workIdString)
        }
        // Does nothing when the unique work for this serial number is already observed.
        observeCurrentWork()
    }

    private fun setCurrentRobot(robot: RobotInfoWrapper?) {
        val newSn = robot?.robotInfo?.serialNumber
        currentRobot = robot
        currentSn = newSn
        // A robot without a serial number still counts as ready, but it is neither observed nor
        // restored.
        _isReady.value = robot != null

        observeCurrentWork()
        restoreCurrentTask()
    }

    private fun observeCurrentWork() {
        val sn = currentSn ?: return
        val uniqueName = logUploadWorkerScheduler.uniqueName(sn)
        if (observedUniqueName == uniqueName) return

        val oldObserver = workObserver
        val oldUniqueName = observedUniqueName
        if (oldObserver != null && oldUniqueName != null) {
            observedLiveData?.removeObserver(oldObserver)
        }

        observedUniqueName = uniqueName
        // The observer captures sn so handleWorkInfos can tell updates for a previously observed
        // robot from current ones.
        val observer = Observer<List<WorkInfo>> { workInfos ->
            handleWorkInfos(sn, workInfos)
        }
        workObserver = observer
        val liveData = workManager.getWorkInfosForUniqueWorkLiveData(uniqueName)
        observedLiveData = liveData
        liveData.observeForever(observer)
    }

    private fun restoreCurrentTask() {
        val robot = currentRobot ?: return
        val sn = currentSn ?: return
        viewModelScope.launch {
            val task = withContext(Dispatchers.IO) {
                storage.getTaskByRobotSn(sn)
            }
            // The robot can change while storage is read on the IO dispatcher, so the snapshot is
            // applied only if this serial number is still current.
            if (sn != currentSn) {
                BLog.d(TAG, "ignore stale log upload task snapshot: taskSn=$sn, currentSn=$currentSn")
                return@launch
            }

            if (task == null) {
                _isWorking.value = false
                _uploadProgress.value = 0
                return@launch
            }

            applyTaskSnapshot(task)
            // A task with both sides finished raises its terminal workEnd and is not resumed.
            if (!task.isActiveForWork()) {
                emitTerminalTaskIfNeeded(task)
                return@launch
            }

            withContext(Dispatchers.IO) {
                // FULL or UNKNOWN work is left running as is. An active PHONE kind resumes the
                // task with true, and no active work resumes it with false.
                when (logUploadWorkerScheduler.getActiveWorkKind(sn)) {
                    LogUploadWorkerScheduler.ActiveWorkKind.FULL,
                    LogUploadWorkerScheduler.ActiveWorkKind.UNKNOWN -> {
                        // Work for this robot is already active; nothing is enqueued.
                    }
                    LogUploadWorkerScheduler.ActiveWorkKind.PHONE -> {
                        logUploadWorkerScheduler.enqueueResumeTask(task, robot, true)
                    }
                    null -> {
                        logUploadWorkerScheduler.enqueueResumeTask(task, robot, false)
                    }
                }
            }
        }
    }

    /**
     * LiveData calls this on the main thread. The stored task is applied first, so progress
     * reported by the work, when present, overrides the task's progress.
     */
    private fun handleWorkInfos(observedSn: String, workInfos: List<WorkInfo>) {
        if (observedSn != currentSn) {
            BLog.d(TAG, "ignore stale log upload work infos: observedSn=$observedSn, currentSn=$currentSn")
            return
        }
        val task = storage.getTaskByRobotSn(observedSn)
        val workInfo = selectCurrentWorkInfo(workInfos)
        task?.let { applyTaskSnapshot(it) }

        // With no work in the list, isWorking keeps the task snapshot's value and is cleared only
        // when there is no task either.
        if (workInfo == null) {
            if (task == null) {
                _isWorking.value = false
            }
            return
        }

        // When the work reports no progress, this reads as -1 and the current value is kept.
        val progress = workInfo.progress.getInt("progress", -1)
        if (progress >= 0) {
            _uploadProgress.value = progress
        }

        when (workInfo.state) {
            WorkInfo.State.ENQUEUED,
            WorkInfo.State.RUNNING,
            WorkInfo.State.BLOCKED -> {
                val workId = workInfo.id.toString()
                // Without a stored task, the work id stands in as task id for the running flags.
                val taskId = task?.taskId ?: workId
                observedActiveWorkIds.add(workId)
                markWorkCompletionPending(workId)
                // Example: startUpload marks work W as running-handled. When W is first seen
                // active with stored task T, T is marked as well, so emitWorkRunningIfNeeded(sn,
                // T) emits nothing.
                if (taskId != workId && isWorkRunningHandled(workId)) {
                    markWorkRunningHandled(taskId)
                }
                emitWorkRunningIfNeeded(observedSn, taskId)
                _isWorking.value = true
            }
            WorkInfo.State.SUCCEEDED -> {
                // Finished work whose task still has an active side is not treated as an end, and
                // isWorking keeps the snapshot value.
                if (task != null && task.isActiveForWork()) {
                    return
                }
                _isWorking.value = false
                // A missing "success" output counts as success.
                emitWorkEndIfNeeded(observedSn, workInfo, workInfo.outputData.getBoolean("success", true))
            }
            WorkInfo.State.FAILED,
            WorkInfo.State.CANCELLED -> {
                if (task != null && task.isActiveForWork()) {
                    return
                }
                _isWorking.value = false
                emitWorkEndIfNeeded(observedSn, workInfo, false)
            }
        }
    }

    // Prefers running work, then queued work, then any work other than the last finished one.
    private fun selectCurrentWorkInfo(workInfos: List<WorkInfo>): WorkInfo? {
        val running = workInfos.firstOrNull { it.state == WorkInfo.State.RUNNING }
        if (running != null) {
            return running
        }

        val enqueued = workInfos.firstOrNull {
            it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED
        }
        if (enqueued != null) {
            return enqueued
        }

        // If every entry is the last finished work, the first entry is returned anyway; an empty
        // list gives null.
        return workInfos.firstOrNull { it.id.toString() != lastFinishedWorkId } ?: workInfos.firstOrNull()
    }

    private fun emitWorkEndIfNeeded(
        robotSn: String,
        workInfo: WorkInfo,
        success: Boolean,
    ) {
        if (robotSn != currentSn) {
            BLog.d(TAG, "ignore stale log upload work end: robotSn=$robotSn, currentSn=$currentSn")
            return
        }
        val workId = workInfo.id.toString()
        // Once the work has ended, its running event is no longer needed, so it is marked handled
        // and its parked copy is cleared.
        markWorkRunningHandled(workId)
        pendingRunningWorkId = null
        pendingRunningRobotSn = null
        // The persisted handled flag keeps the end event one-shot across ViewModel instances.
        if (isWorkCompletionHandled(workId)) {
            pendingTerminalWorkInfo = null
            pendingTerminalRobotSn = null
            return
        }

        // Work that was neither tracked here nor persisted as pending, such as an old entry in the
        // unique work's history, raises no event.
        if (workId !in observedActiveWorkIds && !isWorkCompletionPending(workId)) {
            return
        }
        // Emitting now would drop the value, so the event is parked for the subscriptionCount
        // collector started in init.
        if (_workEnd.subscriptionCount.value <= 0) {
            pendingTerminalWorkInfo = workInfo
            pendingTerminalRobotSn = robotSn
            return
        }

        if (lastFinishedWorkId != workId) {
            val emitOk = _workEnd.tryEmit(success)
            if (emitOk) {
                lastFinishedWorkId = workId
                observedActiveWorkIds.remove(workId)
                pendingTerminalWorkInfo = null
                pendingTerminalRobotSn = null
                markWorkCompletionHandled(workId)
            } else {
                pendingTerminalWorkInfo = workInfo
                pendingTerminalRobotSn = robotSn
            }
        }
    }

    private fun emitPendingTerminalWorkInfoIfNeeded() {
        val workInfo = pendingTerminalWorkInfo ?: return
        val robotSn = pendingTerminalRobotSn ?: return
        if (robotSn != currentSn) {
            return
        }
        // The parked WorkInfo's own state decides the result: only SUCCEEDED with a true or
        // missing "success" output counts, so a parked FAILED or CANCELLED gives false.
        val success = workInfo.state == WorkInfo.State.SUCCEEDED &&
            workInfo.outputData.getBoolean("success", true)
        emitWorkEndIfNeeded(robotSn, workInfo, success)
    }

    private fun emitTerminalTaskIfNeeded(task: RobotUploadTask) {
        // Kotlin binds && tighter than ||, so this returns unless both the robot side and the app
        // side are COMPLETED or FAILED.
        if (
            task.robotUploadState != UploadState.COMPLETED &&
            task.robotUploadState != UploadState.FAILED ||
            task.appUploadState != UploadState.COMPLETED &&
            task.appUploadState != UploadState.FAILED
        ) {
            return
        }

        // The key lives only in memory, so a new instance can emit the same terminal task again. A
        // changed failureNotifyUuid also allows another emission.
        val terminalKey = "${task.robotSn}_${task.taskId}_${task.robotUploadState}_${task.appUploadState}_${task.failureNotifyUuid}"
        if (lastTerminalTaskKey == terminalKey) {
            return
        }
        lastTerminalTaskKey = terminalKey
        _isWorking.value = false
        // Reports success only when both sides completed; for example, robot COMPLETED with app
        // FAILED emits false.
        _workEnd.tryEmit(
            task.robotUploadState == UploadState.COMPLETED &&
                task.appUploadState == UploadState.COMPLETED
        )
    }

    private fun applyTaskSnapshot(task: RobotUploadTask) {
        _uploadProgress.value = task.progress
        // An IDLE app side counts as working once uploadInfo is set.
        _isWorking.value = task.robotUploadState == UploadState.UPLOADING ||
            task.robotUploadState == UploadState.COLLECTING ||
            task.robotUploadState == UploadState.COMPRESSING ||
            task.appUploadState == UploadState.UPLOADING ||
            (task.appUploadState == UploadState.IDLE && task.uploadInfo != null)
    }

    private fun discardObservedActiveCompletionEvents() {
        for (workId in observedActiveWorkIds) {
            markWorkCompletionHandled(workId)
            markWorkRunningHandled(workId)
        }
        observedActiveWorkIds.clear()
        pendingTerminalWorkInfo = null
        pendingTerminalRobotSn = null
        pendingRunningWorkId = null
        pendingRunningRobotSn = null
    }

    private fun emitWorkRunningIfNeeded(robotSn: String, workId: String) {
        if (robotSn != currentSn) {
            BLog.d(TAG, "ignore stale log upload work running: robotSn=$robotSn, currentSn=$currentSn")
            return
        }
        // An already handled id also clears the parked copy if that copy is for this id.
        if (isWorkRunningHandled(workId)) {
            if (pendingRunningWorkId == workId) {
                pendingRunningWorkId = null
                pendingRunningRobotSn = null
            }
            return
        }

        markWorkRunningPending(workId)
        // This follows the same parking rule as workEnd. Without a collector, the id waits for
        // emitPendingRunningWorkIfNeeded.
        if (_workRunning.subscriptionCount.value <= 0) {
            pendingRunningWorkId = workId
            pendingRunningRobotSn = robotSn
            return
        }

        val emitOk = _workRunning.tryEmit(Unit)
        if (emitOk) {
            pendingRunningWorkId = null
            pendingRunningRobotSn = null
            markWorkRunningHandled(workId)
        } else {
            pendingRunningWorkId = workId
            pendingRunningRobotSn = robotSn
        }
    }

    private fun emitPendingRunningWorkIfNeeded() {
        val workId = pendingRunningWorkId ?: return
        val robotSn = pendingRunningRobotSn ?: return
        // A parked event for another robot is left parked and not sent.
        if (robotSn != currentSn) {
            return
        }
        emitWorkRunningIfNeeded(robotSn, workId)
    }

    private fun isWorkCompletionHandled(workId: String): Boolean {
        return completionPrefs.getBoolean(handledWorkKey(workId), false)
    }

    private fun isWorkCompletionPending(workId: String): Boolean {
        return completionPrefs.getBoolean(pendingWorkKey(workId), false)
    }

    private fun isWorkRunningHandled(workId: String): Boolean {
        return completionPrefs.getBoolean(handledRunningWorkKey(workId), false)
    }

    private fun isWorkRunningPending(workId: String): Boolean {
        return completionPrefs.getBoolean(pendingRunningWorkKey(workId), false)
    }

    private fun markWorkCompletionHandled(workId: String) {
        // commit = true writes synchronously, so the flag is stored before this call returns.
        completionPrefs.edit(commit = true) {
            remove(pendingWorkKey(workId))
            putBoolean(handledWorkKey(workId), true)
        }
    }

    private fun markWorkCompletionPending(workId: String) {
        // An id that is pending and not handled is left unchanged. Otherwise the pending flag is
        // set and any handled flag is removed, so a handled id seen active again is re-armed.
        if (isWorkCompletionPending(workId) && !isWorkCompletionHandled(workId)) {
            return
        }
        completionPrefs.edit(commit = true) {
            putBoolean(pendingWorkKey(workId), true)
            remove(handledWorkKey(workId))
        }
    }

    private fun markWorkRunningHandled(workId: String) {
        completionPrefs.edit(commit = true) {
            remove(pendingRunningWorkKey(workId))
            putBoolean(handledRunningWorkKey(workId), true)
        }
    }

    private fun markWorkRunningPending(workId: String) {
        // Uses the same rule as markWorkCompletionPending, applied to the running flags.
        if (isWorkRunningPending(workId) && !isWorkRunningHandled(workId)) {
            return
        }
        completionPrefs.edit(commit = true) {
            putBoolean(pendingRunningWorkKey(workId), true)
            remove(handledRunningWorkKey(workId))
        }
    }

    private fun pendingWorkKey(workId: String): String {
        // Each key is a prefix followed by the work id's UUID string, giving each work its own
        // flags.
        return "$KEY_PENDING_WORK_PREFIX$workId"
    }

    private fun handledWorkKey(workId: String): String {
        return "$KEY_HANDLED_WORK_PREFIX$workId"
    }

    private fun pendingRunningWorkKey(workId: String): String {
        return "$KEY_PENDING_RUNNING_WORK_PREFIX$workId"
    }

    private fun handledRunningWorkKey(workId: String): String {
        return "$KEY_HANDLED_RUNNING_WORK_PREFIX$workId"
    }

    private fun RobotUploadTask.isActiveForWork(): Boolean {
        // phoneActive follows robotUploadState and stays true until that state is COMPLETED or
        // FAILED. appActive also needs uploadInfo. Example: robot COMPLETED, app IDLE, uploadInfo
        // null gives false.
        val phoneActive = robotUploadState != UploadState.COMPLETED &&
            robotUploadState != UploadState.FAILED
        val appActive = appUploadState != UploadState.COMPLETED &&
            appUploadState != UploadState.FAILED &&
            uploadInfo != null
        return phoneActive || appActive
    }

    companion object {
        private const val TAG = "LogUploadViewModel"
        /**
         * Name of the SharedPreferences file for the flags; the four prefixes below give each work
         * id separate pending and handled keys for end and running events.
         */
        private const val PREF_LOG_UPLOAD_COMPLETION_EVENTS = "log_upload_completion_events"
        private const val KEY_PENDING_WORK_PREFIX = "pending_"
        private const val KEY_HANDLED_WORK_PREFIX = "handled_"
        private const val KEY_PENDING_RUNNING_WORK_PREFIX = "running_pending_"
        private const val KEY_HANDLED_RUNNING_WORK_PREFIX = "running_handled_"
    }
}
